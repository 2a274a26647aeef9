/*
 * Contract for two OAuth calls, login and checkToken, each returning one asynchronous result as a
 * Single; ApiRepository implements it.
 */
package app.auth2

import com.prirotia.network.models.v3.request.oauth.LoginRequestParams
import com.prirotia.network.models.v3.response.oauth.CheckTokenResponseData
import com.prirotia.network.models.v3.response.oauth.LoginResponseData

import io.reactivex.Single

interface AuthRepository {

    fun login(loginParams: LoginRequestParams): Single<LoginResponseData>

    fun checkToken(token: String): Single<CheckTokenResponseData>
}
