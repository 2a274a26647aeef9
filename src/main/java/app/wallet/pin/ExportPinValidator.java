/*
 * Combines the pin and confirmation texts into one flag for the export-pin screen. The flag is
 * true only when both texts are non-empty and the pin satisfies the activity's length and format
 * rules.
 */
package app.wallet.pin;

import com.prirotia.presentation.wallet.WalletExportPinActivity;

import e.a.a.ui.validation.ValidationState;
import kotlin.jvm.internal.Intrinsics;

public final class ExportPinValidator implements io.reactivex.functions.BiFunction<Object, Object, Boolean> {
    public final WalletExportPinActivity activity;

    @Override
    public Boolean apply(Object object, Object object2) {
        String pin = (String) object;
        String pinConfirm = (String) object2;
        Intrinsics.checkParameterIsNotNull(pin, "pin");
        Intrinsics.checkParameterIsNotNull(pinConfirm, "pinConfirm");
        // Both rules are applied to the entered pin
        return pin.length() > 0 && pinConfirm.length() > 0
                && this.activity.lengthRule.validate(pin) == ValidationState.VALID
                && this.activity.formatRule.validate(pin) == ValidationState.VALID;
    }

    public ExportPinValidator(WalletExportPinActivity walletExportPinActivity) {
        this.activity = walletExportPinActivity;
    }
}
