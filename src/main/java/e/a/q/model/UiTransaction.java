/*
 * Display model for one wallet transaction in a history list, held in public mutable fields:
 * amount, fee, currency, direction type, owner address, date, confirmation progress, hash data,
 * outputs and optional minting details. The nested TransactionType enum picks the icon and label
 * resource for each row. equals and hashCode cover every field, including the two per-instance
 * date formatters and the highlighted flag, so toggling highlighting changes both equality and
 * hash.
 */
package e.a.q.model;

import com.prirotia.R;
import com.prirotia.network.models.TransactionOutputData;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import e.b.a.util.Helpers;

import java.util.Objects;

public class UiTransaction {

    /**
     * Each object builds its own formatters, always with English month names whatever the device
     * locale; the first gives hour, minute, day and short month name, and the second writes the
     * month in full and adds the four-digit year.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm, d MMM", Locale.ENGLISH);
    public SimpleDateFormat dateFormatWithYearAndFullMonth = new SimpleDateFormat("HH:mm, d MMMM, yyyy", Locale.ENGLISH);

    public double quantity;
    public TransactionType type;
    public String currency;
    public String ownerAddress;

    public Date date;
    public boolean isCompleted;
    public byte[] txHash;
    /**
     * Filled from the constructor's balance argument.
     */
    public long balanceAfterTx;
    public String currencyValue;
    public String txHashHexReversed;
    public double fee;
    public List<TransactionOutputData> outputs;
    public TransactionMintingData mintingData;
    public int progress;

    public String txId;

    /**
     * Not a constructor argument, so every new instance starts unhighlighted until setHighlighted
     * is called.
     */
    public boolean highlighted = false;

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Depends only on progress, not on isCompleted: 100 or more counts as done, so 99 gives false
     * and 100 or 120 gives true.
     */
    public boolean isProgressComplete() {
        return progress >= 100;
    }

    public static enum TransactionType {

        RECEIVED_FROM, SENT_TO, MOVED, DONATED_FROM, DONATED_TO, standard, minting, Self, MINTING_CONTRACT, BOT_CONTRACT, BOT_CONTRACT_DEACTIVATION;

        /**
         * standard and MOVED have no case of their own and fall to the default, which shares the
         * send-back icon with DONATED_FROM, DONATED_TO and Self.
         */
        public int getImageResourceId() {
            switch (this) {
                case RECEIVED_FROM:
                    return R.drawable.ic_receive;
                case SENT_TO:
                    return R.drawable.ic_send;
                case DONATED_FROM:
                case DONATED_TO:
                case Self:
                    return R.drawable.ic_send_back;
                case minting:
                case MINTING_CONTRACT:
                case BOT_CONTRACT:
                case BOT_CONTRACT_DEACTIVATION:
                    return R.drawable.ic_minting;
                default:
                    return R.drawable.ic_send_back;
            }
        }

        /**
         * Only four constants have explicit labels; minting shares the donated-to text, and every
         * other constant (MOVED, standard, Self and the three contract types) falls back to the
         * received-from label.
         */
        public int getStringResourceId() {
            switch (this) {
                case RECEIVED_FROM:
                    return R.string.transaction_history_received_from;
                case SENT_TO:
                    return R.string.transaction_history_sent_to;
                case DONATED_FROM:
                    return R.string.transaction_history_donated_from;
                case DONATED_TO:
                case minting:
                    return R.string.transaction_history_donated_to;
                default:
                    return R.string.transaction_history_received_from;
            }
        }
    }

    /**
     * The parameter order differs from the field order, with currency before type, and highlighted
     * is left at false.
     */
    public UiTransaction(double quantity, String currency, TransactionType type, String ownerAddress, Date date, int progress, boolean isCompleted, byte[] txHash, long balance, String currencyValue, String txHashHexReversed, String txId, double fee, List<TransactionOutputData> outputs, TransactionMintingData mintingData) {
        this.quantity = quantity;
        this.type = type;
        this.ownerAddress = ownerAddress;
        this.date = date;
        this.currency = currency;
        this.progress = progress;
        this.isCompleted = isCompleted;
        this.txHash = txHash;
        this.balanceAfterTx = balance;
        this.currencyValue = currencyValue;
        this.txHashHexReversed = txHashHexReversed;
        this.txId = txId;
        this.fee = fee;
        this.outputs = outputs;
        this.mintingData = mintingData;
    }

    @Override
    public int hashCode() {
        // Array elements go through their own hashCode, so txHash adds the array's identity hash,
        // matching the reference comparison that equals uses for it.
        return Arrays.hashCode(new Object[]{this.dateFormat, this.dateFormatWithYearAndFullMonth, Double.valueOf(this.quantity), this.type, this.currency, this.ownerAddress, this.date, Integer.valueOf(this.progress), Boolean.valueOf(this.isCompleted), this.txHash, Long.valueOf(this.balanceAfterTx), this.currencyValue, this.txHashHexReversed, this.txId, Double.valueOf(this.fee), this.outputs, this.mintingData, Boolean.valueOf(this.highlighted)});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain UiTransaction.
        if (obj == null || UiTransaction.class != obj.getClass()) {
            return false;
        }
        UiTransaction other = (UiTransaction) obj;
        // Unlike ==, Double.compare treats NaN as equal to NaN but 0.0 as different from -0.0;
        // Objects.equals on txHash compares references, so two arrays with the same bytes still
        // differ.
        if (Double.compare(other.quantity, this.quantity) == 0 && this.progress == other.progress && this.isCompleted == other.isCompleted && this.balanceAfterTx == other.balanceAfterTx && Double.compare(other.fee, this.fee) == 0 && this.highlighted == other.highlighted && Objects.equals(this.dateFormat, other.dateFormat) && Objects.equals(this.dateFormatWithYearAndFullMonth, other.dateFormatWithYearAndFullMonth) && this.type == other.type && Objects.equals(this.currency, other.currency) && Objects.equals(this.ownerAddress, other.ownerAddress) && Objects.equals(this.date, other.date) && Objects.equals(this.txHash, other.txHash) && Objects.equals(this.currencyValue, other.currencyValue) && Objects.equals(this.txHashHexReversed, other.txHashHexReversed) && Objects.equals(this.txId, other.txId) && Objects.equals(this.outputs, other.outputs)) {
            return Objects.equals(this.mintingData, other.mintingData);
        }
        return false;
    }

    @Override
    public String toString() {
        // The formatters print through the default Object.toString, as class name and hash code.
        StringBuilder builder = Helpers.newBuilder("UITransaction{dateFormat=");
        builder.append(this.dateFormat);
        builder.append(", dateFormatWithYearAndFullMonth=");
        builder.append(this.dateFormatWithYearAndFullMonth);
        builder.append(", quantity=");
        builder.append(this.quantity);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", currency='");
        builder.append(this.currency);
        builder.append('\'');
        builder.append(", ownerAddress='");
        builder.append(this.ownerAddress);
        builder.append('\'');
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", isCompleted=");
        builder.append(this.isCompleted);
        builder.append(", txHash=");
        // Arrays.toString prints the bytes as signed values like [12, -3], or null for a missing
        // hash.
        builder.append(Arrays.toString(this.txHash));
        builder.append(", balanceAfterTx=");
        builder.append(this.balanceAfterTx);
        builder.append(", currencyValue='");
        builder.append(this.currencyValue);
        builder.append('\'');
        builder.append(", txHashHexReversed='");
        builder.append(this.txHashHexReversed);
        builder.append('\'');
        // txId, outputs, mintingData and highlighted are left out of this text.
        builder.append(", fee='");
        builder.append(this.fee);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
