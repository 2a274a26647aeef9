package app.crypto.digest;

import app.crypto.core.ECKey;
import app.crypto.core.Sha256Hash;
import app.wallet.Wallet;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * PIN-encrypted export text of a wallet's private key: 66 symbols of a 24-letter alphabet, shown
 * in 16 dash-separated groups of 4 and one of 2 (82 characters).
 *
 * The 66 symbols hold 37 bytes: a random nonce byte in clear, then the 32 key bytes and the first
 * 4 bytes of SHA-256(key), XORed with 36 bytes of Pbkdf2 (Hmac over SHA-1, cost iterations) of the
 * PIN over salt + nonce. A wrong PIN breaks the 4-byte check and decrypt throws.
 */
public final class KeyCrypter {
    private static final String ALPHABET = "3479ACDEFHJKLMNPQRTUVWXY";
    private static final BigInteger BASE = BigInteger.valueOf(ALPHABET.length());
    /**
     * 66 base-24 digits cover any 37-byte value: 24^66 is about 2^302.6, which exceeds 2^296.
     */
    private static final int SYMBOLS = 66;
    private static final int PAYLOAD = 37;
    private static final Key<Mac> HMAC_SHA1 = keyBytes -> new Hmac(keyBytes, JcaDigest.create("SHA-1"), 64);

    public static String encrypt(Wallet wallet, String pin, int cost, byte[] salt, Kdf.Params params) {
        byte[] payload = new byte[PAYLOAD];
        // The nonce goes into the salt, so the same key and PIN give different texts.
        payload[0] = (byte) ECKey.RANDOM_SOURCE.nextInt(256);
        byte[] key = wallet.key.getPrivKeyBytes();
        System.arraycopy(key, 0, payload, 1, 32);
        System.arraycopy(Sha256Hash.hash(key), 0, payload, 33, 4);
        applyKeystream(payload, pin, cost, salt, params);

        BigInteger value = new BigInteger(1, payload);
        StringBuilder text = new StringBuilder();
        // Always exactly 66 symbols, with leading zero digits written as the first letter.
        for (int i = 0; i < SYMBOLS; i++) {
            BigInteger[] qr = value.divideAndRemainder(BASE);
            text.insert(0, ALPHABET.charAt(qr[1].intValue()));
            value = qr[0];
        }
        // Inserting from the right keeps the earlier positions valid. Dashes go at 64, 60 and so
        // on down to 4, giving 16 groups of 4 and then 2.
        for (int i = SYMBOLS - 2; i > 0; i -= 4) {
            text.insert(i, '-');
        }
        return text.toString();
    }

    /**
     * Takes the text with or without dashes.
     */
    public static Wallet decrypt(String text, String pin, int cost, byte[] salt, Kdf.Params params) {
        String symbols = text.replace("-", "");
        if (symbols.length() != SYMBOLS) {
            throw new IllegalArgumentException("Wrong key length");
        }
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < SYMBOLS; i++) {
            int digit = ALPHABET.indexOf(symbols.charAt(i));
            if (digit < 0) {
                throw new IllegalArgumentException("Invalid key character at " + i);
            }
            value = value.multiply(BASE).add(BigInteger.valueOf(digit));
        }
        // A value of 2^296 or more would need a 38th byte.
        if (value.bitLength() > PAYLOAD * 8) {
            throw new IllegalArgumentException("Key out of range");
        }
        // A right-aligned copy, since toByteArray may add a sign byte or drop leading zeros.
        byte[] bytes = value.toByteArray();
        byte[] payload = new byte[PAYLOAD];
        int length = Math.min(bytes.length, PAYLOAD);
        System.arraycopy(bytes, bytes.length - length, payload, PAYLOAD - length, length);

        // XOR is its own inverse, so the same PIN, cost, salt and nonce restore the key bytes.
        applyKeystream(payload, pin, cost, salt, params);
        byte[] key = Arrays.copyOfRange(payload, 1, 33);
        if (!Arrays.equals(Arrays.copyOf(Sha256Hash.hash(key), 4), Arrays.copyOfRange(payload, 33, PAYLOAD))) {
            throw new IllegalArgumentException("Wrong PIN");
        }
        return new Wallet(key);
    }

    // XORs bytes 1..36 with the PIN's keystream; byte 0 is the nonce.
    private static void applyKeystream(byte[] payload, String pin, int cost, byte[] salt, Kdf.Params params) {
        // The salt plus the nonce in clear. The nonce is never XORed, so decrypt can rebuild this
        // salt.
        byte[] nonceSalt = Arrays.copyOf(salt, salt.length + 1);
        nonceSalt[salt.length] = payload[0];
        // 36 bytes, one for each encrypted byte.
        byte[] stream = new Pbkdf2(HMAC_SHA1, cost, PAYLOAD - 1)
                .deriveKey(pin.getBytes(StandardCharsets.UTF_8), nonceSalt, params);
        for (int i = 1; i < PAYLOAD; i++) {
            payload[i] ^= stream[i - 1];
        }
    }
}
