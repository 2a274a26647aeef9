/*
 * Defines the SQLite schema for four tables: transactions, balance, transaction outputs and
 * minting data. It also creates the tables and migrates older databases. SQLiteOpenHelper calls
 * onCreate when no database file exists and onUpgrade when the stored version is below
 * DATABASE_VERSION. onUpgrade compares the old version with the DatabaseVersion numbers so that
 * each migration step runs once. TransactionDao builds one shared instance and reads and writes
 * every table through the column constants declared here.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper class for creating table, reconfiguring and maintaining database
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "plc_transaction.db";
    /**
     * Equals DatabaseVersion.SMART_CONTRACTS, the highest step onUpgrade handles. If this is
     * raised without a new branch in onUpgrade, existing databases get no schema change for the
     * new step.
     */
    private static final int DATABASE_VERSION = 4;
    public static final String TABLE_NAME = "transactionTable";
    public static final String KEY_NO = "_id";
    public static final String KEY_TX_AVATAR = "txAvatar";
    public static final String KEY_TX_COMPLETED = "txCompleted";
    public static final String KEY_TX_USERNAME = "txUsername";
    public static final String KEY_TX_COMMENT = "txComment";
    public static final String KEY_TX_ACTOR_USER_ID = "txActorUserId";
    public static final String KEY_TX_ID = "txId";
    public static final String KEY_TX_QUANTITY = "txQuantity";
    public static final String KEY_TX_TYPE = "txType";
    public static final String KEY_TX_ADDRESS = "txAddress";
    public static final String KEY_TX_DATE = "txDate";
    public static final String KEY_TX_FEE = "txFee";
    public static final String KEY_TX_PROGRESS = "txProgress";
    public static final String TABLE_BALANCE = "balanceTable";
    /**
     * The balance table's value column is private, so in the shown code only createBalanceTableSql
     * refers to it.
     */
    private static final String KEY_BALANCE_VALUE = "balance";
    public static final String TABLE_TX_OUTPUTS_LIST = "transactionOutputsTable";
    public static final String KEY_TX_OUTPUT_VALUE = "txOutputValue";
    public static final String KEY_TX_OUTPUT_TX_ID = "txOutputTxId";
    public static final String KEY_TX_OUTPUT_ADDRESS = "txOutputAddress";
    public static final String KEY_TX_OUTPUT_WHITE_ADDRESS = "txOutputWhiteAddress";
    public static final String KEY_TX_OUTPUT_LOCKTIME = "txOutputLocktime";
    public static final String KEY_TX_OUTPUT_SPENT_IN = "txOutputSpentIn";
    public static final String TABLE_TX_MINTING_DATA = "transactionMintingData";
    public static final String KEY_TX_MINTING_DATA_TX_ID = "txMintingDataTxId";
    public static final String KEY_TX_MINTING_DATA_BEN_ADDRESS = "txMintingDataBenAddress";
    public static final String KEY_TX_MINTING_DATA_FROZEN_AMOUNT = "txMintingDataFrozenAmount";
    public static final String KEY_TX_MINTING_DATA_MINTED_AMOUNT = "txMintingDataAmount";

    /**
     * Already includes txProgress and txCompleted, so a fresh install at version 4 needs neither
     * ALTER statement. txDate holds epoch milliseconds, and TransactionDao filters and sorts on
     * it.
     */
    private static final String createSql = "create table if not exists " + TABLE_NAME + "(" + KEY_NO + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + KEY_TX_ID + " text, " + KEY_TX_QUANTITY + " real, " + KEY_TX_TYPE + " text, " + KEY_TX_ADDRESS + " text, " + KEY_TX_ACTOR_USER_ID + " integer, " + KEY_TX_COMMENT + " text, " + KEY_TX_USERNAME + " text, " + KEY_TX_AVATAR + " text, " + KEY_TX_FEE + " real, " + KEY_TX_PROGRESS + " integer, " + KEY_TX_COMPLETED + " integer default 0, " + KEY_TX_DATE + " integer );";
    /**
     * The key is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, unlike the other three tables.
     */
    private static final String createBalanceTableSql = "create table if not exists " + TABLE_BALANCE + "(" + KEY_NO + " INTEGER PRIMARY KEY,"+KEY_BALANCE_VALUE+" real );";
    /**
     * Output rows point to their parent by the text txId in txOutputTxId, not by _id.
     */
    private static final String createTxOutputsTableSql = "create table if not exists " + TABLE_TX_OUTPUTS_LIST + "(" + KEY_NO + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + KEY_TX_OUTPUT_TX_ID + " text, " + KEY_TX_OUTPUT_VALUE + " integer, " + KEY_TX_OUTPUT_ADDRESS + " string, " + KEY_TX_OUTPUT_WHITE_ADDRESS + " string, " + KEY_TX_OUTPUT_LOCKTIME + " integer, " + KEY_TX_OUTPUT_SPENT_IN + " string );";
    /**
     * Minting rows are also keyed by the parent txId. The minted-amount column name is
     * txMintingDataAmount.
     */
    private static final String createTxContractDataTableSql = "create table if not exists " + TABLE_TX_MINTING_DATA + "(" + KEY_NO + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + KEY_TX_MINTING_DATA_TX_ID + " text, " + KEY_TX_MINTING_DATA_BEN_ADDRESS + " text, " + KEY_TX_MINTING_DATA_MINTED_AMOUNT + " integer, " + KEY_TX_MINTING_DATA_FROZEN_AMOUNT + " integer );";

    public String addProgressColumnSql = "ALTER TABLE "
            + TABLE_NAME + " ADD COLUMN " + KEY_TX_PROGRESS + " INTEGER";

    /**
     * DEFAULT 0 fills rows that existed before the migration, so they read back as not completed.
     */
    public String addCompletedColumnSql = "ALTER TABLE "
            + TABLE_NAME + " ADD COLUMN " + KEY_TX_COMPLETED + " INTEGER DEFAULT 0";

    /**
     * Process-wide helper, assigned by TransactionDao's constructor the first time it is needed.
     */
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        // A null cursor factory means queries use the default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file is new, and creates every table at the current schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
        db.execSQL(createBalanceTableSql);
        db.execSQL(createTxOutputsTableSql);
        db.execSQL(createTxContractDataTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: upgrading from version 2 runs this block and the next one. Upgrading from 3
        // skips this block, because ALTER TABLE ADD COLUMN would fail on columns that already
        // exist.
        if (oldVersion < DatabaseVersion.TRANSACTION_CONFIRMATION.getVersionNum()) {
            db.execSQL(addProgressColumnSql);
            db.execSQL(addCompletedColumnSql);
        }
        // Both statements use "if not exists", so running them on a database that already has
        // these tables leaves it unchanged.
        if (oldVersion < DatabaseVersion.SMART_CONTRACTS.getVersionNum()) {
            db.execSQL(createTxOutputsTableSql);
            db.execSQL(createTxContractDataTableSql);
        }
    }
}
