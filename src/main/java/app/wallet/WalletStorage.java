/*
 * Holds the in-memory wallet that WalletManager works on and wraps the SecurePrefs entries for the
 * public key and network id.
 */
package app.wallet;

import android.content.Context;

import androidx.annotation.NonNull;

import app.secure.SecurePrefs;

import java.io.File;

public final class WalletStorage {
    public static Wallet currentWallet;

    public static String getPublicKey(@NonNull Context context) {
        return SecurePrefs.INSTANCE.getString2(context, "public key", "");
    }

    public static void setPublicKey(@NonNull Context context, String value) {
        SecurePrefs.INSTANCE.putString2(context, "public key", value);
    }

    public static String getNetworkId(@NonNull Context context) {
        // Without a stored entry the id is "0x0A8", which getWalletAddress turns into its
        // three-byte prefix.
        return SecurePrefs.INSTANCE.getString2(context, "blockchain network id instance key", "0x0A8");
    }

    public static void setWallet(@NonNull String data) {
        currentWallet = new Wallet(data);
    }

    public static File authFile(@NonNull Context context, @NonNull String filename) {
        // getDir creates the private "auth" directory if needed, so the returned file's parent
        // exists.
        return new File(context.getDir("auth", Context.MODE_PRIVATE).getAbsolutePath(), filename);
    }
}
