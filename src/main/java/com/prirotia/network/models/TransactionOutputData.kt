/*
 * Gson model of one transaction output. value and locktime are Long, while address, whiteAddress
 * and spentIn may be null.
 */
package com.prirotia.network.models

import com.google.gson.annotations.SerializedName

data class TransactionOutputData(
    @SerializedName("address")
    val address: String?,
    @SerializedName("value")
    val value: Long,
    @SerializedName("whiteAddress")
    val whiteAddress: String?,
    @SerializedName("locktime")
    val locktime: Long,
    @SerializedName("spentIn")
    val spentIn: String?
)
