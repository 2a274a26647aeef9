/*
 * Callback that reports only whether an action succeeded or failed, carrying no data.
 */
package app.biometric;

public interface ActionListener {

    void onSuccess();

    void onFailure();
}
