package com.prirotia.network.models

import com.google.gson.annotations.SerializedName as c

/**
 * The String fields accept null, while value and locktime are non-null Longs.
 */
data class TransactionOutputData(
    @c("address")
    val address: String?,
    @c("value")
    val value: Long,
    @c("whiteAddress")
    val whiteAddress: String?,
    @c("locktime")
    val locktime: Long,
    @c("spentIn")
    val spentIn: String?
)
