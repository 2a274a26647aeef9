/*
 * Holds one key pair together with the network parameters from Networks.get(). The key can be a
 * new random key, one built from raw private-key bytes, or one parsed from a string.
 */
package app.wallet;

import app.crypto.base.Networks;
import app.crypto.core.KeyEncoding;
import app.crypto.core.ECKey;
import app.crypto.core.NetworkParameters;
import app.crypto.core.WifPrivateKey;

public class Wallet {

    public final NetworkParameters networkParams;
    public ECKey key;

    public Wallet() {
        networkParams = Networks.get();
        key = new ECKey(ECKey.RANDOM_SOURCE);
    }

    public Wallet(byte[] data) {
        networkParams = Networks.get();
        key = ECKey.fromPrivate(data);
    }

    /**
     * The private key in WIF form.
     */
    public String getPrivateKeyAsWif() {
        return key.getPrivateKeyAsWif(networkParams);
    }


    public Wallet(String data) {
        networkParams = Networks.get();
        ECKey checkedKey;
        // A string of 51 or 52 characters is read as a WIF key, and its compressed flag decides
        // whether the key is decompressed. Any other length is decoded by KeyEncoding.decodeKey.
        if (data.length() != 51 && data.length() != 52) {
            checkedKey = ECKey.fromPrivate(KeyEncoding.decodeKey(data));
        } else {
            WifPrivateKey wifKey = new WifPrivateKey(networkParams, data);
            checkedKey = ECKey.fromPrivate(wifKey.bytes);
            if (!wifKey.compressed) {
                checkedKey = checkedKey.decompress();
            }
        }

        key = checkedKey;
    }
}
