/*
 * Gson model of a transaction input identified only by its address.
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName

data class TransactionInput(
    @SerializedName("address")
    val address: String
)
