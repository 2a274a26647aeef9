/*
 * Builds a FrozenMintingContract for the smart-contract list from a network wallet transaction. It
 * converts the model to a UiTransaction and reads its minting data and outputs. From these it
 * derives the amounts, the contract period, the wallet address with its label, and the payouts.
 * Payouts are outputs to the beneficiary for minting contracts or to the farm wallet for bot
 * contracts; any other type yields none.
 */
package app.smartcontract.ui

import com.prirotia.R
import com.prirotia.network.models.WalletInfoTransactionModel
import app.contract.farm.FarmRepository
import app.contract.minting.FrozenMintingContract
import app.contract.minting.MintingSmartContract
import app.util.AppContextProvider.getString
import app.util.toAmount
import app.util.toUiTransaction
import e.a.q.model.UiTransaction.TransactionType

class SmartContractMapper {
    suspend fun map(transaction: WalletInfoTransactionModel): FrozenMintingContract {
        val uiTransaction = transaction.toUiTransaction()
        val uiMintingInfo = uiTransaction.mintingData

        // Missing minting data or a missing frozen amount gives 0.0.
        val frozenAmount = uiMintingInfo?.frozenAmount?.toAmount() ?: .0

        // Without a minted amount, the transaction quantity is used instead.
        val minted = uiMintingInfo?.mintedAmount?.toAmount() ?: uiTransaction.quantity

        // Start of the period in milliseconds, on the same scale as the locktimes and
        // System.currentTimeMillis used below.
        val time = uiTransaction.date.time

        // falls back to one average year (365.2425 days) in milliseconds after the start
        val endTime = uiTransaction.outputs?.filter { it.address == uiMintingInfo?.benAddress }
            ?.sortedBy { it.locktime }?.lastOrNull()?.locktime ?: (time + 31556952000L)

        // Minting contracts show the main wallet and other types show the beneficiary; a missing
        // address becomes an empty string.
        val walletAddress = if (uiTransaction.type == TransactionType.MINTING_CONTRACT)
            FarmRepository.instance.mainWalletAddress ?: ""
        else
            uiMintingInfo?.benAddress ?: ""

        // Only an address equal to the farm wallet gets the farm label; every other address, a
        // beneficiary included, gets the main wallet label.
        val addressLabel =
            getString(if (walletAddress == FarmRepository.instance.farmWalletAddress) R.string.lbl_farm_wallet_address else R.string.lbl_main_wallet_address)

        val mintingTransactions =
            ArrayList<app.contract.minting.MintingTransaction>().apply {
                uiTransaction.outputs?.forEach { output ->
                    when (uiTransaction.type) {
                        TransactionType.MINTING_CONTRACT -> {
                            // A payout is complete once its locktime is not in the future, so a
                            // locktime exactly equal to the current time already counts as
                            // complete.
                            if (uiMintingInfo?.benAddress == output.address)
                                add(
                                    app.contract.minting.MintingTransaction(
                                        output.locktime,
                                        output.value.toAmount(),
                                        output.locktime <= System.currentTimeMillis()
                                    )
                                )
                        }
                        TransactionType.BOT_CONTRACT -> {
                            // Bot contracts keep only outputs paying the farm wallet, with the
                            // same completion rule.
                            if (output.address == FarmRepository.instance.farmWalletAddress)
                                add(
                                    app.contract.minting.MintingTransaction(
                                        output.locktime,
                                        output.value.toAmount(),
                                        output.locktime <= System.currentTimeMillis()
                                    )
                                )
                        }
                        else -> {
                        }
                    }
                }
            }

        // Payouts are ordered by date, which is their locktime, so the earliest comes first.
        return FrozenMintingContract(
            mintingSmartContract = MintingSmartContract(
                id = uiTransaction.txId,
                frozen = frozenAmount,
                minted = minted,
                startTime = time,
                endTime = endTime,
                mintingWalletAddress = walletAddress,
                mintingWalletAddressLabel = addressLabel,
                mintingTransactions = mintingTransactions.sortedBy { it.date }
            )
        )
    }
}
