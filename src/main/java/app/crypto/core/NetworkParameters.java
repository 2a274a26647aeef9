package app.crypto.core;

/**
 * Network parameters; only the header byte of WIF private keys is used.
 */
public class NetworkParameters {
    /**
     * Compared as 0 to 255 with the unsigned first WIF byte.
     */
    public final int wifHeader;

    public NetworkParameters(int wifHeader) {
        this.wifHeader = wifHeader;
    }

    /**
     * The main-net header, as Networks uses.
     */
    public NetworkParameters() {
        this(128);
    }
}
