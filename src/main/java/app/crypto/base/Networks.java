package app.crypto.base;

import app.crypto.core.NetworkParameters;

/**
 * The one network the wallet keys belong to. WIF strings only round-trip inside the app, so the
 * header is the usual main-net one.
 */
public final class Networks {
    /**
     * Built once, and every caller gets this same instance.
     */
    private static final NetworkParameters MAIN = new NetworkParameters(128);

    public static NetworkParameters get() {
        return MAIN;
    }
}
