/*
 * Holds a wallet's type, status, assignment time and optional balance, read from JSON by Gson.
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName
import com.prirotia.network.models.v3.WalletStatus
import com.prirotia.network.models.v3.WalletType

/**
 * Only balance is declared nullable, so callers must handle a null balance.
 */
data class WalletInfo(
    @SerializedName("walletType")
    val walletType: WalletType,
    @SerializedName("walletStatus")
    val walletStatus: WalletStatus,
    @SerializedName("assignedAt")
    val assignedAt: Long,
    @SerializedName("balance")
    val balance: Long?
)
