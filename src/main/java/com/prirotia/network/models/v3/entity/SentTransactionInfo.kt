/*
 * Gson model that carries only the ID of a sent transaction.
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName

data class SentTransactionInfo(
    @SerializedName("txId")
    val txId: String
)
