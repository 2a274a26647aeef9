package app.contract.minting;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Minting contract copy with a frozen flag that can be changed later.
 */
public final class FrozenMintingContract
extends MintingSmartContract {
    public boolean frozen;

    public FrozenMintingContract(boolean bl, MintingSmartContract mintingSmartContract, int n) {
        // Copies every field of the given contract; the transaction list is shared, not copied.
        super(mintingSmartContract.txId, mintingSmartContract.minted, mintingSmartContract.available, mintingSmartContract.startTime, mintingSmartContract.endTime, mintingSmartContract.getMintingWalletAddress(), mintingSmartContract.getMintingWalletAddressLabel(), mintingSmartContract.getMintingTransactions());
        // Bit 1 of n makes the flag default to false
        this.frozen = (n & 1) != 0 ? false : bl;
    }

    @Override
    public boolean equals(Object object) {
        boolean bl = object instanceof FrozenMintingContract;
        boolean bl2 = false;
        if (bl) {
            MintingSmartContract other = (FrozenMintingContract)object;
            // Equality ignores the frozen flag, addresses and transactions; amounts compare with
            // ==, so NaN never matches.
            if (Intrinsics.areEqual((Object)this.txId, (Object)other.txId) && this.minted == other.minted && this.available == other.available && this.startTime == other.startTime && this.endTime == other.endTime) {
                bl2 = true;
            }
        }
        return bl2;
    }

    @Override
    public int hashCode() {
        // Hashing only txId stays consistent with equals, since equal objects share a txId.
        return Objects.hash(this.txId);
    }

    public final void setFrozen(boolean bl) {
        this.frozen = bl;
    }

    public final boolean getExpired() {
        return this.frozen;
    }
}
