/*
 * Gson model of a minting contract transaction, with whole-number amount and reward and
 * string-keyed inputs.
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName

data class MintingContractTx(
    @SerializedName("amount") val amount: Long,
    @SerializedName("reward") val reward: Long,
    @SerializedName("payload") val payload: String,
    @SerializedName("inputs") val inputs: Map<String, String>
)
