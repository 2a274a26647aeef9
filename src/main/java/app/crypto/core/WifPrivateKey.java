package app.crypto.core;

import java.util.Arrays;

/**
 * A private key parsed from WIF: header byte, 32 key bytes, then 0x01 if the public key is
 * compressed, all in checked Base58.
 */
public class WifPrivateKey {
    public final byte[] bytes;
    public final boolean compressed;

    public WifPrivateKey(NetworkParameters params, String encoded) {
        byte[] payload = KeyEncoding.decodeKey(encoded);
        // The header is compared unsigned. A 34-byte payload whose last byte is not 1 is accepted
        // and read as uncompressed.
        if ((payload[0] & 0xFF) != params.wifHeader || (payload.length != 33 && payload.length != 34)) {
            throw new IllegalArgumentException("Not a WIF private key of this network");
        }
        bytes = Arrays.copyOfRange(payload, 1, 33);
        compressed = payload.length == 34 && payload[33] == 1;
    }
}
