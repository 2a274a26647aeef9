package scripting.signature;

import app.crypto.core.ECKey;
import app.crypto.core.SigHash;

import java.math.BigInteger;

import app.crypto.util.DigestUtils;

/**
 * A TransactionSignature wraps an {@link ECKey.ECDSASignature} and adds
 * the SigHash flags of the signature.
 *
 */
public class TransactionSignature extends ECKey.ECDSASignature
{
    /** The sighash flags of this signature: the SigHash mode, optionally combined with ANYONECANPAY. */
    public final int hashType;

    /** Constructs a signature with the given components and a sighash flag that is set to ALL. */
    public TransactionSignature(BigInteger r, BigInteger s) {
        super(r, s);
        hashType = SigHash.ALL.value;
    }

    /** Constructs a transaction signature based on the ECDSA signature. */
    public TransactionSignature(ECKey.ECDSASignature signature, SigHash mode, boolean anyoneCanPay) {
        super(signature.r, signature.s);
        // Only the three base modes are accepted; ANYONECANPAY is passed separately as the flag.
        DigestUtils.checkArgument((SigHash.ALL == mode) || (SigHash.NONE  == mode) || (SigHash.SINGLE == mode));
        int value = mode.value;
        // For example, a base mode value of 1 with anyoneCanPay set gives 1 | ANYONECANPAY.value.
        this.hashType = (anyoneCanPay ? (value | SigHash.ANYONECANPAY.value) : value);
    }

    /**
     * Keeps the sighash flags while normalizing the r and s components.
     */
    @Override
    public ECKey.ECDSASignature normalized() {
        ECKey.ECDSASignature signature = super.normalized();
        // Low five bits select the mode; any value that is neither NONE nor SINGLE falls back to
        // ALL.
        int typeMask = (hashType & 0x1f);
        SigHash mode = typeMask == SigHash.NONE.value ? SigHash.NONE
                : typeMask == SigHash.SINGLE.value ? SigHash.SINGLE : SigHash.ALL;
        return new TransactionSignature(signature, mode, (hashType & SigHash.ANYONECANPAY.value) != 0);
    }
}
