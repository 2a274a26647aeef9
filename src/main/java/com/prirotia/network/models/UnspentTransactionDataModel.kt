package com.prirotia.network.models

import com.google.gson.annotations.SerializedName as c

/**
 * amount is a Double, while raw stays untyped as Any.
 */
data class UnspentTransactionDataModel(
    @c("address")
    val address: String,
    @c("amount")
    val amount: Double,
    @c("raw")
    val raw: Any,
    @c("scriptPubKey")
    val scriptPubKey: String,
    @c("txid")
    val txid: String,
    @c("vout")
    val vout: Int
)
