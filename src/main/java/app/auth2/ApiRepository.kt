/*
 * Implements the OAuth calls against WalletApi and sends a fixed Basic authorization header with
 * each call; login first turns its parameters into a flat string map.
 */
package app.auth2

import android.util.Base64

import com.prirotia.network.models.v3.request.oauth.LoginRequestParams
import com.prirotia.network.models.v3.response.oauth.CheckTokenResponseData
import com.prirotia.network.models.v3.response.oauth.LoginResponseData

import api.client.WalletApi

import e.d.c.a.c0.AppHelpers

import java.io.StringReader

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import io.reactivex.Single

class ApiRepository(
    private val apiInterface: WalletApi
) : AuthRepository {

    private val clientId: String = "CLIENT_ID:CLIENT_SECRET"
    /**
     * Base64.DEFAULT ends its output with a newline, which trim removes so the header value stays
     * on one line.
     */
    private val authHeader: String =
        "Basic " + Base64.encodeToString(clientId.toByteArray(), Base64.DEFAULT).trim()

    /** The API the calls go to, for calls that have no method here. */
    val api: WalletApi
        get() = apiInterface

    override fun checkToken(token: String): Single<CheckTokenResponseData> {
        return AppHelpers.mapOAuthErrors(apiInterface.checkToken(authHeader, token))
    }

    override fun login(loginParams: LoginRequestParams): Single<LoginResponseData> {
        val gson = Gson()
        return AppHelpers.mapOAuthErrors(
            apiInterface.requestToken(
                authHeader,
                gson.toJson(loginParams)?.let {
                    val reader = gson.newJsonReader(StringReader(it))
                    val params: Map<String, String>? = gson.fromJson(reader, MapTypeToken().type)
                    // Rejects trailing data after the JSON document
                    if (reader.peek() != JsonToken.END_DOCUMENT) throw JsonIOException("JSON document was not fully consumed.")
                    params
                }
            )
        )
    }

    class MapTypeToken : TypeToken<Map<String, String>>()
}
