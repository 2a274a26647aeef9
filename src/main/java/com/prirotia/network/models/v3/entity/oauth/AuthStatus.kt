/*
 * Lists the two authentication outcomes, which Gson maps from matching JSON strings.
 */
package com.prirotia.network.models.v3.entity.oauth

import com.google.gson.annotations.SerializedName

enum class AuthStatus {
    @SerializedName("TWO_FACTOR_AUTHENTICATION")
    TWO_FACTOR_AUTHENTICATION,

    @SerializedName("SUCCESS")
    SUCCESS
}
