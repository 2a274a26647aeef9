/*
 * Immutable record of one minting payment, holding its date, amount and completion flag, with
 * value-based equality, hashing and a text form.
 */
package app.contract.minting;

public final class MintingTransaction {
    public final long date;
    public final boolean isCompleted;
    public final double value;

    public MintingTransaction(long date, double value, boolean isCompleted) {
        this.date = date;
        this.value = value;
        this.isCompleted = isCompleted;
    }

    /**
     * Returns the completion flag under a second name.
     */
    public final boolean getComplete() {
        return this.isCompleted;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            MintingTransaction mintingTransaction;
            // Amounts compare with Double.compare, so NaN matches NaN while 0.0 and -0.0 differ,
            // which keeps equality in step with hashCode.
            if (object instanceof MintingTransaction && (this.date == (mintingTransaction = (MintingTransaction)object).date && Double.compare(this.value, mintingTransaction.value) == 0) && this.isCompleted == mintingTransaction.isCompleted) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: date 0, value 0.0, completed gives (0*31+0)*31+1 = 1.
        int result = Long.valueOf(this.date).hashCode();
        result = (result * 31 + Double.valueOf(this.value).hashCode()) * 31;
        return result + (this.isCompleted ? 1 : 0);
    }

    @Override
    public String toString() {
        // The printed label differs from the class name.
        StringBuilder stringBuilder = new StringBuilder("MintingTxSmartContract(date=");
        stringBuilder.append(this.date);
        stringBuilder.append(", value=");
        stringBuilder.append(this.value);
        stringBuilder.append(", isCompleted=");
        stringBuilder.append(this.isCompleted);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
