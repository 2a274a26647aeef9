/*
 * Curve parameters are built once when the class loads and are shared by every key. A key holds
 * its private bytes and a compression flag and never changes; decompress and sign return new keys.
 * The public key is computed on each call as the generator times the private scalar. Signing runs
 * Bouncy Castle's ECDSA, keeps a low S and writes the DER form by hand. WIF export puts the
 * network header in front of the key before KeyEncoding.encodeKey.
 */
package app.crypto.core;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * A secp256k1 key: the private key bytes and whether the public key is used compressed.
 */
public class ECKey {
    public static final SecureRandom RANDOM_SOURCE = new SecureRandom();

    private static final ECDomainParameters CURVE;
    private static final BigInteger HALF_CURVE_ORDER;

    static {
        X9ECParameters params = SECNamedCurves.getByName("secp256k1");
        CURVE = new ECDomainParameters(params.getCurve(), params.getG(), params.getN(), params.getH());
        // Half the order n; normalized compares s against this bound.
        HALF_CURVE_ORDER = params.getN().shiftRight(1);
    }

    private final byte[] priv;
    private final boolean compressed;

    public ECKey(SecureRandom random) {
        // New random keys always use the compressed public key.
        this(randomKey(random), true);
    }

    private ECKey(byte[] priv, boolean compressed) {
        this.priv = priv;
        this.compressed = compressed;
    }

    /**
     * The bytes are kept as given, not copied, and the key is treated as compressed.
     */
    public static ECKey fromPrivate(byte[] privKeyBytes) {
        return new ECKey(privKeyBytes, true);
    }

    public ECKey decompress() {
        return new ECKey(priv, false);
    }

    public byte[] getPrivKeyBytes() {
        return priv;
    }

    /**
     * The public point, 33 bytes when compressed, else 65.
     */
    public byte[] getPubKey() {
        // The bytes are read as an unsigned big-endian number, so a first byte of 0x80 or more
        // does not make the scalar negative.
        ECPoint point = CURVE.getG().multiply(new BigInteger(1, priv));
        return CURVE.getCurve()
                .createPoint(point.getX().toBigInteger(), point.getY().toBigInteger(), compressed)
                .getEncoded();
    }

    /**
     * The public key as lower-case hex.
     */
    public String serialize() {
        return new String(Hex.encode(getPubKey()));
    }

    public String getPrivateKeyAsWif(NetworkParameters params) {
        // The payload is the header byte, then 32 key bytes, then a trailing 0x01 for compressed
        // keys, giving 34 bytes, else 33. priv must hold at least 32 bytes, and only the first 32
        // are copied.
        byte[] payload = new byte[compressed ? 34 : 33];
        payload[0] = (byte) params.wifHeader;
        System.arraycopy(priv, 0, payload, 1, 32);
        if (compressed) {
            payload[33] = 1;
        }
        return KeyEncoding.encodeKey(payload);
    }

    /**
     * Signs the hash with ECDSA (low S) and returns the DER signature as the key bytes of the result.
     */
    public ECKey sign(Sha256Hash hash) {
        ECDSASigner signer = new ECDSASigner();
        signer.init(true, new ECPrivateKeyParameters(new BigInteger(1, priv), CURVE));
        BigInteger[] rs = signer.generateSignature(hash.getBytes());
        // An s above half the order is replaced by n - s. Both values verify, and only the low one
        // is kept.
        BigInteger s = new ECDSASignature(rs[0], rs[1]).normalized().s;
        // toByteArray gives two's complement, so a value whose top bit is set gains a leading zero
        // byte, as a DER integer needs.
        byte[] r = rs[0].toByteArray();
        byte[] sBytes = s.toByteArray();
        ByteArrayOutputStream der = new ByteArrayOutputStream();
        der.write(0x30);
        // The sequence length counts the two tag bytes and the two length bytes plus both
        // integers. It fits in one byte because r and s take at most 33 bytes each.
        der.write(4 + r.length + sBytes.length);
        der.write(0x02);
        der.write(r.length);
        der.write(r, 0, r.length);
        der.write(0x02);
        der.write(sBytes.length);
        der.write(sBytes, 0, sBytes.length);
        // The DER bytes come back in the private-key slot of a new ECKey, to be read with
        // getPrivKeyBytes.
        return new ECKey(der.toByteArray(), compressed);
    }

    /**
     * The r and s components of an ECDSA signature.
     */
    public static class ECDSASignature {
        public final BigInteger r;
        public final BigInteger s;

        public ECDSASignature(BigInteger r, BigInteger s) {
            this.r = r;
            this.s = s;
        }

        /**
         * The same signature with s in the lower half of the curve order.
         */
        public ECDSASignature normalized() {
            return s.compareTo(HALF_CURVE_ORDER) > 0 ? new ECDSASignature(r, CURVE.getN().subtract(s)) : this;
        }
    }

    private static byte[] randomKey(SecureRandom random) {
        BigInteger d;
        do {
            // d is drawn again until 1 <= d < n, so the key is a nonzero scalar below the order.
            d = new BigInteger(256, random);
        } while (d.signum() == 0 || d.compareTo(CURVE.getN()) >= 0);
        // toByteArray gives 33 bytes when the top bit is set, with a sign byte first, or fewer
        // than 32 when d is small. The last bytes are copied right-aligned, so a 31-byte d gets
        // one leading zero.
        byte[] bytes = d.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }
}
