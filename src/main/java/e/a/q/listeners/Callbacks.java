package e.a.q.listeners;

import app.crypto.digest.k_2;

public final class Callbacks {

    /**
     * This field is public and not final, so any caller can swap the shared instance for every
     * other user.
     */
    public static k_2.a emptyCallback = new k_2.a() {
    };

}
