package api.security;

import com.prirotia.PFApplication;

import app.navigation.Navigator;
import app.navigation.Screen;
import app.secure.SecurePrefs;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Runs on an authentication challenge from the HTTP client.
 */
public final class SignOutAuthenticator implements okhttp3.Authenticator {
    // Clears the stored tokens and sends the user back to authentication; no retry request is made
    @Override
    public Request authenticate(Route route, Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Tokens are cleared first, so later requests stop sending the rejected token, since they
        // read it from SecurePrefs each time.
        SecurePrefs.INSTANCE.clearTokens();
        Navigator.startScreen$default(Navigator.INSTANCE, Screen.AUTHENTICATION, PFApplication.Companion.getInstance(), null, false, false, true, true, 28);
        // Returning null gives up: the failed response goes back to the caller unchanged.
        return null;
    }
}
