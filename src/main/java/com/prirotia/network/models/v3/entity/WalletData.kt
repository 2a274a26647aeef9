/*
 * Gson-mapped wallet summary: each property reads the JSON key given in its SerializedName
 * annotation.
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName
import com.prirotia.network.models.WalletInfoTransactionModel

/**
 * Amounts are Long and counts are Int; totalCount is a separate field from tx, so nothing here
 * makes it equal tx.size.
 */
data class WalletData(
    @SerializedName("address")
    val address: String,
    @SerializedName("totalSent")
    val totalSent: Long,
    @SerializedName("totalReceived")
    val totalReceived: Long,
    @SerializedName("blockCount")
    val blockCount: Int,
    @SerializedName("totalBalance")
    val totalBalance: Long,
    @SerializedName("mintingFrozen")
    val mintingFrozen: Long,
    @SerializedName("totalMinted")
    val totalMinted: Long,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("tx")
    val tx: List<WalletInfoTransactionModel>
)
