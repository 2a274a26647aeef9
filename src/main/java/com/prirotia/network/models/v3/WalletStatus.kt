/*
 * Gson maps the JSON strings ACTIVE and INACTIVE onto these constants.
 */
package com.prirotia.network.models.v3

import com.google.gson.annotations.SerializedName

enum class WalletStatus {
    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("INACTIVE")
    INACTIVE
}
