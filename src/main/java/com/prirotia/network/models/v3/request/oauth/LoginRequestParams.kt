/*
 * Base class for login request bodies: each subclass fixes grant_type, which Gson writes as
 * password or oauth_token through the enum constants' SerializedName.
 */
package com.prirotia.network.models.v3.request.oauth

import com.google.gson.annotations.SerializedName

open class LoginRequestParams (
    @SerializedName("grant_type") val grantType: GrantType
) {
    enum class GrantType {
        @SerializedName("password")
        PASSWORD,

        @SerializedName("oauth_token")
        OAUTH_TOKEN
    }
}
