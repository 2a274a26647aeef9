/*
 * Maps the exact message text "User account is locked" to USER_BLOCKED during Gson parsing.
 */
package com.prirotia.network.models.v3.response.base

import com.google.gson.annotations.SerializedName

enum class PLCResponseErrorDescription {
    @SerializedName("User account is locked")
    USER_BLOCKED
}
