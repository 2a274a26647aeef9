package com.prirotia.network.models

import e.d.e.b0.c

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
