/*
 * Holds one shared static instance of an empty anonymous Kdf.Params subclass.
 */
package e.a.q.listeners;

import app.crypto.digest.Kdf;

public final class Callbacks {

    public static Kdf.Params emptyCallback = new Kdf.Params() {
    };

}
