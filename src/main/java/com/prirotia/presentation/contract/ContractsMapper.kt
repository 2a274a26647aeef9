package com.prirotia.presentation.contract

import app.contract.minting.FrozenMintingContract as SmartContractModel
import app.smartcontract.ui.SmartContractMapper
import androidx.paging.map
import androidx.paging.PagingData
import io.reactivex.functions.Function
import com.prirotia.network.models.WalletInfoTransactionModel as Transaction

/**
 * Holds no state, so one instance serves every subscription that maps wallet transactions.
 */
object ContractsMapper : Function<PagingData<Transaction>, PagingData<SmartContractModel>> {

    override fun apply(input: PagingData<Transaction>): PagingData<SmartContractModel> {
        return input.map { SmartContractMapper().map(it) }
    }
}
