/*
 * Asks the user to confirm a smart contract and enables the Yes button only while the privacy
 * switch is on. On confirmation it sends a create-contract request for the minting rate, capped at
 * the available max load. bindView wires every view from onViewCreated. signContract shows the
 * progress group and subscribes to the request, passing this dialog to the success and error
 * consumers. Each outcome goes through showSuccessDialog or showErrorDialog, which show the next
 * dialog on the activity's fragment manager and then dismiss this one.
 */
package app.smartcontract.sign

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import api.mapping.ioToMain
import app.contract.farm.FarmRepository
import app.dialog.BaseDialogFragment
import app.legal.LegalText
import app.legal.getTextRes
import app.legal.SpanLinkHelper
import e.d.c.a.c0.AppHelpers
import app.util.toLongValue
import app.wallet.WalletManager
import com.prirotia.R
import com.prirotia.network.models.v3.request.CreateSmartContractTxRequestParams
import com.prirotia.presentation.contract.SignSmartContractDetailsActivity
import e.b.a.util.Helpers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class SignSmartContractDialog : BaseDialogFragment() {

    /**
     * The subscription is cleared in onDestroyView, so no reply reaches the consumers after the
     * view is gone.
     */
    private val disposable by lazy { CompositeDisposable() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sign_smart_contract, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the pending request but, unlike dispose(), leaves the composite usable
        // if the view is created again.
        disposable.clear()
    }

    private fun bindView() {
        // Back presses and outside touches do not close the dialog, so it closes only through its
        // buttons or a request outcome.
        isCancelable = false

        view!!.findViewById<TextView>(R.id.tv_msg_sign_smart_contract).let { textView ->
            val termsPeriod = FarmRepository.instance.mintingContractDuration
            textView.text = getString(R.string.msg_confirm_smart_contract, AppHelpers.formatDuration(termsPeriod))
        }

        requireView().findViewById<SwitchCompat>(R.id.switch_privacy_policy_smart_contract).apply {
            // The Yes button follows the switch, so turning it off disables signing again.
            setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<Button>(R.id.btn_yes_sign_smart_contract).let { button ->
                    button.isEnabled = isChecked
                }
            }
        }

        requireView().findViewById<Button>(R.id.btn_yes_sign_smart_contract).setOnClickListener {
            signContract()
        }

        requireView().findViewById<Button>(R.id.btn_cancel_sign_smart_contract).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_learn_more_sign_smart_contract).setOnClickListener {
            val intent = Intent(context, SignSmartContractDetailsActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.tv_privacy_policy_sign_smart_contract).let { tv ->
            val htmlTxt = getString(LegalText.PRIVACY_POLICY_SMART_CONTRACT.getTextRes())
            val privacyPolicy = LegalText.PRIVACY_POLICY_SMART_CONTRACT
            val termsOfUse = LegalText.TERMS_OF_SERVICE_SMART_CONTRACT
            // The first lambda opens the gdpr URL resource and the second opens the terms URL,
            // matching the privacy policy and terms of use passed before them.
            SpanLinkHelper.withLinks(tv, htmlTxt, privacyPolicy, termsOfUse, Locale.getDefault().language, {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getString(R.string.gdpr))
                startActivity(intent)
            }, {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getString(R.string.terms))
                startActivity(intent)
            })
        }
    }

    private fun signContract() {
        requireView().findViewById<Group>(R.id.group_progress_sign_smart_contract).visibility = View.VISIBLE

        // The minting rate is capped at the available max load
        val sendAmount = FarmRepository.instance.let { repo ->
            val mintingRate = repo.getMintingRate()
            // Example: a rate of 5.0 with a max load of 3.0 sends 3.0, and a rate of 2.0 sends
            // 2.0. A null max load counts as 0.0, so any positive rate then sends 0.0.
            if (mintingRate > (repo.getAvailableMaxLoad() ?: 0.0))
                repo.getAvailableMaxLoad() ?: 0.0
            else
                repo.getMintingRate()
        }

        // The request carries the wallet address for the current context and the capped amount as
        // a long. Adding the subscription to the composite lets onDestroyView cancel it.
        disposable.add(FarmRepository.instance.createSmartContractTx(CreateSmartContractTxRequestParams(WalletManager.getWalletAddress(context), sendAmount.toLongValue()))
                .ioToMain()
                .subscribe(SignSuccessConsumer<Any>(this), SignErrorConsumer<Any>(this))
        )
    }

    fun showSuccessDialog() {
        showDialog(SuccessDialog())
        // This dialog is dismissed only after the next one is shown, because the next one belongs
        // to the activity's fragment manager rather than to this dialog.
        dismiss()
    }

    fun showDialog(dialog: DialogFragment) {
        activity?.let { host ->
            val fm = host.supportFragmentManager
            val oldDialog = Helpers.fragmentByClass(dialog, fm)
            // A dialog is shown only when the lookup returns null.
            if (oldDialog == null) {
                // Calling show after the state is saved would make the commit throw
                // IllegalStateException, so the dialog is dropped instead. Its tag is the class's
                // canonical name.
                if (fm.isStateSaved) return
                dialog.show(fm, dialog::class.java.canonicalName)
            }
        }
    }

    fun showErrorDialog(msg: String) {
        showDialog(ErrorDialog.create(msg))
        dismiss()
    }

    fun showError(msg: String) {
        showErrorDialog(msg)
    }

    companion object {
        /**
         * Lets code that holds the instance send an error message down the same path as
         * showErrorDialog.
         */
        fun showError(dialog: SignSmartContractDialog, message: String) {
            dialog.run {
                showErrorDialog(message)
            }
        }
    }
}
