/*
 * encode treats the bytes as one big unsigned number and writes its base-58 digits, and decode
 * reverses this. Leading zero bytes and leading '1' characters map one to one, because the number
 * alone would lose them. encodeKey appends four check bytes before encoding, and decodeKey strips
 * them and throws if they do not match.
 */
package app.crypto.core;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Base58 text, plain (encode/decode) and with a 4-byte double SHA-256 checksum (encodeKey/decodeKey).
 */
public final class KeyEncoding {
    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final BigInteger BASE = BigInteger.valueOf(58);

    public static String encode(byte[] input) {
        StringBuilder out = new StringBuilder();
        BigInteger value = new BigInteger(1, input);
        // Digits come out least significant first and are reversed at the end. For example, {0x00,
        // 0x01} gives '2', then one '1' for the zero byte, which reverses to "12".
        while (value.signum() > 0) {
            BigInteger[] qr = value.divideAndRemainder(BASE);
            out.append(ALPHABET.charAt(qr[1].intValue()));
            value = qr[0];
        }
        // Each leading zero byte is kept as one leading '1'
        for (int i = 0; i < input.length && input[i] == 0; i++) {
            out.append(ALPHABET.charAt(0));
        }
        return out.reverse().toString();
    }

    public static byte[] decode(String input) {
        BigInteger value = BigInteger.ZERO;
        int zeros = 0;
        for (int i = 0; i < input.length(); i++) {
            int digit = ALPHABET.indexOf(input.charAt(i));
            if (digit < 0) {
                throw new IllegalArgumentException("Invalid Base58 character at " + i);
            }
            // Counts '1's only while they form an unbroken run from the start.
            if (digit == 0 && zeros == i) {
                zeros++;
            }
            value = value.multiply(BASE).add(BigInteger.valueOf(digit));
        }
        byte[] bytes = value.toByteArray();
        // Drops the sign byte that toByteArray may put in front. For "12", the value 1 gives
        // {0x01}, and one zero is put back in front, giving {0x00, 0x01}. An empty string yields
        // an empty array.
        int start = bytes[0] == 0 ? 1 : 0;
        byte[] out = new byte[zeros + bytes.length - start];
        System.arraycopy(bytes, start, out, zeros, bytes.length - start);
        return out;
    }

    public static String encodeKey(byte[] payload) {
        byte[] out = Arrays.copyOf(payload, payload.length + 4);
        System.arraycopy(Sha256Hash.hash(Sha256Hash.hash(payload)), 0, out, payload.length, 4);
        return encode(out);
    }

    public static byte[] decodeKey(String input) {
        byte[] bytes = decode(input);
        // Fewer than 4 bytes cannot hold the check bytes.
        if (bytes.length < 4) {
            throw new IllegalArgumentException("Input too short");
        }
        byte[] payload = Arrays.copyOf(bytes, bytes.length - 4);
        byte[] check = Arrays.copyOf(Sha256Hash.hash(Sha256Hash.hash(payload)), 4);
        if (!Arrays.equals(check, Arrays.copyOfRange(bytes, payload.length, bytes.length))) {
            throw new IllegalArgumentException("Checksum does not validate");
        }
        return payload;
    }
}
