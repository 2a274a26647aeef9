package stubs;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.math.ec.ECPoint;

/**
 * Stand-in server's side of the chain crypto (part of {@link StandInServer}): hashes, Base58Check
 * addresses and secp256k1 ECDSA verification with BouncyCastle's lightweight API (JDK 17 has no
 * secp256k1).
 */
final class StandInCrypto {
    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final X9ECParameters CURVE = SECNamedCurves.getByName("secp256k1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());
    /** Version bytes of the app's addresses (WalletManager.getWalletAddress, network id 0x0A8). */
    private static final byte[] ADDRESS_PREFIX = {0x02, (byte) 0xD0, (byte) 0xA8};
    private static final SecureRandom RANDOM = new SecureRandom();

    private StandInCrypto() {
    }

    /**
     * The signing convention: the app signs each input hash as WalletManager.signHashHex does,
     * i.e. sign(Sha256Hash.wrapReversed(hexDecode(hash))), so the 32 signed bytes are the
     * hex-decoded input hash in reverse order. Change only here if the app's convention differs.
     */
    static byte[] signedDigest(String inputHashHex) {
        byte[] bytes = unhex(inputHashHex);
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - 1 - i];
        }
        return reversed;
    }

    /** Checks a hex DER signature of {@link #signedDigest} by the given public key. */
    static boolean verify(byte[] pubKey, String inputHashHex, String derHex) {
        ECPoint point = point(pubKey);
        byte[] der = unhex(derHex);
        BigInteger[] rs = der == null ? null : parseDer(der);
        if (point == null || rs == null) {
            return false;
        }
        ECDSASigner signer = new ECDSASigner();
        signer.init(false, new ECPublicKeyParameters(point, DOMAIN));
        return signer.verifySignature(signedDigest(inputHashHex), rs[0], rs[1]);
    }

    /** A secp256k1 point from a 33- or 65-byte encoding, or null. */
    static ECPoint point(byte[] pubKey) {
        if (pubKey == null || (pubKey.length != 33 && pubKey.length != 65)) {
            return null;
        }
        try {
            return CURVE.getCurve().decodePoint(pubKey);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** SEQUENCE { INTEGER r, INTEGER s } with short-form lengths, as ECDSA signatures have. */
    private static BigInteger[] parseDer(byte[] der) {
        if (der.length < 8 || der[0] != 0x30 || (der[1] & 0xFF) != der.length - 2 || der[2] != 0x02) {
            return null;
        }
        int rLength = der[3];
        int sAt = 4 + rLength;
        if (rLength <= 0 || sAt + 2 > der.length || der[sAt] != 0x02 || sAt + 2 + der[sAt + 1] != der.length) {
            return null;
        }
        return new BigInteger[]{
                new BigInteger(1, Arrays.copyOfRange(der, 4, sAt)),
                new BigInteger(1, Arrays.copyOfRange(der, sAt + 2, der.length))};
    }

    /** The 27 bytes of a Base58Check address (prefix, RIPEMD-160 hash, checksum), or null. */
    static byte[] decodeAddress(String address) {
        byte[] bytes = address == null ? null : unbase58(address);
        if (bytes == null || bytes.length != 27) {
            return null;
        }
        byte[] check = sha256(sha256(Arrays.copyOf(bytes, 23)));
        return Arrays.equals(Arrays.copyOf(check, 4), Arrays.copyOfRange(bytes, 23, 27)) ? bytes : null;
    }

    /** Whether the address carries the RIPEMD-160(SHA-256) hash of this public key. */
    static boolean addressOf(String address, byte[] pubKey) {
        byte[] bytes = decodeAddress(address);
        return bytes != null && Arrays.equals(Arrays.copyOfRange(bytes, 3, 23), hash160(pubKey));
    }

    /** A valid address for a random key hash, e.g. for a main wallet a test registers. */
    static String randomAddress() {
        byte[] hash = new byte[20];
        RANDOM.nextBytes(hash);
        byte[] payload = new byte[23];
        System.arraycopy(ADDRESS_PREFIX, 0, payload, 0, 3);
        System.arraycopy(hash, 0, payload, 3, 20);
        byte[] full = Arrays.copyOf(payload, 27);
        System.arraycopy(sha256(sha256(payload)), 0, full, 23, 4);
        return base58(full);
    }

    static byte[] hash160(byte[] data) {
        byte[] sha = sha256(data);
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(sha, 0, sha.length);
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return out;
    }

    static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }

    /** Bytes of a hex string, or null when it is not hex. */
    static byte[] unhex(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            out[i] = (byte) (high * 16 + low);
        }
        return out;
    }

    private static String base58(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        BigInteger value = new BigInteger(1, bytes);
        BigInteger base = BigInteger.valueOf(58);
        while (value.signum() > 0) {
            BigInteger[] division = value.divideAndRemainder(base);
            out.append(ALPHABET.charAt(division[1].intValue()));
            value = division[0];
        }
        for (int i = 0; i < bytes.length && bytes[i] == 0; i++) {
            out.append('1');
        }
        return out.reverse().toString();
    }

    private static byte[] unbase58(String text) {
        BigInteger value = BigInteger.ZERO;
        int zeros = 0;
        for (int i = 0; i < text.length(); i++) {
            int digit = ALPHABET.indexOf(text.charAt(i));
            if (digit < 0) {
                return null;
            }
            if (value.signum() == 0 && digit == 0) {
                zeros++;
            }
            value = value.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(digit));
        }
        byte[] magnitude = value.signum() == 0 ? new byte[0] : value.toByteArray();
        int skip = magnitude.length > 0 && magnitude[0] == 0 ? 1 : 0;
        byte[] out = new byte[zeros + magnitude.length - skip];
        System.arraycopy(magnitude, skip, out, zeros, magnitude.length - skip);
        return out;
    }
}
