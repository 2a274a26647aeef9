/*
 * Callback for the PIN flow: completion finishes its activity, and any message opens the license
 * check.
 */
package e.a.a.pin;

import e.a.q.listeners.ExtendedCallback;

public final class PinFlowCallback implements ExtendedCallback {

    public final PinFlow owner;
    public PinFlowCallback(PinFlow pinFlow) {
        this.owner = pinFlow;
    }

    @Override
    public void onComplete() {
        owner.activity.finish();
    }
    @Override
    public void onMessage(String str) {
        // The message text is ignored.
        owner.activity.openLicenseCheck();
    }
}
