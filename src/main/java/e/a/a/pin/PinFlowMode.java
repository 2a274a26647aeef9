/*
 * The five modes a PIN screen can run in.
 */
package e.a.a.pin;

public enum PinFlowMode {
    CREATE,
    ENTER,
    ALLOW_BIOMETRIC,
    CHANGE,
    CHANGE_PIN_ENTER
}
