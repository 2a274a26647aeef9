/*
 * Links a wallet address to its type and assignment time for Gson mapping.
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName
import com.prirotia.network.models.v3.WalletType

/**
 * Only address is mutable (var); the other two properties are fixed once built.
 */
data class WalletRegistrationInfo(
    @SerializedName("address")
    var address: String,
    @SerializedName("walletType")
    val walletType: WalletType,
    @SerializedName("assignedAt")
    val assignedAt: Long
)
