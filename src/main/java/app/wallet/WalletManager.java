/*
 * Manages the app's single wallet through static methods that share WalletStorage.currentWallet
 * and SecurePrefs entries. Loading, saving, importing, encrypting and decrypting each run on a new
 * thread. Three of them post their callbacks to the main looper, while saveWalletAsync and
 * encryptWalletAsync call back on the worker thread. getWalletAddress, the key getters and
 * signHashHex all read the loaded wallet, so a wallet must be set first.
 */
package app.wallet;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crypto.core.KeyEncoding;
import app.crypto.core.ECKey;
import app.crypto.core.Sha256Hash;
import app.crypto.digest.KeyCrypter;
import app.secure.SecurePrefs;
import e.a.q.listeners.ErrorCallback;
import e.a.q.listeners.ExtendedCallback;

import com.prirotia.presentation.base.BaseActivity;

import e.d.c.a.c0.AppHelpers;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.digest.Kdf;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;

public class WalletManager {
    /**
     * Set to true by compareAndSet when loadOrCreateWalletAsync posts its success callback; this
     * class never resets it.
     */
    public static AtomicBoolean walletLoaded = new AtomicBoolean(false);
    /**
     * Set to true after saveWalletAsync has stored both keys and onMessage has returned.
     */
    public static AtomicBoolean farmKeySaved = new AtomicBoolean(false);

    /**
     * The secp256k1 parameters from BouncyCastle's SECNamedCurves, looked up by name and then by
     * OID.
     */
    public static final X9ECParameters curveParams;
    /**
     * Uppercase digits that signHashHex uses to hex-encode bytes.
     */
    public static final char[] HEX_CHARS;

    static {
        Long.valueOf(100000L);
        X9ECParameters params = null;
        DERObjectIdentifier oid = SECNamedCurves.getOID("secp256k1");
        if (oid != null) {
            X9ECParameters byOid = SECNamedCurves.getByOID(oid);
            if (byOid != null) {
                params = byOid;
            }
        }

        curveParams = params;
        new ECDomainParameters(curveParams.getCurve(), curveParams.getG(), curveParams.getN(), curveParams.getH());

        HEX_CHARS = "0123456789ABCDEF".toCharArray();
    }
    /**
     * Clears the in-memory wallet and sets "public key" to null, then deletes three files in the
     * auth directory. Each delete has its own try, so one failure does not stop the rest. The
     * "wallet_private_seed" entry is left in place, so loadOrCreateWalletAsync rebuilds that key
     * the next time it runs.
     */
    public static void clearWallet(@NonNull Context context) {
        WalletStorage.currentWallet = null;
        WalletStorage.setPublicKey(context, null);
        try {
            AppHelpers.deleteFile(WalletStorage.authFile(context, "gson_transaction.dat"));
        } catch (Exception ae) {
            ae.printStackTrace();
        }
        try {
            AppHelpers.deleteFile(WalletStorage.authFile(context, "token.dat"));
        } catch (Exception ae) {
            ae.printStackTrace();
        }
        try {
            AppHelpers.deleteFile(WalletStorage.authFile(context, "wallet.dat"));
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    /**
     * Builds a 27-byte value and passes it to KeyEncoding.encode. It joins a 3-byte prefix from
     * fixed bits and the network id, the 20-byte RIPEMD-160 of Sha256Hash.hash of the public key,
     * and a 4-byte checksum. Outside a BaseActivity, currentWallet is read without a check, so a
     * wallet must already be loaded.
     */
    public static String getWalletAddress(Context context) {
        // Inside an activity nothing is derived until a wallet is loaded
        if (context instanceof BaseActivity && WalletStorage.currentWallet == null) {
            return null;
        }
        byte onlineMode = 51;
        String networkId = WalletStorage.getNetworkId(context);
        // The first two characters, the "0x" of the default, are dropped before the rest is parsed
        // as hex.
        String hex = networkId.substring(2);
        int networkInt = Integer.parseInt(hex, 16);

        String networkBits = Integer.toBinaryString(networkInt);

        StringBuilder paddedNetworkBits = new StringBuilder(networkBits);

        // Left-pads the id's binary form with zeros to 10 bits. With the default "0x0A8", 168 is
        // "10101000", which becomes "0010101000".
        for (int bits = networkBits.length(); bits < 10; ++bits) {
            paddedNetworkBits.insert(0, 0);
        }
        final String fixedBits = "00000010110100";
        // The result is 24 bits. For the default id this is 00000010 11010000 10101000, so
        // toByteArray returns 0x02, 0xD0, 0xA8. The id must stay below 1024 for the prefix to
        // remain three bytes.
        String prefixBits = fixedBits + paddedNetworkBits.toString();


        BigInteger prefix = new BigInteger(prefixBits, 2);
        byte[] hashPrefix = prefix.toByteArray();

        byte[] pubKeyHash = Sha256Hash.hash(WalletStorage.currentWallet.key.getPubKey());
        RIPEMD160Digest ripemd160 = new RIPEMD160Digest();
        ripemd160.update(pubKeyHash, 0, pubKeyHash.length);
        byte[] hashBytes = new byte[20];
        ripemd160.doFinal(hashBytes, 0);

        // 51 - 28 = 23 bytes: the 3-byte prefix followed by the 20-byte hash.
        byte[] versionedHash = new byte[onlineMode - 28];
        System.arraycopy(hashPrefix, 0, versionedHash, 0, hashPrefix.length);
        System.arraycopy(hashBytes, 0, versionedHash, hashPrefix.length, hashBytes.length);

        // Only the first 4 bytes of this double hash are kept as the checksum.
        byte[] hash = Sha256Hash.hash(Sha256Hash.hash(versionedHash));
        byte[] checksum = new byte[4];

        System.arraycopy(hash, 0, checksum, 0, 4);

        // 4 + 23 = 27 bytes: the versioned hash followed by the checksum.
        byte[] result = new byte[4 + (onlineMode - 28)];
        System.arraycopy(versionedHash, 0, result, 0, versionedHash.length);
        System.arraycopy(checksum, 0, result, versionedHash.length, checksum.length);

        return KeyEncoding.encode(result);
    }

    @NonNull
    public static String getSerializedKey() {
        // This method and getPublicHexKey both return key.serialize() of the loaded wallet.
        return WalletStorage.currentWallet.key.serialize();
    }

    public static String getPublicHexKey() {
        return WalletStorage.currentWallet.key.serialize();
    }

    @NonNull
    public static String signHashHex(@NonNull String hashHex) {
        ECKey key = WalletStorage.currentWallet.key;
        int len = hashHex.length();
        byte[] hashBytes = new byte[len / 2];

        int byteIndex;
        // Expects an even-length hex string, where each pair of characters becomes one byte; for
        // example, "0a1b" gives 0x0A, 0x1B.
        for(int charIndex=0; charIndex < len; charIndex += 2) {
            byteIndex = charIndex / 2;
            int first = Character.digit(hashHex.charAt(charIndex), 16) << 4;
            byte second = (byte)(first + Character.digit(hashHex.charAt(charIndex + 1), 16));
            hashBytes[byteIndex] = second;
        }

        byte[] hashBytesReversed = new byte[hashBytes.length];

        // The bytes are reversed before signing, so "0a1b" is signed as 0x1B, 0x0A.
        for(int index = 0; index < hashBytes.length; ++index) {
            int i = hashBytes.length - 1 - index;
            hashBytesReversed[index] = hashBytes[i];
        }

        ECKey signature = key.sign(new Sha256Hash(hashBytesReversed));
        // These bytes come from getPrivKeyBytes of the object that sign returns, and they are what
        // gets hex-encoded.
        byte[] signatureBytes = signature.getPrivKeyBytes();

        char[] hexChars = new char[2 * signatureBytes.length];
        for(int c = 0; c < signatureBytes.length; ++c) {
            // Masking with 255 makes the byte unsigned, so (byte)0xF3 becomes 243 and is written
            // as "F3" from its high and low four bits.
            int value = signatureBytes[c] & 255;
            hexChars[c * 2] = HEX_CHARS[value >>> 4];
            hexChars[c * 2 + 1] = HEX_CHARS[value & 15];
        }

        return new String(hexChars);
    }

    /**
     * Stores the wallet's address, its encrypted key under "farm_private_key_encrypted" and its
     * encoded raw key under "wallet_private_seed". It then encrypts again and hands that string to
     * onMessage on the worker thread. Any exception, including one thrown by onMessage, leads to
     * onComplete.
     */
    public static void saveWalletAsync(
            @NonNull Context context,
            @NonNull Wallet wallet,
            @NonNull String password,
            @NonNull Kdf.Params kdfParams,
            @NonNull ExtendedCallback callback
    ) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The WIF round trip makes currentWallet a new Wallet object rather than the
                    // argument itself.
                    WalletStorage.setWallet(wallet.getPrivateKeyAsWif());

                    // getWalletAddress reads currentWallet, so it must run after setWallet.
                    WalletStorage.setPublicKey(context, getWalletAddress(context));

                    SecurePrefs.INSTANCE.putString2(context,
                            "farm_private_key_encrypted",
                            KeyCrypter.encrypt(wallet, password, 8192, AppHelpers.keyPepper(context), kdfParams)
                    );
                    SecurePrefs.INSTANCE.putString2(context,
                            "wallet_private_seed",
                            KeyEncoding.encode(wallet.key.getPrivKeyBytes())
                    );

                    String result = KeyCrypter.encrypt(wallet, password, 8192, AppHelpers.keyPepper(context), kdfParams);
                    callback.onMessage(result);

                    farmKeySaved.compareAndSet(false, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onComplete();
                }
            }
        });
        thread.start();
    }

    /**
     * Chooses a path from storage. With no "wallet.dat" and no stored seed, a random wallet is
     * created and its seed saved. With a seed, the wallet is rebuilt from it. With only the file,
     * currentWallet is left as it is. Afterwards onMessage("") is posted and walletLoaded is set;
     * if saving a new seed fails, onComplete is posted instead and the method returns early.
     */
    public static void loadOrCreateWalletAsync(final @NonNull Context context, final @NonNull ExtendedCallback callback) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String currentSeed = SecurePrefs.INSTANCE.getString2(context,
                        "wallet_private_seed",
                        ""
                );
                if (!WalletStorage.authFile(context, "wallet.dat").exists() && TextUtils.isEmpty(currentSeed)) {
                    WalletStorage.currentWallet = new Wallet();

                    // The address is stored before the seed write, so if that write fails the new
                    // key exists only in memory.
                    WalletStorage.setPublicKey(context, getWalletAddress(context));

                    try {
                        SecurePrefs.INSTANCE.putString2(context,
                                "wallet_private_seed",
                                KeyEncoding.encode(WalletStorage.currentWallet.key.getPrivKeyBytes())
                        );

                    } catch (Exception e) {
                        (new Handler(context.getMainLooper())).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete();
                            }
                        });
                        e.printStackTrace();
                        return;
                    }
                } else if (!TextUtils.isEmpty(currentSeed)) {
                    byte[] seed = KeyEncoding.decode(
                            SecurePrefs.INSTANCE.getString2(context,
                                    "wallet_private_seed",
                                    "")
                    );
                    // This path rebuilds the wallet from raw bytes, not from the WIF string that
                    // the save and import paths use.
                    WalletStorage.currentWallet = new Wallet(seed);
                    WalletStorage.setPublicKey(context, getWalletAddress(context));

                }

                (new Handler(context.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMessage("");
                        walletLoaded.compareAndSet(false, true);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Decrypts with the same 8192 and keyPepper arguments that the encrypt calls use, makes the
     * result currentWallet and posts onSuccess(""). Any exception posts onError instead. Nothing
     * is written to SecurePrefs, and "public key" is not updated.
     */
    public static void decryptWalletAsync(
            @NonNull Context context,
            @NonNull String encryptedData,
            @NonNull String password,
            @NonNull Kdf.Params kdfParams,
            @NonNull ErrorCallback callback
    ) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Wallet wallet = KeyCrypter.decrypt(
                            encryptedData,
                            password,
                            8192,
                            AppHelpers.keyPepper(context),
                            kdfParams
                    );

                    WalletStorage.setWallet(wallet.getPrivateKeyAsWif());

                    (new Handler(context.getMainLooper())).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess("");
                        }
                    });

                } catch (Exception ex) {
                    (new Handler(context.getMainLooper())).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        })).start();

    }

    /**
     * Nothing is stored; the encrypted string is only handed to onMessage. Any exception,
     * including one from onMessage, leads to onComplete.
     */
    public static void encryptWalletAsync(@NonNull Context context,
                                       @NonNull String password,
                                       @NonNull Kdf.Params kdfParams,
                                       @NonNull ExtendedCallback callback) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Encrypts the current wallet again under the given PIN. The callback
                    // runs on the worker thread.
                    String result = KeyCrypter.encrypt(WalletStorage.currentWallet, password, 8192, AppHelpers.keyPepper(context), kdfParams);
                    callback.onMessage(result);
                } catch (Exception ex) {
                    callback.onComplete();
                }

            }
        })).start();
    }

    /**
     * Stores the same entries as saveWalletAsync but posts its callbacks to the main thread. It
     * reports success with onMessage("") instead of the encrypted string and leaves farmKeySaved
     * unchanged.
     */
    public static void importWalletAsync(
            @NonNull Context context,
            @NonNull Wallet wallet,
            @NonNull String password,
            @NonNull Kdf.Params kdfParams,
            @NonNull ExtendedCallback callback
    ) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The in-memory wallet and the stored keys all come from the wallet argument.
                    WalletStorage.setWallet(wallet.getPrivateKeyAsWif());
                    // Must follow setWallet, since getWalletAddress reads the wallet that
                    // setWallet sets.
                    WalletStorage.setPublicKey(context, getWalletAddress(context));
                    SecurePrefs.INSTANCE.putString2(context,
                            "farm_private_key_encrypted",
                            KeyCrypter.encrypt(wallet, password, 8192, AppHelpers.keyPepper(context), kdfParams)
                    );
                    SecurePrefs.INSTANCE.putString2(context,
                            "wallet_private_seed",
                            KeyEncoding.encode(wallet.key.getPrivKeyBytes())
                    );

                    (new Handler(context.getMainLooper())).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMessage("");
                        }
                    });

                } catch (Exception ex) {
                    (new Handler(context.getMainLooper())).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete();
                        }
                    });
                    ex.printStackTrace();
                }
            }
        })).start();
    }
}
