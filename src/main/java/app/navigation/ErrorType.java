/*
 * Maps each error or prompt constant to a newly built dialog fragment, so callers can name a
 * dialog by constant instead of by class. The only behaviour is getInstance, a switch that
 * constructs the dialog class paired with the constant it is called on. No state is shared between
 * calls or constants.
 */
package app.navigation;

import app.auth.dialogs.AccountBlockedDialog;
import app.auth.dialogs.LoginFailedDialog;
import app.auth.dialogs.OtpAttemptsEndedDialog;
import app.auth.dialogs.OtpExpiredDialog;
import app.auth.dialogs.OtpInvalidDialog;
import app.auth.dialogs.TermsOfServiceDialog;
import app.biometric.BiometricDialogFragment;
import app.dialog.IncorrectPrivateKeyDialog;
import app.dialog.listener.LogoutDialog;
import app.farm.FillUpFragment;
import app.farm.IncreaseMaxLoadDialog;
import app.smartcontract.sign.MaxLimitDialog;
import app.smartcontract.sign.SignSmartContractDialog;
import app.confirm.ConfirmTransactionDialogFragment;
import app.transaction.completed.TransactionCompletedDialog;
import app.wallet.pin.AccountInfoDialog;
import app.wallet.pin.EnterTransportPinDialog;

import kotlin.NoWhenBranchMatchedException;
import androidx.fragment.app.DialogFragment;

/**
 * Seventeen constants, each paired with exactly one dialog class in getInstance; the switch cases
 * follow a different order from these declarations, which has no effect because dispatch is by
 * constant, not by position.
 */
public enum ErrorType {
    FILL_UP_FARM,
    INCREASE_MAX_LOAD,
    SIGN_SMART_CONTRACT,
    EXCEEDED_MAX_LIMIT_OF_SMART_CONTRACT,
    ACCOUNT_INFO,
    ENTER_TRANSPORT_PIN,
    SET_BIOMETRIC_LOGIN,
    CONFIRM_TRANSACTION,
    TRANSACTION_COMPLETED,
    LOGOUT,
    INCORRECT_PRIVATE_KEY,
    INVALID_OTP,
    OTP_ATTEMPTS_ENDED,
    OTP_EXPIRED,
    OAUTH_TERMS_NOT_ACCEPTED,
    LOGIN_BLOCKED,
    USER_BLOCKED;

    /**
     * Constructs the dialog through the switch below and returns it without caching, so two calls
     * for the same constant give two separate fragments. This method attaches no arguments, and
     * callers receive it ready to configure or show.
     */
    public final DialogFragment getInstance() {
        DialogFragment dialog;
        switch (this) {
            case FILL_UP_FARM:
                dialog = new FillUpFragment();
                break;
            case INCREASE_MAX_LOAD:
                dialog = new IncreaseMaxLoadDialog();
                break;
            case SIGN_SMART_CONTRACT:
                dialog = new SignSmartContractDialog();
                break;
            case EXCEEDED_MAX_LIMIT_OF_SMART_CONTRACT:
                dialog = new MaxLimitDialog();
                break;
            case ACCOUNT_INFO:
                dialog = new AccountInfoDialog();
                break;
            case ENTER_TRANSPORT_PIN:
                dialog = new EnterTransportPinDialog();
                break;
            case LOGOUT:
                dialog = new LogoutDialog();
                break;
            case INCORRECT_PRIVATE_KEY:
                dialog = new IncorrectPrivateKeyDialog();
                break;
            case CONFIRM_TRANSACTION:
                dialog = new ConfirmTransactionDialogFragment();
                break;
            case TRANSACTION_COMPLETED:
                dialog = new TransactionCompletedDialog();
                break;
            // SET_BIOMETRIC_LOGIN is declared seventh but handled after TRANSACTION_COMPLETED, and
            // the mapping is unaffected.
            case SET_BIOMETRIC_LOGIN:
                dialog = new BiometricDialogFragment();
                break;
            case INVALID_OTP:
                dialog = new OtpInvalidDialog();
                break;
            case OTP_ATTEMPTS_ENDED:
                dialog = new OtpAttemptsEndedDialog();
                break;
            case OTP_EXPIRED:
                dialog = new OtpExpiredDialog();
                break;
            case OAUTH_TERMS_NOT_ACCEPTED:
                dialog = new TermsOfServiceDialog();
                break;
            case LOGIN_BLOCKED:
                dialog = new LoginFailedDialog();
                break;
            case USER_BLOCKED:
                dialog = new AccountBlockedDialog();
                break;
            // Every declared constant has a case above, so this throws only if a constant is added
            // without a matching case; such a change still compiles and fails at runtime, the
            // first time getInstance is called for that constant.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return dialog;
    }
}
