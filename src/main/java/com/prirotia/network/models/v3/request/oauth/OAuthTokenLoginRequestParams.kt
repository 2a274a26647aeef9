/*
 * Login body for the oauth_token grant, sending an OTP and token with grant_type fixed to
 * OAUTH_TOKEN.
 */
package com.prirotia.network.models.v3.request.oauth

import com.google.gson.annotations.SerializedName

data class OAuthTokenLoginRequestParams(
    @SerializedName("otp") val otp: String,
    @SerializedName("oauth_token") val oauthToken: String
) : LoginRequestParams(grantType = GrantType.OAUTH_TOKEN)
