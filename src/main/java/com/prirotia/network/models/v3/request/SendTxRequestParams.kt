/*
 * Gson body for sending a transaction: an optional payload plus a map of signatures.
 */
package com.prirotia.network.models.v3.request

import com.google.gson.annotations.SerializedName

data class SendTxRequestParams(
    @SerializedName("payload") val payload: String?,
    @SerializedName("signatures") val signatures: Map<String, String>,
)
