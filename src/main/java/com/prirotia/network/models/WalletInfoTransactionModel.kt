package com.prirotia.network.models

import e.a.q.model.TransactionMintingData
import com.google.gson.annotations.SerializedName
import com.prirotia.network.models.v3.entity.TransactionInput

/**
 * Gson fills these fields by their serialized names, so "outputs" lands in transactionOutputs.
 * Input and output list entries may be null, and minting data is absent when the JSON omits it.
 */
data class WalletInfoTransactionModel(
    @SerializedName("blockNumber")
    val blockNumber: Int,
    @SerializedName("confirmations")
    val confirmations: Long,
    @SerializedName("inputs")
    val inputs: List<TransactionInput?>,
    @SerializedName("inputsValue")
    val inputsValue: Long,
    @SerializedName("outputs")
    val transactionOutputs: List<TransactionOutputData?>,
    @SerializedName("outputsValue")
    val outputsValue: Long,
    @SerializedName("size")
    val size: Int,
    @SerializedName("time")
    val time: Long,
    @SerializedName("txid")
    val txid: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("minting")
    val transactionMintingData: TransactionMintingData?
)
