package app.contract.minting;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Minting contract copy with an expanded flag that can be changed later.
 */
public final class FrozenMintingContract
extends MintingSmartContract {
    public boolean expanded;

    public FrozenMintingContract(boolean expanded, MintingSmartContract mintingSmartContract, int defaults) {
        // Copies every field of the given contract; the transaction list is shared, not copied.
        super(mintingSmartContract.txId, mintingSmartContract.frozen, mintingSmartContract.minted, mintingSmartContract.startTime, mintingSmartContract.endTime, mintingSmartContract.getMintingWalletAddress(), mintingSmartContract.getMintingWalletAddressLabel(), mintingSmartContract.getMintingTransactions());
        // Bit 1 of defaults makes the flag default to false
        this.expanded = (defaults & 1) != 0 ? false : expanded;
    }

    @Override
    public boolean equals(Object object) {
        boolean sameType = object instanceof FrozenMintingContract;
        boolean equal = false;
        if (sameType) {
            MintingSmartContract other = (FrozenMintingContract)object;
            // Equality ignores the expanded flag, addresses and transactions; amounts compare with
            // ==, so NaN never matches.
            if (Intrinsics.areEqual(this.txId, other.txId) && this.frozen == other.frozen && this.minted == other.minted && this.startTime == other.startTime && this.endTime == other.endTime) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Hashing only txId stays consistent with equals, since equal objects share a txId.
        return Objects.hash(this.txId);
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }
}
