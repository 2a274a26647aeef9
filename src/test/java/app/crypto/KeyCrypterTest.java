/*
 * Checks that KeyCrypter turns a wallet's private key into dash-grouped text under a PIN and back.
 * A fresh export round-trips with or without its dashes, a fixed earlier export still yields its
 * key, and a wrong PIN throws IllegalArgumentException.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.crypto.digest.KeyCrypter;
import app.wallet.Wallet;
import e.a.q.listeners.Callbacks;

import org.junit.Test;

public class KeyCrypterTest {
    /**
     * One fixed salt for every call, so the earlier export below decrypts with the same inputs it
     * was made with.
     */
    private static final byte[] SALT = "com.prirotia".getBytes();

    @Test
    public void exportTextRoundTrips() {
        Wallet wallet = new Wallet();
        String text = KeyCrypter.encrypt(wallet, "1234", 8192, SALT, Callbacks.emptyCallback);

        // The text must be 16 groups of four characters, each followed by a dash, then two more,
        // all drawn from the 24 characters listed.
        assertTrue(text, text.matches("([3479ACDEFHJKLMNPQRTUVWXY]{4}-){16}[3479ACDEFHJKLMNPQRTUVWXY]{2}"));
        assertEquals(wallet.getPrivateKeyAsWif(), KeyCrypter.decrypt(text, "1234", 8192, SALT, Callbacks.emptyCallback).getPrivateKeyAsWif());
        // Decrypt must also accept the text with all its dashes stripped.
        assertEquals(wallet.getPrivateKeyAsWif(),
                KeyCrypter.decrypt(text.replace("-", ""), "1234", 8192, SALT, Callbacks.emptyCallback).getPrivateKeyAsWif());
    }

    @Test
    public void aTextExportedEarlierStillImports() {
        // A text kept from an earlier export must still decrypt to the same key, so any change to
        // the text format or the key derivation fails here.
        Wallet wallet = KeyCrypter.decrypt("3CH4-3TFJ-3XWW-EH9J-QFLW-VM4E-RHWV-WQC3-M3RN-MT7X-HLCD-EQ3C-J3DW-PECC-YHU9-LQHA-CQ",
                "1234", 8192, SALT, Callbacks.emptyCallback);
        assertEquals("KwBqpOnzD8vyRDOmroA2jS3ZY7TGd7p5CXDB3vAIkgocqhRdLSVw", wallet.getPrivateKeyAsWif());
    }

    @Test(expected = IllegalArgumentException.class)
    public void wrongPinThrows() {
        String text = KeyCrypter.encrypt(new Wallet(), "1234", 8192, SALT, Callbacks.emptyCallback);
        // The PIN differs by one digit; decrypt must throw rather than return some other wallet.
        KeyCrypter.decrypt(text, "1235", 8192, SALT, Callbacks.emptyCallback);
    }
}
