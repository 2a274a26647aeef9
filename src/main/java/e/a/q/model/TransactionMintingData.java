/*
 * Immutable value holding a transaction's minting details: three address strings and four long
 * amounts, each mapped to a JSON key by Gson's @SerializedName. equals, hashCode and toString all
 * cover the same seven fields, so instances with equal values compare, hash and print alike.
 */
package e.a.q.model;

import e.b.a.util.Helpers;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionMintingData {

    @SerializedName("coreAddress")
    public final String coreAddress;

    @SerializedName("benAddress")
    public final String benAddress;

    @SerializedName("moneybox")
    public final String moneybox;

    @SerializedName("corpFee")
    public final long corpFee;

    @SerializedName("userFee")
    public final long userFee;

    @SerializedName("frozenAmount")
    public final long frozenAmount;

    @SerializedName("mintedAmount")
    public final long mintedAmount;

    /**
     * Leaves every address null and every amount zero; Gson can use this no-argument constructor
     * and then set the final fields reflectively from JSON.
     */
    public TransactionMintingData() {
        this(null, null, null, 0, 0, 0, 0);
    }

    /**
     * Stores the arguments as given with no checks, so null addresses and negative amounts are
     * kept.
     */
    public TransactionMintingData(String coreAddress, String benAddress, String moneybox, long corpFee, long userFee, long frozenAmount, long mintedAmount) {
        this.coreAddress = coreAddress;
        this.benAddress = benAddress;
        this.moneybox = moneybox;
        this.corpFee = corpFee;
        this.userFee = userFee;
        this.frozenAmount = frozenAmount;
        this.mintedAmount = mintedAmount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionMintingData)) {
            return false;
        }
        TransactionMintingData other = (TransactionMintingData) obj;
        // Addresses are compared null-aware through Intrinsics.areEqual, and the amounts are compared exactly.
        // Keep this list in step with hashCode.
        return Intrinsics.areEqual(this.coreAddress, other.coreAddress) && Intrinsics.areEqual(this.benAddress, other.benAddress) && Intrinsics.areEqual(this.moneybox, other.moneybox) && this.corpFee == other.corpFee && this.userFee == other.userFee && this.frozenAmount == other.frozenAmount && this.mintedAmount == other.mintedAmount;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + fieldHash, using 0 for a null string;
     * an instance from the no-argument constructor therefore hashes to 0, because Long.hashCode(0)
     * is 0.
     */
    @Override
    public int hashCode() {
        String coreAddress = this.coreAddress;
        int moneyboxHash = 0;
        int hashCode = (coreAddress != null ? coreAddress.hashCode() : 0) * 31;
        String benAddress = this.benAddress;
        int hashCode2 = (hashCode + (benAddress != null ? benAddress.hashCode() : 0)) * 31;
        String moneybox = this.moneybox;
        if (moneybox != null) {
            moneyboxHash = moneybox.hashCode();
        }
        // Long.hashCode reduces each amount to (int) (v ^ (v >>> 32)), and the int arithmetic
        // wraps on overflow.
        return ((((((((hashCode2 + moneyboxHash) * 31) + Long.hashCode(this.corpFee)) * 31) + Long.hashCode(this.userFee)) * 31) + Long.hashCode(this.frozenAmount)) * 31) + Long.hashCode(this.mintedAmount);
    }

    @Override
    public String toString() {
        // Output looks like TransactionMintingData(coreAddress=..., ..., mintedAmount=...), and a
        // null address prints as null through StringBuilder.append.
        StringBuilder builder = Helpers.newBuilder("TransactionMintingData(coreAddress=");
        builder.append(this.coreAddress);
        builder.append(", benAddress=");
        builder.append(this.benAddress);
        builder.append(", moneyBox=");
        builder.append(this.moneybox);
        builder.append(", corpFee=");
        builder.append(this.corpFee);
        builder.append(", userFee=");
        builder.append(this.userFee);
        builder.append(", frozenAmount=");
        builder.append(this.frozenAmount);
        builder.append(", mintedAmount=");
        builder.append(this.mintedAmount);
        builder.append(")");
        return builder.toString();
    }
}
