/*
 * Consumer of a token-check response that runs the splash activity's license check for each
 * response it receives, without reading the response's contents.
 */
package e.a.a.wallet;

import com.prirotia.network.models.v3.response.oauth.CheckTokenResponseData;
import com.prirotia.presentation.splash.SplashActivity;

import io.reactivex.functions.Consumer;

public final class TokenCheckConsumer<T> implements Consumer<CheckTokenResponseData> {

   public final SplashActivity activity;
   public TokenCheckConsumer(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

   @Override
    public void accept(CheckTokenResponseData checkTokenResponseData) {
        SplashActivity.runLicenseCheck(activity);
    }
}
