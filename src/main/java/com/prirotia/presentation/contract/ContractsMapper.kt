/*
 * Converts each page of wallet transaction models into frozen minting contracts, written as an
 * RxJava Function so it can be passed straight to map.
 */
package com.prirotia.presentation.contract

import app.contract.minting.FrozenMintingContract
import app.smartcontract.ui.SmartContractMapper
import androidx.paging.map
import androidx.paging.PagingData
import io.reactivex.functions.Function
import com.prirotia.network.models.WalletInfoTransactionModel

object ContractsMapper : Function<PagingData<WalletInfoTransactionModel>, PagingData<FrozenMintingContract>> {

    override fun apply(input: PagingData<WalletInfoTransactionModel>): PagingData<FrozenMintingContract> {
        // A new SmartContractMapper is created for each item.
        return input.map { SmartContractMapper().map(it) }
    }
}
