/*
 * Login response mapped from snake_case JSON keys, carrying the access token with its expiry,
 * scope and type, the caller's address and agent, the authentication status, and the inherited
 * error fields.
 */
package com.prirotia.network.models.v3.response.oauth

import com.prirotia.network.models.v3.entity.oauth.AuthStatus

import com.google.gson.annotations.SerializedName

data class LoginResponseData(
    @SerializedName("user_agent")
    val userAgent: String? = null,
    @SerializedName("user_ip")
    val userIp: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("authentication_status")
    val authStatus: AuthStatus
) : BaseOAuthResponse()
