/*
 * Adapts a java.security.MessageDigest to the Digest type. Each call is forwarded to the wrapped
 * instance, and the instance itself is returned for chaining.
 */
package app.crypto.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.util.CryptoException;

public final class JcaDigest extends Digest {

    public final MessageDigest md;

    /**
     * Looks up the algorithm by name and rethrows NoSuchAlgorithmException as CryptoException,
     * which needs no throws clause here.
     */
    public static Digest create(String algorithm) {
        Digest digest;
        try {
            digest = new JcaDigest(MessageDigest.getInstance(algorithm));
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e);
        }
        return digest;
    }

    @Override
    public final byte[] digest() {
        // MessageDigest.digest resets the wrapped digest, so it starts a new message just as the
        // other Digest classes do after finishing.
        return md.digest();
    }

    @Override
    public final byte[] digest(byte... bytes) {
        return md.digest(bytes);
    }

    @Override
    public final Digest reset() {
        md.reset();
        return this;
    }

    @Override
    public final Digest update(byte b) {
        md.update(b);
        return this;
    }

    @Override
    public final Digest update(byte... bytes) {
        md.update(bytes);
        return this;
    }

    @Override
    public final Digest update(byte[] bytes, int offset, int length) {
        md.update(bytes, offset, length);
        return this;
    }

    public JcaDigest(MessageDigest messageDigest) {
        // The name and output length come from the MessageDigest, and the JCA allows
        // getDigestLength to report 0 when a provider cannot tell.
        super(messageDigest.getAlgorithm(), messageDigest.getDigestLength());
        md = messageDigest;
    }
}
