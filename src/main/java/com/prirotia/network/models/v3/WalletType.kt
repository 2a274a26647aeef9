/*
 * Gson maps the JSON strings FARM and MAIN onto these wallet types.
 */
package com.prirotia.network.models.v3

import com.google.gson.annotations.SerializedName

enum class WalletType {
    @SerializedName("FARM")
    FARM,

    @SerializedName("MAIN")
    MAIN
}
