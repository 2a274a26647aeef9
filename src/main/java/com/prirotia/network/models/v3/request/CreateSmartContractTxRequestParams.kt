/*
 * Request body with the sender address and amount for a smart-contract transaction.
 */
package com.prirotia.network.models.v3.request

import com.google.gson.annotations.SerializedName

data class CreateSmartContractTxRequestParams(
    @SerializedName("from")
    val from: String,
    @SerializedName("amount")
    val amount: Long
)
