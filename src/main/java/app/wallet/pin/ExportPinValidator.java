package app.wallet.pin;

import com.prirotia.presentation.wallet.WalletExportPinActivity;

import e.a.a.ui.validation.ValidationState;
import k.y.c.j;

/**
 * Combines the pin and confirmation streams into one boolean for the export screen.
 */
public final class ExportPinValidator<T1, T2, R> implements p.a.r.b {
    public final WalletExportPinActivity activity;

    @Override
    public Object a(Object object, Object object2) {
        String pin = (String) object;
        String pinConfirm = (String) object2;
        // The pin and its confirmation must both be non-null.
        j.d(pin, "pin");
        j.d(pinConfirm, "pinConfirm");
        // Both rules are applied to the entered pin
        return pin.length() > 0 && pinConfirm.length() > 0
                && this.activity.lengthRule.validate(pin) == ValidationState.VALID
                && this.activity.formatRule.validate(pin) == ValidationState.VALID;
    }

    public ExportPinValidator(WalletExportPinActivity walletExportPinActivity) {
        this.activity = walletExportPinActivity;
    }
}
