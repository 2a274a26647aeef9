package com.prirotia.presentation.contract

import app.contract.minting.FrozenMintingContract as SmartContractModel
import app.smartcontract.ui.SmartContractMapper
import androidx.paging.map
import androidx.paging.PagingData as v0
import io.reactivex.functions.Function as e_2
import com.prirotia.network.models.WalletInfoTransactionModel as Transaction

/**
 * Holds no state, so one instance serves every subscription that maps wallet transactions.
 */
object ContractsMapper : e_2<v0<Transaction>, v0<SmartContractModel>> {

    override fun apply(input: v0<Transaction>): v0<SmartContractModel> {
        return input.map { SmartContractMapper().map(it) }
    }
}
