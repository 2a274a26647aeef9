package app.crypto.core;

/**
 * Network parameters; only the header byte of WIF private keys is used.
 */
public class ScriptBase {
    public final int wifHeader;

    public ScriptBase(int wifHeader) {
        this.wifHeader = wifHeader;
    }

    /**
     * The main-net header, as Networks uses.
     */
    public ScriptBase() {
        this(128);
    }
}
