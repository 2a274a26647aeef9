package app.util

import app.contract.ContractType
import app.contract.farm.FarmRepository
import com.prirotia.network.models.WalletInfoTransactionModel
import e.a.q.model.UiTransaction
import e.a.q.model.UiTransaction.TransactionType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

/** Base units in one coin: amounts travel as longs with 8 decimals. */
private const val UNITS_PER_COIN = 100_000_000.0

/**
 * Example: 150_000_000 units is 1.5 coins.
 */
fun Long.toAmount(): Double = this / UNITS_PER_COIN

/**
 * Rounds rather than truncates, so 0.1 gives exactly 10_000_000 despite floating-point error.
 */
fun Double.toLongValue(): Long = (this * UNITS_PER_COIN).roundToLong()

/** Up to 8 decimals, no trailing zeros, a dot as separator. */
fun Double.formatAmount(): String =
    DecimalFormat("0.########", DecimalFormatSymbols(Locale.US)).format(this)

/**
 * Always two decimals with a dot as separator, e.g. 3.0 gives "3.00".
 */
fun Double.toDecimal2Digits(): String = String.format(Locale.US, "%.2f", this)

/**
 * A transaction of the farm wallet as the list shows it. Standard transactions are told apart by
 * whether the farm address pays in: then they are sent (or moved to itself), else received.
 */
fun WalletInfoTransactionModel.toUiTransaction(): UiTransaction {
    val farmAddress = FarmRepository.instance.farmWalletAddress
    val outputs = transactionOutputs.filterNotNull()
    // Null inputs never match, because of the safe call.
    val fromFarm = inputs.any { it?.address == farmAddress }
    val toFarm = outputs.filter { it.address == farmAddress }
    val toOthers = outputs.filter { it.address != farmAddress }
    val txType = when (type) {
        ContractType.MINTING.name, ContractType.COINBASE.name -> TransactionType.minting
        ContractType.MINTING_CONTRACT.name -> TransactionType.MINTING_CONTRACT
        ContractType.BOT_CONTRACT.name -> TransactionType.BOT_CONTRACT
        ContractType.BOT_CONTRACT_DEACTIVATION.name -> TransactionType.BOT_CONTRACT_DEACTIVATION
        else -> when {
            // If the farm paid in and nothing went to other addresses, the transaction is a
            // transfer to itself.
            fromFarm && toOthers.isEmpty() -> TransactionType.Self
            fromFarm -> TransactionType.SENT_TO
            else -> TransactionType.RECEIVED_FROM
        }
    }
    val quantity = when (txType) {
        // Only the amounts sent to others count, so change returned to the farm is excluded.
        TransactionType.SENT_TO -> toOthers.sumOf { it.value }
        TransactionType.Self -> outputsValue
        TransactionType.MINTING_CONTRACT, TransactionType.BOT_CONTRACT, TransactionType.BOT_CONTRACT_DEACTIVATION ->
            transactionMintingData?.frozenAmount ?: outputsValue
        else -> toFarm.sumOf { it.value }
    }
    val counterparty = if (fromFarm) toOthers.firstOrNull()?.address
    else inputs.firstOrNull { it != null }?.address
    // Confirmations are capped at 100; reaching 100 marks the transaction complete.
    val progress = confirmations.coerceAtMost(100).toInt()
    // The fee is inputs minus outputs, floored at 0. For example, 1_000 in and 900 out gives 100
    // units.
    return UiTransaction(
        quantity.toAmount(), "PLC", txType, counterparty ?: farmAddress, Date(time), progress,
        progress >= 100, txid.toByteArray(), -1L, "", txid, txid,
        (inputsValue - outputsValue).coerceAtLeast(0).toAmount(), outputs, transactionMintingData
    )
}
