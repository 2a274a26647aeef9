package com.prirotia.presentation.contract

import app.smartcontract.ui.SmartContractMapper
import m.a.a.a.a
import n.r.v0
import p.a.r.e_2

/**
 * Holds no state, so one instance serves every subscription that maps wallet transactions.
 */
object ContractsMapper : e_2<v0<Transaction>, v0<SmartContractModel>> {

    override fun a(input: v0<Transaction>): v0<SmartContractModel> {
        return a.a(input, SmartContractMapper(null))
    }
}
