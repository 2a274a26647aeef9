/*
 * Converts a network wallet transaction into a UiTransaction, stores it through the owner
 * fragment's repository, and returns that converted value.
 */
package app.pager

import app.util.toUiTransaction
import e.a.q.model.UiTransaction
import com.prirotia.network.models.WalletInfoTransactionModel

internal class TransactionSaver(private val owner: TransactionsFragment) {

    suspend fun save(txModel: WalletInfoTransactionModel): UiTransaction {
        val uiTransaction = txModel.toUiTransaction()
        owner.repository().saveTransaction(uiTransaction)
        return uiTransaction
    }
}
