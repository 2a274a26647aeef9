/*
 * Value object summarising contracts: frozen and minted amounts, available balance, total and
 * available load, and a contract count. A bit mask passed to the main constructor replaces chosen
 * arguments with zero, and the no-argument constructor uses it to build an all-zero instance.
 * Equality, hashing and the text form cover all six fields.
 */
package app.contract.minting;

public final class SmartContractsDetails {
    public final double availableBalance;
    public final double availableMaxLoad;
    public final int contractsCount;
    public final double frozen;
    public final double minted;
    public final double totalMaxLoad;

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            SmartContractsDetails smartContractsDetails;
            // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, which
            // matches the Double hash codes used in hashCode.
            if (object instanceof SmartContractsDetails && Double.compare(this.frozen, (smartContractsDetails = (SmartContractsDetails)object).frozen) == 0 && Double.compare(this.minted, smartContractsDetails.minted) == 0 && Double.compare(this.availableBalance, smartContractsDetails.availableBalance) == 0 && Double.compare(this.totalMaxLoad, smartContractsDetails.totalMaxLoad) == 0 && Double.compare(this.availableMaxLoad, smartContractsDetails.availableMaxLoad) == 0 && this.contractsCount == smartContractsDetails.contractsCount) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int n = Double.valueOf(this.frozen).hashCode();
        int n2 = Double.valueOf(this.minted).hashCode();
        int n3 = Double.valueOf(this.availableBalance).hashCode();
        int n4 = Double.valueOf(this.totalMaxLoad).hashCode();
        int n5 = Double.valueOf(this.availableMaxLoad).hashCode();
        // Fields fold in as h*31 + next, in the same order that equals checks them; the int sum
        // may wrap around.
        return ((((n * 31 + n2) * 31 + n3) * 31 + n4) * 31 + n5) * 31 + Integer.valueOf(this.contractsCount).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("SmartContractsDetails(frozen=");
        stringBuilder.append(this.frozen);
        stringBuilder.append(", minted=");
        stringBuilder.append(this.minted);
        stringBuilder.append(", availableBalance=");
        stringBuilder.append(this.availableBalance);
        stringBuilder.append(", totalMaxLoad=");
        stringBuilder.append(this.totalMaxLoad);
        stringBuilder.append(", availableMaxLoad=");
        stringBuilder.append(this.availableMaxLoad);
        stringBuilder.append(", contractsCount=");
        stringBuilder.append(this.contractsCount);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    // Each set bit of mask makes the matching argument fall back to zero
    public SmartContractsDetails(double frozen, double minted, double availableBalance, double totalMaxLoad, double availableMaxLoad, int contractsCount, int mask) {
        // Example: mask 5 sets bits 1 and 4, so frozen and availableBalance become 0.0 and the
        // other arguments pass through unchanged.
        if ((mask & 1) != 0) {
            frozen = 0.0;
        }
        if ((mask & 2) != 0) {
            minted = 0.0;
        }
        if ((mask & 4) != 0) {
            availableBalance = 0.0;
        }
        if ((mask & 8) != 0) {
            totalMaxLoad = 0.0;
        }
        if ((mask & 16) != 0) {
            availableMaxLoad = 0.0;
        }
        // Bit 32 zeroes the count; mask is reused to hold the final count.
        mask = (mask & 32) != 0 ? 0 : contractsCount;
        // Fields are assigned only after every mask test, from the possibly replaced parameters.
        this.frozen = frozen;
        this.minted = minted;
        this.availableBalance = availableBalance;
        this.totalMaxLoad = totalMaxLoad;
        this.availableMaxLoad = availableMaxLoad;
        this.contractsCount = mask;
    }

    public SmartContractsDetails() {
        // 63 sets all six bits, so every argument here is discarded and each field ends up zero.
        this(0.0, 0.0, 0.0, 0.0, 0.0, 0, 63);
    }
}
