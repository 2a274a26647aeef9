package e.a.a.pin;

import com.prirotia.presentation.pin.BaseBiometricActivity;

/**
 * Holds the PIN screen that the main flow started from, for PinFlowCallback.
 */
public final class PinFlow {

    public final BaseBiometricActivity activity;

    public PinFlow(BaseBiometricActivity activity) {
        // Fixed here, so the callback reaches the starting screen.
        this.activity = activity;
    }
}
