package app.crypto.base;

import app.crypto.core.ScriptBase;

/**
 * The one network the wallet keys belong to. WIF strings only round-trip inside the app, so the
 * header is the usual main-net one.
 */
public final class Networks {
    private static final ScriptBase MAIN = new ScriptBase(128);

    public static ScriptBase get() {
        return MAIN;
    }
}
