/*
 * Base for sign-in screens. login sends the request parameters through ApiRepository, and
 * saveToken keeps the token in SecurePrefs. fetchUserProfile then loads the profile, stores the
 * user id, starts loading registered wallets and hands off to routeToPinScreen. The profile
 * request carries whatever SecurePrefs.getToken() returns as a Bearer header, so a token must be
 * stored before it runs. Pin routing reads the stored pin_code to choose between creating and
 * entering a pin.
 */
package app.auth

import android.annotation.SuppressLint
import android.view.View
import api.client.RetrofitProvider
import api.client.WalletApi
import api.mapping.ApiMapping
import app.contract.farm.FarmRepository
import app.navigation.ErrorType
import app.navigation.Navigator
import app.navigation.Screen
import app.secure.SecurePrefs
import app.util.AppContextProvider
import app.auth2.ApiRepository
import com.prirotia.R
import com.prirotia.network.models.v3.NetworkException
import com.prirotia.network.models.v3.request.oauth.LoginRequestParams
import com.prirotia.network.models.v3.response.oauth.LoginResponseData
import com.prirotia.presentation.base.BaseActivity
import io.reactivex.exceptions.CompositeException
import io.reactivex.Single

abstract class AuthActivity : BaseActivity() {

    /** Login use case, created on first use. */
    private val loginUsecase: ApiRepository by lazy {
        val service = RetrofitProvider.INSTANCE.getRetrofit().create(WalletApi::class.java)
        ApiRepository(service)
    }

    val farmRepository: FarmRepository
        get() = FarmRepository.instance

    fun login(
        loginParams: LoginRequestParams
    ): Single<LoginResponseData> {
        return loginUsecase.login(loginParams)
    }

    fun saveToken(token: String) {
        SecurePrefs.putString(applicationContext, "token", token)
    }

    @SuppressLint("CheckResult")
    fun fetchUserProfile() {
        val apiCallObs = AppContextProvider.schedule(
            loginUsecase.api.getUserProfile("Bearer ${SecurePrefs.getToken()}")
        )
        compositeDisposable.add(
            ApiMapping.map(apiCallObs)
                .doOnNext { response ->
                    SecurePrefs.putLong(applicationContext, "user_id", response.id)
                    // Runs before the success callback, so the user id is saved and wallet loading
                    // has started before the screen routes away.
                    farmRepository.loadRegisteredWallets()

                }.subscribe({
                    routeToPinScreen(this)
                }, {
                    // Unwraps a CompositeException to its first inner error, so a wrapped
                    // UserBlockedException still shows the blocked dialog.
                    val error = ((it as? CompositeException)?.exceptions?.firstOrNull() ?: it)
                    if (error is NetworkException.UserBlockedException) {
                        Navigator.showDialog(ErrorType.USER_BLOCKED, this)
                    } else if ((error is NetworkException.OAuthTermsNotAcceptedException)) {
                        // Tokens are cleared, and the user stays here with the terms dialog
                        // instead of reaching the pin screen.
                        SecurePrefs.clearTokens()
                        Navigator.showDialog(ErrorType.OAUTH_TERMS_NOT_ACCEPTED, this)
                    } else {
                        // Any other error still routes on, exactly as a successful profile load
                        // does.
                        routeToPinScreen(this)
                    }
                })
        )
    }

    /** Hides the loading overlay of the sign-in screen. */
    open fun hideProgress() {
        findViewById<View>(R.id.auth_overlay)?.visibility = View.GONE
        findViewById<View>(R.id.auth_progress)?.visibility = View.GONE
    }

    companion object {
        // Opens pin creation when no pin is stored yet, otherwise the pin entry screen
        fun routeToPinScreen(activity: AuthActivity) {
            activity.hideProgress()
            activity.refreshNotificationToken()
            val pinCode = SecurePrefs.getString(activity.applicationContext, "pin_code", "")
            // With no stored pin the call returns the empty default, so a first-time user goes to
            // PIN_CREATE.
            if (pinCode.isEmpty()) {
                Navigator.startScreen(Screen.PIN_CREATE, activity)
            } else {
                Navigator.startScreen(Screen.PIN_INITIAL, activity)
            }
            // Finishing the activity takes the sign-in screen off the back stack, so back
            // navigation does not return to it.
            activity.finish()
        }
    }

}
