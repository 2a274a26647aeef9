/*
 * Token-check response that reduces the parsed authentication status to a single authorization
 * flag, alongside the inherited error fields.
 */
package com.prirotia.network.models.v3.response.oauth

import com.prirotia.network.models.v3.entity.oauth.AuthStatus

import com.google.gson.annotations.SerializedName

data class CheckTokenResponseData(
    @SerializedName("authentication_status")
    val authStatus: AuthStatus
) : BaseOAuthResponse() {
    /**
     * Any status other than SUCCESS counts as unauthorized.
     */
    val isUserAuthorized: Boolean
        get() = authStatus == AuthStatus.SUCCESS
}
