/*
 * Stores and reads wallet transactions in SQLite through one shared DatabaseHelper. A save writes
 * the main transaction row, then, for minting and bot contracts, one row per output and one
 * minting row, all keyed by the transaction's txId. Queries by type or date range turn each row
 * into a UiTransaction through readTransaction. For contract types they then run further queries
 * per transaction to attach outputs and minting data. Every operation gets the connection from
 * openDatabase and calls releaseDatabase afterwards. All of them share the database field, which
 * each one reassigns before use.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirotia.network.models.TransactionOutputData;

import app.contract.ContractType;
import e.a.q.model.TransactionMintingData;
import e.a.q.model.UiTransaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Storage class for handling transaction data storing and retrieving/deleting from internal DB (SQLite).
 * <p>
 * Shared instance accessible through {@link #getInstance(Context)}
 */
public class TransactionDao implements TransactionStore {

    /**
     * Lazily created in getInstance, which holds the class lock, so concurrent first calls share
     * one instance.
     */
    public static TransactionDao instance;

    public final DatabaseHelper helper;

    /**
     * The connection shared by every method; each public operation resets it from openDatabase
     * first.
     */
    public SQLiteDatabase database;

    /**
     * Counts openDatabase calls. Only the call that raises it to 1 obtains the writable database
     * and turns on write-ahead logging.
     */
    public AtomicInteger openCount = new AtomicInteger();

    public TransactionDao(Context context) {
        String[] transactionColumns = {"_id", "txAvatar", "txUsername", "txComment",
                "txActorUserId", "txId", "txQuantity", "txType", "txAddress", "txDate", "txFee",
                "txProgress"};
        // Reuses the process-wide helper when one exists, so every DAO shares one SQLiteOpenHelper
        // and therefore one underlying connection.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(context);
        }
        this.helper = DatabaseHelper.instance;

    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized TransactionDao getInstance(Context context) {
        if (instance == null) {
            instance = new TransactionDao(context);
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Synchronized together with the atomic counter, so two threads cannot both take the
        // opening path.
        if (openCount.incrementAndGet() == 1) {
            // Opening new database
            if (database == null || !database.isOpen()) {
                // Reopens when the cached handle is null or closed, and otherwise reuses it.
                database = helper.getWritableDatabase();
            }
            helper.setWriteAheadLoggingEnabled(true);
        }
        return database;
    }

    public synchronized void releaseDatabase() {

        String.valueOf(openCount.get());
    }

    /**
     * The main row is inserted and committed in its own database transaction, and the child rows
     * follow in separate ones. If a later output or minting insert throws, the main row is already
     * stored. Avatar, username, comment and actor id are not written, and txCompleted takes the
     * schema default 0.
     */
    public void saveTransaction(UiTransaction transaction) {

        try {
            database = openDatabase();
            ContentValues values = new ContentValues();
            // The txId field goes in the txId column, and child rows are keyed by it
            // too.
            values.put(DatabaseHelper.KEY_TX_ID, transaction.txId);
            values.put(DatabaseHelper.KEY_TX_QUANTITY, transaction.quantity);
            // Stores the enum name. readTransaction parses it back with valueOf, so renaming a
            // TransactionType constant makes older rows unreadable.
            values.put(DatabaseHelper.KEY_TX_TYPE, transaction.type.name());
            values.put(DatabaseHelper.KEY_TX_ADDRESS, transaction.ownerAddress);
            // Epoch milliseconds, the unit that getTransactionsBetween compares against its
            // bounds.
            values.put(DatabaseHelper.KEY_TX_DATE, transaction.date.getTime());
            values.put(DatabaseHelper.KEY_TX_FEE, transaction.fee);
            values.put(DatabaseHelper.KEY_TX_PROGRESS, transaction.progress);
            database.beginTransaction();
            database.insert(DatabaseHelper.TABLE_NAME, null, values);
            database.setTransactionSuccessful();
            database.endTransaction();
        } finally {
            releaseDatabase();
        }

        // Runs after the main insert is released, so child rows exist only for transactions whose
        // main insert did not throw.
        saveContractData(transaction);
    }

    private void saveContractData(
            final UiTransaction transaction)
    {
        // Other transaction types get no child rows even when they carry outputs or minting data.
        if (transaction.type == UiTransaction.TransactionType.MINTING_CONTRACT ||
            transaction.type == UiTransaction.TransactionType.BOT_CONTRACT)
        {
            // A null outputs list is skipped; an empty one writes nothing. Each output becomes one
            // row.
            if (transaction.outputs != null) {
                for(final TransactionOutputData output : transaction.outputs) {
                    saveTxOutput(transaction.txId, output);
                }
            }
            if (transaction.mintingData != null) {
                saveTxContractData(transaction.txId, transaction.mintingData);
            }
        }
    }

    /**
     * One output row linked to the parent txId. getOutputs returns these rows with the highest
     * locktime first.
     */
    private void saveTxOutput(String txId, TransactionOutputData output) {
        try {
            database = openDatabase();
            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.KEY_TX_OUTPUT_TX_ID, txId);
            values.put(DatabaseHelper.KEY_TX_OUTPUT_VALUE, output.getValue());
            values.put(DatabaseHelper.KEY_TX_OUTPUT_ADDRESS, output.getAddress());
            values.put(DatabaseHelper.KEY_TX_OUTPUT_WHITE_ADDRESS, output.getWhiteAddress());
            values.put(DatabaseHelper.KEY_TX_OUTPUT_LOCKTIME, output.getLocktime());
            values.put(DatabaseHelper.KEY_TX_OUTPUT_SPENT_IN, output.getSpentIn());
            database.beginTransaction();
            database.insert(DatabaseHelper.TABLE_TX_OUTPUTS_LIST, null, values);
            database.setTransactionSuccessful();
            database.endTransaction();
        } finally {
            releaseDatabase();
        }
    }

    /**
     * Writes one minting row. If this runs twice for the same txId, getMintingData reads back only
     * the first row the cursor returns.
     */
    private void saveTxContractData(String txId, TransactionMintingData mintingData) {
        try {
            database = openDatabase();
            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.KEY_TX_MINTING_DATA_TX_ID, txId);
            values.put(DatabaseHelper.KEY_TX_MINTING_DATA_MINTED_AMOUNT, mintingData.mintedAmount);
            values.put(DatabaseHelper.KEY_TX_MINTING_DATA_BEN_ADDRESS, mintingData.benAddress);
            values.put(DatabaseHelper.KEY_TX_MINTING_DATA_FROZEN_AMOUNT, mintingData.frozenAmount);
            database.beginTransaction();
            database.insert(DatabaseHelper.TABLE_TX_MINTING_DATA, null, values);
            database.setTransactionSuccessful();
            database.endTransaction();
        } finally {
            releaseDatabase();
        }
    }

    /**
     * An empty type returns every transaction, newest first, and the type must not be null because
     * isEmpty is called on it. Rows are matched on the stored enum name, for example
     * "MINTING_CONTRACT".
     */
    public List<UiTransaction> getTransactionsByType(String type) {
        List<UiTransaction> transactions = new ArrayList<>();
        Cursor cursor = null;
        try {
            database = openDatabase();

            String sqlText = "SELECT * FROM transactionTable ORDER BY txDate DESC";
            String[] sqlArgs = null;

            // The type is bound as a query argument, not joined into the SQL text.
            if (!type.isEmpty()) {
                sqlText = "SELECT * FROM transactionTable WHERE txType=? ORDER BY txDate DESC";
                sqlArgs = new String[]{type};
            }

            cursor = database.rawQuery(sqlText, sqlArgs);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // runs zero times and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                UiTransaction tx = readTransaction(cursor);
                transactions.add(tx);
                cursor.moveToNext();
            }
        } finally {
            // Make sure to close the cursor
            if (cursor != null) {
                cursor.close();
            }
            releaseDatabase();
        }

        // Outputs and minting data are attached only when the requested type equals a ContractType
        // string. Contract rows returned by an empty-type query keep an empty output list and null
        // minting data. Each matching transaction costs two more queries.
        if (type.equals(ContractType.MINTING_CONTRACT.toString()) || type.equals(ContractType.BOT_CONTRACT.toString())) {
            for (UiTransaction tx : transactions) {
                tx.outputs = getOutputs(tx.txId);
                TransactionMintingData minting = getMintingData(tx.txId);
                // With no minting row, the null that readTransaction set stays in place.
                if (minting != null) {
                    tx.mintingData = minting;
                }
            }
        }

        return transactions;
    }

    /**
     * A start of 0 with an empty type ignores both bounds and returns all rows.
     */
    public List<UiTransaction> getTransactionsBetween(long fromMillis, long toMillis, String type) {
        // Results are sorted by txDate, newest first, in every branch.
        List<UiTransaction> transactions = new ArrayList<>();
        Cursor cursor = null;
        try {
            database = openDatabase();

            String sqlText = "SELECT * FROM transactionTable ORDER BY txDate DESC";
            String[] sqlArgs = null;

            // Example: fromMillis 0 with type "BOT_CONTRACT" still applies BETWEEN 0 AND toMillis
            // together with the type filter. A nonzero fromMillis with an empty type filters by
            // date alone. When both bounds are ignored, toMillis has no effect.
            if (fromMillis != 0 || !type.isEmpty()) {
                if (!type.isEmpty()) {
                    // BETWEEN includes both ends, so a row dated exactly toMillis is returned. The
                    // bounds are joined as decimal digits, and only the type is bound as an
                    // argument.
                    sqlText = "SELECT * FROM transactionTable WHERE txDate BETWEEN " + fromMillis + " AND " + toMillis + " AND " + DatabaseHelper.KEY_TX_TYPE +
                            "=? ORDER BY " + DatabaseHelper.KEY_TX_DATE + " DESC";
                    sqlArgs = new String[]{type};
                } else {
                    sqlText = "SELECT * FROM transactionTable WHERE txDate BETWEEN " + fromMillis + " AND " + toMillis + " ORDER BY " + DatabaseHelper.KEY_TX_DATE + " DESC";
                }
            }

            cursor = database.rawQuery(sqlText, sqlArgs);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                UiTransaction tx = readTransaction(cursor);
                transactions.add(tx);
                cursor.moveToNext();
            }
        } finally {
            // Make sure to close the cursor
            if (cursor != null) {
                cursor.close();
            }
            releaseDatabase();
        }

        // Enriches contract rows the same way as getTransactionsByType, and only when type names a
        // contract.
        if (type.equals(ContractType.MINTING_CONTRACT.toString()) || type.equals(ContractType.BOT_CONTRACT.toString())) {
            for (UiTransaction tx : transactions) {
                tx.outputs = getOutputs(tx.txId);
                TransactionMintingData minting = getMintingData(tx.txId);
                if (minting != null) {
                    tx.mintingData = minting;
                }
            }
        }

        return transactions;
    }

    /**
     * The cursor must already point at a row. Columns are found by name, so any query that selects
     * all transaction columns works.
     */
    public UiTransaction readTransaction(Cursor cursor) {
        int txIdColIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TX_ID);
        int txQuantityColIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TX_QUANTITY);
        int txTypeColIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TX_TYPE);
        int txAddressColIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TX_ADDRESS);
        int txDateColIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TX_DATE);
        int txFeeColIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TX_FEE);
        int txProgressColIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TX_PROGRESS);
        int txCompletedColIndex = cursor.getColumnIndex(DatabaseHelper.KEY_TX_COMPLETED);

        double quantity = cursor.getDouble(txQuantityColIndex);
        // valueOf throws IllegalArgumentException when the stored name matches no TransactionType
        // constant.
        String typeVal = cursor.getString(txTypeColIndex);
        String ownerAddress = cursor.getString(txAddressColIndex);
        long dateInMillis = cursor.getLong(txDateColIndex);
        // NULL progress values, such as on rows migrated by ALTER TABLE, read back as 0.
        int progress = cursor.getInt(txProgressColIndex);
        byte[] txHash = cursor.getBlob(txIdColIndex);
        String txHashText = cursor.getBlob(txIdColIndex).toString();
        // The txId is read again as text; this value is what callers pass to getOutputs and
        // getMintingData.
        String txId = cursor.getString(txIdColIndex);
        double fee = cursor.getDouble(txFeeColIndex);

        // The currency is fixed to PLC; completed comes from its column (0 when never set).
        return new UiTransaction(quantity, "PLC", UiTransaction.TransactionType.valueOf(typeVal), ownerAddress,
                new Date(dateInMillis), progress, cursor.getInt(txCompletedColIndex) != 0, txHash, -1L, "", txHashText,
                txId, fee, new ArrayList<TransactionOutputData>(), null);
    }

    /**
     * Returns null when no row has this txId, and the first row when several do. Outputs and
     * minting data are not attached here.
     */
    public UiTransaction getTransaction(String txId) {
        database = openDatabase();

        Cursor cursor = database.rawQuery("SELECT * FROM transactionTable WHERE txId = ?", new String[]{txId});

        UiTransaction transaction = null;
        // The count check makes an empty result return null instead of calling readTransaction on
        // a cursor with no row.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            transaction = readTransaction(cursor);
        }
        cursor.close();

        releaseDatabase();

        return transaction;
    }

    /**
     * updateValues must contain KEY_TX_ID. That value selects the rows and is also written back
     * unchanged along with the other columns. Returns the number of rows updated, or -1 when an
     * exception is caught.
     */
    public int updateTransaction(ContentValues updateValues) {
        int rows = -1;
        try {
            database = openDatabase();
            database.beginTransaction();
            String whereClause = DatabaseHelper.KEY_TX_ID + " = ?";
            // Rows are matched by txId text, so every row sharing that txId is updated.
            String[] whereArgs = new String[]{updateValues.getAsString(DatabaseHelper.KEY_TX_ID)};

            rows = database.update(DatabaseHelper.TABLE_NAME, updateValues, whereClause, whereArgs);

            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed update leaves its transaction open on the shared connection: end it, which
            // rolls it back.
            if (database != null && database.inTransaction()) database.endTransaction();
        } finally {
            releaseDatabase();
        }

        return rows;
    }

    /**
     * Deletes every row of the balance table, since a null where clause matches all rows.
     */
    public int deleteBalances() {
        int rows = -1;
        try {
            database = openDatabase();
            database.beginTransaction();
            rows = database.delete(DatabaseHelper.TABLE_BALANCE, null, null);
            database.setTransactionSuccessful();
            database.endTransaction();
        } finally {
            releaseDatabase();
        }
        return rows;
    }

    //- TxOutputs CRUD

    public TransactionOutputData readOutput(Cursor cursor) {
        // The cursor must point at an output row. The constructor takes address before value,
        // which is not the order the columns are read in.
        int indexTxOutputValue = cursor.getColumnIndex(DatabaseHelper.KEY_TX_OUTPUT_VALUE);
        int indexTxOutputAddress = cursor.getColumnIndex(DatabaseHelper.KEY_TX_OUTPUT_ADDRESS);
        int indexTxOutputWhiteAddress = cursor.getColumnIndex(DatabaseHelper.KEY_TX_OUTPUT_WHITE_ADDRESS);
        int indexTxOutputLocktime = cursor.getColumnIndex(DatabaseHelper.KEY_TX_OUTPUT_LOCKTIME);
        int indexTxOutputSpentIn = cursor.getColumnIndex(DatabaseHelper.KEY_TX_OUTPUT_SPENT_IN);

        long value = cursor.getLong(indexTxOutputValue);
        String address = cursor.getString(indexTxOutputAddress);
        String whiteAddress = cursor.getString(indexTxOutputWhiteAddress);
        long locktime = cursor.getLong(indexTxOutputLocktime);
        String spentIn = cursor.getString(indexTxOutputSpentIn);

        return new TransactionOutputData(address, value, whiteAddress, locktime, spentIn);
    }

    /**
     * Returns an empty list when the transaction has no outputs, ordered by locktime with the
     * highest first. A null txId becomes the text "null" through String.valueOf.
     */
    public List<TransactionOutputData> getOutputs(String txId) {
        List<TransactionOutputData> resultOutputs = new ArrayList<>();
        Cursor cursor = null;
        try {
            database = openDatabase();

            String sqlText = "SELECT * FROM transactionOutputsTable WHERE txOutputTxId=? ORDER BY txOutputLocktime DESC";

            cursor = database.rawQuery(sqlText, new String[]{String.valueOf(txId)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TransactionOutputData output = readOutput(cursor);
                resultOutputs.add(output);
                cursor.moveToNext();
            }
        } finally {
            // Make sure to close the cursor
            if (cursor != null) {
                cursor.close();
                releaseDatabase();
            }
        }

        return resultOutputs;
    }

    /**
     * Clears the outputs of every transaction; the main and minting tables are left as they are.
     */
    public int deleteOutputs() {
        int rows = -1;
        try {
            database = openDatabase();
            database.beginTransaction();
            rows = database.delete(DatabaseHelper.TABLE_TX_OUTPUTS_LIST, null, null);
            database.setTransactionSuccessful();
            database.endTransaction();
        } finally {
            releaseDatabase();
        }
        return rows;
    }


    //- Transaction minting data CRUD

    public TransactionMintingData getMintingData(String txId) {
        // Returns null when no minting row exists. Only the beneficiary address, frozen amount and
        // minted amount are restored; the other constructor fields are set to null or 0.
        TransactionMintingData mintingData = null;
        Cursor cursor = null;
        try {
            database = openDatabase();
            cursor = database.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_TX_MINTING_DATA + " WHERE " + DatabaseHelper.KEY_TX_MINTING_DATA_TX_ID + " = ?", new String[]{txId});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                long mintedAmount = cursor.getLong(cursor.getColumnIndex(DatabaseHelper.KEY_TX_MINTING_DATA_MINTED_AMOUNT));
                long frozenAmount = cursor.getLong(cursor.getColumnIndex(DatabaseHelper.KEY_TX_MINTING_DATA_FROZEN_AMOUNT));
                String txBenAddress = cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_TX_MINTING_DATA_BEN_ADDRESS));

                // The constructor takes the frozen amount before the minted amount, the reverse of
                // the order they are read above.
                mintingData = new TransactionMintingData(null, txBenAddress, null, 0L, 0L, frozenAmount, mintedAmount);
            }
        } finally {
            // Make sure to close the cursor
            if (cursor != null) {
                cursor.close();
            }
            releaseDatabase();
        }

        return mintingData;
    }

    /**
     * Removes minting data for all transactions at once, using the same single-transaction pattern
     * as deleteOutputs.
     */
    public int deleteMintingData() {
        int rows = -1;
        try {
            database = openDatabase();
            database.beginTransaction();
            rows = database.delete(DatabaseHelper.TABLE_TX_MINTING_DATA, null, null);
            database.setTransactionSuccessful();
            database.endTransaction();
        } finally {
            releaseDatabase();
        }
        return rows;
    }
}
