/*
 * Handles a successful login response on the authentication screen. It stores the typed email in
 * SecurePrefs, hides the overlay and progress views, and then routes on the auth status. With
 * two-factor authentication, it opens the OTP confirmation screen and passes the access token in a
 * bundle. On success, it saves the token and calls proceed().
 */
package app.auth;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;

import app.ResourceIds;
import app.navigation.Navigator;
import app.navigation.Screen;
import app.secure.SecurePrefs;

import com.google.android.material.textfield.TextInputEditText;
import com.prirotia.network.models.v3.entity.oauth.AuthStatus;
import com.prirotia.network.models.v3.response.oauth.LoginResponseData;
import com.prirotia.presentation.login.AuthenticationActivity;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class LoginResponseConsumer<T> implements Consumer<LoginResponseData> {
    public final AuthenticationActivity activity;

    public LoginResponseConsumer(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(LoginResponseData data) {
        SecurePrefs securePrefs = SecurePrefs.INSTANCE;
        Context applicationContext = activity.getApplicationContext();
        TextInputEditText emailInput = (TextInputEditText) activity._$_findCachedViewById(ResourceIds.auth_email);
        // The email is saved under "email" on every response, before the status is checked, so
        // even statuses that do nothing still store it.
        securePrefs.putString(applicationContext, "email", String.valueOf(emailInput.getText()));

        View overlay = activity._$_findCachedViewById(ResourceIds.auth_overlay);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        View progress = activity._$_findCachedViewById(ResourceIds.auth_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }

        AuthStatus authStatus = data.getAuthStatus();
        switch (authStatus) {
            case TWO_FACTOR_AUTHENTICATION:
                // The access token goes under the "access_token" key, which the OTP screen must
                // read under the same name.
                Navigator.startScreen$default(Navigator.INSTANCE, Screen.OTP_CONFIRMATION, activity,
                        BundleKt.bundleOf(new Pair[]{new Pair<>("access_token", data.getAccessToken())}),
                        false, false, false, false, 120);
                break;
            case SUCCESS:
                // The token is saved before proceed(), so whatever proceed() triggers can already
                // rely on it.
                activity.saveAccessToken(data.getAccessToken());
                activity.proceed();
                break;
            // Any other status leaves the user on this screen, with the spinner already hidden.
            default:
                break;
        }
    }
}
