/*
 * Lazily builds one EncryptedSharedPreferences instance and exposes static read and write helpers
 * over it. getPrefs checks the MasterKeys AES256-GCM spec, creates the matching AES key in the
 * Android keystore if its alias is absent, and opens the "encrypted_shared_prefs" file with that
 * alias. The result is cached in cachedPrefs. Every helper goes through getPrefs, so whichever is
 * called first pays for the key setup, and later calls reuse the cached object.
 */
package app.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.prirotia.PFApplication;

import e.d.c.a.c0.AppHelpers;

import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

/**
 * SharedPreferences encrypted with a key kept in the Android keystore.
 */
public final class SecurePrefs {
    /**
     * Null until a getPrefs call completes, then shared by every helper. A failed setup leaves it
     * null, so the next call tries the whole setup again.
     */
    public static SharedPreferences cachedPrefs;
    /**
     * The methods are static and the instance holds no state; it only lets callers write
     * SecurePrefs.INSTANCE.putString2(...).
     */
    public static final SecurePrefs INSTANCE = new SecurePrefs();

    public static SharedPreferences getPrefs(Context context) {
        try {
            if (cachedPrefs == null) {
                KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;
                int keySize = spec.getKeySize();
                if (keySize != 256) {
                    throw new IllegalArgumentException("invalid key size, want 256 bits got " + keySize + " bits");
                } else {
                    String[] blockModes = spec.getBlockModes();
                    if (blockModes.equals(new String[]{"GCM"})) {
                        throw new IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes()));
                    } else {
                        int purposes = spec.getPurposes();
                        // 3 is PURPOSE_ENCRYPT (1) or-ed with PURPOSE_DECRYPT (2), so a spec
                        // lacking either purpose is refused before any keystore work.
                        if (purposes != 3) {
                            throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + purposes);
                        } else {
                            String[] encryptionPaddings = spec.getEncryptionPaddings();
                            if (encryptionPaddings.equals(new String[]{"NoPadding"})) {
                                throw new IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(spec.getEncryptionPaddings()));
                            } else {
                                String alias = spec.getKeystoreAlias();

                                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");

                                // The AndroidKeyStore provider is loaded with a null parameter
                                // because it has no stream or password.
                                ks.load(null);

                                // A key is generated only when the alias is missing, so an
                                // existing keystore key, and the data already encrypted with it,
                                // is kept across calls and restarts.
                                if (!ks.containsAlias(alias)) {
                                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                                    keyGenerator.init(spec);
                                    keyGenerator.generateKey();
                                }
                                // Entry names are encrypted with AES256-SIV and values with
                                // AES256-GCM, both under the alias that was just checked or
                                // created.
                                cachedPrefs = EncryptedSharedPreferences.create(
                                        "encrypted_shared_prefs",
                                        spec.getKeystoreAlias(),
                                        context,
                                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                                );
                            }
                        }
                    }
                }
            }
            return cachedPrefs;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked keystore and I/O exceptions escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @NonNull
    public static String getString2(@NonNull Context context, @NonNull String key, @NonNull String defaultValue) {
        // With a non-null default, a missing key already yields defaultValue; the check below
        // turns any null into "" so the @NonNull return holds.
        String string = getPrefs(context).getString(key, defaultValue);
        if (string == null) {
            string = "";
        }
        return string;
    }

    public static boolean getBoolean2(@NonNull Context context, @NonNull String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void putString2(@NonNull Context context, @NonNull String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read straight afterwards sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean2(@NonNull Context context, @NonNull String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }


    public static String getToken() {
        Context context = AppHelpers.appContext();
        // A missing entry gives "", the same value clearTokens writes.
        return getString2(context, "token", "");
    }

    /**
     * Writes empty strings instead of removing the entries, so getToken returns "" afterwards
     * either way.
     */
    public static void clearTokens() {
        Context context = PFApplication.Companion.getAppContext();
        putString2(context, "token", "");
        putString2(context, "refresh_token", "");
    }

    public static String getString(@NonNull Context context, @NonNull String key, @NonNull String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static void putString(@NonNull Context context, @NonNull String key, String value) {
        putString2(context, key, value);
    }

    public static void putLong(@NonNull Context context, @NonNull String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(@NonNull Context context, @NonNull String key, boolean defaultValue) {
        return getBoolean2(context, key, defaultValue);
    }

    public static void putBoolean(@NonNull Context context, @NonNull String key, boolean value) {
        putBoolean2(context, key, value);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T makes the compiler treat the throw as unchecked. The RuntimeException
        // return type is never produced; it only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
