/*
 * Gson model of a standard transaction; unlike the minting transaction, its amount and fee are
 * Doubles and its inputs are a HashMap.
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class StandardTx(
    @SerializedName("amount") val amount: Double,
    @SerializedName("fee") val fee: Double,
    @SerializedName("payload") val payload: String,
    @SerializedName("inputs") val inputs: HashMap<String, String>
)
