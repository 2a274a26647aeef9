/*
 * Holds one minting contract's id, frozen and minted amounts, start and end times, wallet address
 * and label, and its transaction list, all fixed at construction. The constructor stores the
 * values as given, and the getters return those same references. Equality is not overridden, so
 * instances compare by identity unless a subclass changes it.
 */
package app.contract.minting;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class MintingSmartContract {
    public final double minted;
    public final long endTime;
    public final double frozen;
    public final String mintingWalletAddress;
    public final String mintingWalletAddressLabel;
    public final List<MintingTransaction> mintingTransactions;
    public final long startTime;
    public final String txId;

    /**
     * Throws on a null id, address, label or list before any field is set; the two amounts and two
     * times are primitives and accept any value, including negative numbers or NaN.
     */
    public MintingSmartContract(String txId, double frozen, double minted, long startTime, long endTime, String mintingWalletAddress, String mintingWalletAddressLabel, List<MintingTransaction> mintingTransactions) {
        Intrinsics.checkNotNullParameter(txId, "txId");
        Intrinsics.checkNotNullParameter(mintingWalletAddress, "mintingWalletAddress");
        Intrinsics.checkNotNullParameter(mintingWalletAddressLabel, "mintingWalletAddressLabel");
        Intrinsics.checkNotNullParameter(mintingTransactions, "mintingTransactions");
        this.txId = txId;
        this.frozen = frozen;
        this.minted = minted;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mintingWalletAddress = mintingWalletAddress;
        this.mintingWalletAddressLabel = mintingWalletAddressLabel;
        this.mintingTransactions = mintingTransactions;
    }

    public final List<MintingTransaction> getMintingTransactions() {
        return this.mintingTransactions;
    }

    public final String getMintingWalletAddress() {
        return this.mintingWalletAddress;
    }

    public final String getMintingWalletAddressLabel() {
        return this.mintingWalletAddressLabel;
    }
}
