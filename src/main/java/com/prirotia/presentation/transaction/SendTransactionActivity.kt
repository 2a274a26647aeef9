package com.prirotia.presentation.transaction

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import api.mapping.ioToMain
import app.ResourceIds
import app.confirm.CommaToDotMapper
import app.confirm.CopyAddressListener
import app.confirm.HideProgressConsumer
import app.confirm.EnteredAmountConsumer
import app.confirm.SendErrorConsumer
import app.contract.farm.FarmRepository
import app.listener.Callback
import app.navigation.ErrorType
import app.navigation.Navigator
import app.ui.DecimalLengthFilter
import app.util.formatAmount
import app.util.toAmount
import app.util.toLongValue
import app.wallet.WalletManager
import com.jakewharton.rxbinding3.widget.textChanges
import com.prirotia.R
import com.prirotia.network.models.v3.entity.SentTransactionInfo
import com.prirotia.network.models.v3.request.CreateStandardTxRequestParams
import com.prirotia.presentation.base.BaseActivity
import e.a.a.ui.validation.AmountValidator
import e.a.a.ui.validation.ValidResult

/**
 * Transfers farm wallet funds to the main wallet. The user types an amount and confirms it; the
 * server builds the transaction, the farm wallet signs each input and the signatures are sent.
 */
class SendTransactionActivity : BaseActivity(), Callback {

    /** The typed amount, a comma read as a dot; null while the text is no number. */
    @JvmField
    var enteredAmount: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_transaction)

        // Shows the cached main wallet address at once. The reload below replaces it.
        val address = findCachedViewById(ResourceIds.transferMainWalletAddress) as TextView
        address.text = FarmRepository.mainWalletAddress
        address.setOnClickListener(CopyAddressListener(this))

        val amount = findCachedViewById(ResourceIds.transferAmountForTransfer) as EditText
        amount.filters = arrayOf(DecimalLengthFilter())
        // The layout must hold the button, or !! throws.
        val transferButton = findCachedViewById(ResourceIds.transferButton)!!
        setClickListeners(transferButton)

        // textChanges emits the current text on subscribe, so the button state is set from the
        // start. The button is enabled only for a ValidResult of the comma-replaced text.
        disposables.add(
            amount.textChanges()
                .map(CommaToDotMapper<CharSequence, String>())
                .doOnNext { transferButton.isEnabled = AmountValidator().validate(it) is ValidResult }
                .subscribe(EnteredAmountConsumer<String>(this))
        )

        // The balance and the main wallet are loaded again, so the screen shows the current ones.
        disposables.add(
            FarmRepository.getFarmInfo()
                .ioToMain()
                .subscribe({ farmInfo ->
                    address.text = FarmRepository.mainWalletAddress
                    (findCachedViewById(ResourceIds.transferAvailableBalance) as TextView).text =
                        farmInfo.farmBalance.toAmount().formatAmount()
                }, SendErrorConsumer<Throwable>(this))
        )
    }

    /** The transfer button asks to confirm the entered amount. */
    override fun onClick(v: View?) {
        // With no number typed, the tap does nothing.
        val transferAmount = enteredAmount ?: return
        val dialog = ErrorType.CONFIRM_TRANSACTION.getInstance()
        dialog.arguments = bundleOf("transfer_amount" to transferAmount)
        // A dialog shown after the state is saved would throw, so the tap is dropped then.
        if (!supportFragmentManager.isStateSaved) {
            dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
        }
    }

    /** The amount is confirmed: the transfer runs behind the progress. */
    override fun showLoading() {
        // An amount cleared by now cancels the transfer before the progress shows.
        val transferAmount = enteredAmount ?: return
        (findCachedViewById(ResourceIds.group_progress_send_tx) as Group).visibility = View.VISIBLE
        // Success hides the progress through HideProgressConsumer, and a failure goes to
        // SendErrorConsumer.
        disposables.add(
            FarmRepository.createStandardTx(
                CreateStandardTxRequestParams(
                    WalletManager.getWalletAddress(this),
                    WalletManager.getPublicHexKey(),
                    FarmRepository.mainWalletAddress,
                    transferAmount.toLongValue()
                )
            )
                .ioToMain()
                .subscribe(HideProgressConsumer<SentTransactionInfo>(this), SendErrorConsumer<Throwable>(this))
        )
    }

    override fun hideLoading() {
        (findCachedViewById(ResourceIds.group_progress_send_tx) as Group).visibility = View.GONE
    }

    fun showCompletedDialog() {
        Navigator.showDialog(ErrorType.TRANSACTION_COMPLETED, this)
    }
}
