package app.contract.minting;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Minting contract data; the id, addresses, labels and transaction list must be non-null.
 */
public class MintingSmartContract {
    public final double available;
    public final long endTime;
    public final double minted;
    public final String mintingWalletAddress;
    public final String mintingWalletAddressLabel;
    public final List<MintingTransaction> mintingTransactions;
    public final long startTime;
    public final String txId;

    public MintingSmartContract(String string2, double d, double d2, long l, long l2, String string3, String string4, List<MintingTransaction> list) {
        Intrinsics.checkNotNullParameter((Object)string2, "txId");
        Intrinsics.checkNotNullParameter((Object)string3, "mintingWalletAddress");
        Intrinsics.checkNotNullParameter((Object)string4, "mintingWalletAddressLabel");
        // The list is kept as passed, so later changes to it show through.
        Intrinsics.checkNotNullParameter(list, "mintingTransactions");
        this.txId = string2;
        this.minted = d;
        this.available = d2;
        this.startTime = l;
        this.endTime = l2;
        this.mintingWalletAddress = string3;
        this.mintingWalletAddressLabel = string4;
        this.mintingTransactions = list;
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
