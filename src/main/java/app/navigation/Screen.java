/*
 * Resolves each navigation constant to a class object through one switch in getScreenClass, so
 * other code can refer to a destination by constant. Unlike ErrorType, which builds a new dialog
 * on each call, this enum only returns class references and creates no instances. Each constant
 * maps to one class, and the enum holds no other state. The switch and the constant list must stay
 * in step: a constant without a case throws when resolved.
 */
package app.navigation;

import com.prirotia.MainActivity;
import com.prirotia.presentation.contract.SmartContractsActivity;
import com.prirotia.presentation.dashboard.DashboardActivity;
import com.prirotia.presentation.filter.FilterActivity;
import com.prirotia.presentation.login.AuthenticationActivity;
import com.prirotia.presentation.login.MainLoginActivity;
import com.prirotia.presentation.login.OtpConfirmationActivity;
import com.prirotia.presentation.packs.PacksActivity;
import com.prirotia.presentation.pin.AllowBiometricActivity;
import com.prirotia.presentation.pin.ChangeEnterPinActivity;
import com.prirotia.presentation.pin.ChangePinActivity;
import com.prirotia.presentation.pin.CreatePinActivity;
import com.prirotia.presentation.pin.EnterPinActivity;
import com.prirotia.presentation.pin.InitialPinActivity;
import com.prirotia.presentation.receive.ReceivePLCActivity;
import com.prirotia.presentation.settings.ContactUsActivity;
import com.prirotia.presentation.settings.SettingsActivity;
import com.prirotia.presentation.splash.SplashActivity;
import com.prirotia.presentation.stub.InternalServerErrorStubActivity;
import com.prirotia.presentation.stub.NoNetworkConnectionStubActivity;
import com.prirotia.presentation.stub.OAuthTermsNotAcceptedStubActivity;
import com.prirotia.presentation.transaction.SendTransactionActivity;
import com.prirotia.presentation.tutorial.TutorialActivity;
import com.prirotia.presentation.wallet.AccountBlockedActivity;
import com.prirotia.presentation.wallet.SetMainWalletActivity;
import com.prirotia.presentation.wallet.WalletCreateActivity;
import com.prirotia.presentation.wallet.WalletCreatedActivity;
import com.prirotia.presentation.wallet.WalletExportActivity;
import com.prirotia.presentation.wallet.WalletExportPinActivity;
import com.prirotia.presentation.wallet.WalletImportActivity;
import com.prirotia.presentation.wallet.WalletScreenActivity;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thirty-one constants, each with its own case in getScreenClass and each mapped to a different
 * class. Some pairs look alike but resolve to different classes, such as PIN_CHANGE and
 * CHANGE_PIN_ENTER, or EXPORT_WALLET_SET_PIN and EXPORT_WALLET.
 */
public enum Screen {
    SPLASH,
    AUTHENTICATION,
    MAIN_LOGIN,
    PIN_INITIAL,
    PIN_CREATE,
    PIN_ENTER,
    PIN_CHANGE,
    ALLOW_BIOMETRIC,
    CHANGE_PIN_ENTER,
    MAIN,
    IMPORT_WALLET,
    WALLET_SCREEN,
    WALLET_CREATE_PIN_SCREEN,
    WALLET_CREATED_SCREEN,
    DASHBOARD_SCREEN,
    SETTING_SCREEN,
    FILTER_SCREEN,
    TRANSACTION_SCREEN,
    CONTACT_US,
    PACKS,
    SET_MAIN_WALLET,
    EXPORT_WALLET_SET_PIN,
    EXPORT_WALLET,
    ACCOUNT_BLOCKED,
    TUTORIAL,
    SMART_CONTRACTS,
    RECEIVE_PLC,
    NO_NETWORK_CONNECTION_STUB,
    INTERNAL_SERVER_ERROR_STUB,
    OTP_CONFIRMATION,
    OAUTH_TERMS_NOT_ACCEPTED_STUB;

    /**
     * Returns the class for this constant by switching on it and storing the match in a raw Class
     * local, which is widened to Class<?> on return. Class literals are fixed per loaded class, so
     * repeated calls for one constant return the same object.
     */
    public final Class<?> getScreenClass() {
        Class screenClass;
        switch (this) {
            case SPLASH:
                screenClass = SplashActivity.class;
                break;
            case AUTHENTICATION:
                screenClass = AuthenticationActivity.class;
                break;
            case MAIN_LOGIN:
                screenClass = MainLoginActivity.class;
                break;
            // The five PIN constants resolve to five separate classes: Initial, Create, Enter,
            // Change and ChangeEnter. A PIN flow that needs another step gets a new constant and a
            // new case here.
            case PIN_INITIAL:
                screenClass = InitialPinActivity.class;
                break;
            case PIN_CREATE:
                screenClass = CreatePinActivity.class;
                break;
            case PIN_ENTER:
                screenClass = EnterPinActivity.class;
                break;
            case PIN_CHANGE:
                screenClass = ChangePinActivity.class;
                break;
            case ALLOW_BIOMETRIC:
                screenClass = AllowBiometricActivity.class;
                break;
            // CHANGE_PIN_ENTER resolves to ChangeEnterPinActivity, not to ChangePinActivity, which
            // is PIN_CHANGE's target above.
            case CHANGE_PIN_ENTER:
                screenClass = ChangeEnterPinActivity.class;
                break;
            case MAIN:
                screenClass = MainActivity.class;
                break;
            case IMPORT_WALLET:
                screenClass = WalletImportActivity.class;
                break;
            case WALLET_SCREEN:
                screenClass = WalletScreenActivity.class;
                break;
            // Despite its name, WALLET_CREATE_PIN_SCREEN resolves to WalletCreateActivity, not to
            // a PIN class. Among the wallet constants, only EXPORT_WALLET_SET_PIN maps to a class
            // named for a PIN.
            case WALLET_CREATE_PIN_SCREEN:
                screenClass = WalletCreateActivity.class;
                break;
            case WALLET_CREATED_SCREEN:
                screenClass = WalletCreatedActivity.class;
                break;
            case DASHBOARD_SCREEN:
                screenClass = DashboardActivity.class;
                break;
            case SETTING_SCREEN:
                screenClass = SettingsActivity.class;
                break;
            case FILTER_SCREEN:
                screenClass = FilterActivity.class;
                break;
            case TRANSACTION_SCREEN:
                screenClass = SendTransactionActivity.class;
                break;
            case CONTACT_US:
                screenClass = ContactUsActivity.class;
                break;
            case PACKS:
                screenClass = PacksActivity.class;
                break;
            case SET_MAIN_WALLET:
                screenClass = SetMainWalletActivity.class;
                break;
            // ACCOUNT_BLOCKED is handled ahead of the two export cases, against declaration order,
            // without changing any mapping. ErrorType.USER_BLOCKED separately yields
            // AccountBlockedDialog as the dialog form.
            case ACCOUNT_BLOCKED:
                screenClass = AccountBlockedActivity.class;
                break;
            case EXPORT_WALLET_SET_PIN:
                screenClass = WalletExportPinActivity.class;
                break;
            case EXPORT_WALLET:
                screenClass = WalletExportActivity.class;
                break;
            case TUTORIAL:
                screenClass = TutorialActivity.class;
                break;
            case SMART_CONTRACTS:
                screenClass = SmartContractsActivity.class;
                break;
            case RECEIVE_PLC:
                screenClass = ReceivePLCActivity.class;
                break;
            // The three constants ending in _STUB resolve to classes in the stub package.
            // OAUTH_TERMS_NOT_ACCEPTED_STUB is a separate constant from
            // ErrorType.OAUTH_TERMS_NOT_ACCEPTED, which yields TermsOfServiceDialog instead of a
            // screen class.
            case NO_NETWORK_CONNECTION_STUB:
                screenClass = NoNetworkConnectionStubActivity.class;
                break;
            case INTERNAL_SERVER_ERROR_STUB:
                screenClass = InternalServerErrorStubActivity.class;
                break;
            case OTP_CONFIRMATION:
                screenClass = OtpConfirmationActivity.class;
                break;
            case OAUTH_TERMS_NOT_ACCEPTED_STUB:
                screenClass = OAuthTermsNotAcceptedStubActivity.class;
                break;
            // Every declared constant has a case, so this branch runs only after a constant is
            // added without a mapping. Compilation still succeeds, and the failure surfaces as a
            // thrown exception when that constant is resolved.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // screenClass is assigned on every non-throwing path, so the value returned is never null.
        return screenClass;
    }
}
