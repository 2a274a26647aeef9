/*
 * Request body for a standard transfer: sender address and public key, optional recipient, amount
 * and fee mode.
 */
package com.prirotia.network.models.v3.request

import app.contract.FeeOption
import com.google.gson.annotations.SerializedName

/**
 * feeMode is FeeOption.BEN when not passed, and to is the only nullable field.
 */
data class CreateStandardTxRequestParams(
    @SerializedName("from")
    val from: String,
    @SerializedName("fromPubKey")
    val fromPubKey: String,
    @SerializedName("to")
    val to: String?,
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("feeMode")
    val feeMode : FeeOption = FeeOption.BEN
)
