package app.auth2

import android.util.Base64

import com.prirotia.network.models.v3.request.oauth.LoginRequestParams
import com.prirotia.network.models.v3.response.oauth.CheckTokenResponseData
import com.prirotia.network.models.v3.response.oauth.LoginResponseData

import api.client.PrirotiaApi

import e.d.c.a.c0.u_2

import java.io.StringReader

import p.a.l

class ApiRepository(
    private val apiInterface: PrirotiaApi
) : AuthRepository {

    private val clientId: String = "CLIENT_ID:CLIENT_SECRET"
    private val authHeader: String =
        "Basic " + Base64.encodeToString(clientId.toByteArray(), Base64.DEFAULT).trim()

    override fun checkToken(token: String): l<CheckTokenResponseData> {
        return u_2.a(apiInterface.checkToken(authHeader, token))
    }

    override fun login(loginParams: LoginRequestParams): l<LoginResponseData> {
        val gson = e.d.e.j()
        return u_2.a(
            apiInterface.requestToken(
                authHeader,
                gson.a(loginParams)?.let {
                    val reader = gson.a(StringReader(it))
                    val params: Map<String, String>? = gson.a(reader, MapTypeToken().b)
                    // Rejects trailing data after the JSON document
                    e.d.e.j.a(params, reader)
                    params
                }
            )
        )
    }

    class MapTypeToken : e.d.e.d0.a<Map<String, String>>()
}
