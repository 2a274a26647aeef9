/*
 * Login body for the password grant: the email property goes out under the JSON key username.
 */
package com.prirotia.network.models.v3.request.oauth

import com.google.gson.annotations.SerializedName

data class PasswordLoginRequestParams(
    @SerializedName("username") val email: String,
    @SerializedName("password") val password: String
) : LoginRequestParams(grantType = GrantType.PASSWORD)
