/*
 * Gson model of a farm's minting load, limits and unlock times; only totalMaxLoad and
 * mintingContractDuration are non-null.
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName

data class MintingInfo(
    @SerializedName("totalMaxLoad")
    val totalMaxLoad: Long,
    @SerializedName("availableMaxLoad")
    val availableMaxLoad: Long?,
    @SerializedName("mintingUnlockedAt")
    val unlockedAt: Long?,
    @SerializedName("mintingContractAmountMinLimit")
    val minLimit: Long?,
    @SerializedName("mintingContractAmountMaxLimit")
    val maxLimit: Long?,
    @SerializedName("farmTransferUnlockedAt")
    val transferUnlockedAt: Long?,
    @SerializedName("mintingContractDuration")
    val mintingContractDuration: Long
)
