/*
 * Gson model of an unspent output identified by txid and vout. amount is a Double, and raw is
 * typed Any, so Gson chooses its shape.
 */
package com.prirotia.network.models

import com.google.gson.annotations.SerializedName

data class UnspentTransactionDataModel(
    @SerializedName("address")
    val address: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("raw")
    val raw: Any,
    @SerializedName("scriptPubKey")
    val scriptPubKey: String,
    @SerializedName("txid")
    val txid: String,
    @SerializedName("vout")
    val vout: Int
)
