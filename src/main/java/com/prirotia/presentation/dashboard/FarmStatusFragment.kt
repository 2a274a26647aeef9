/*
 * Shows the farm's balance, max load, contract limits and time to unlock, all loaded through
 * FarmRepository. onViewCreated wires swipe-to-refresh and the buttons, then starts the first
 * load. Each response fills the views in showFarmInfo, which finishes by restarting the countdown.
 * The get-profit button reads the current minting status and opens the matching dialog, or shows
 * the countdown again. Requests are held in a CompositeDisposable and the timer in a
 * SerialDisposable, and onDestroyView releases both.
 */
package com.prirotia.presentation.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.mapping.ioToMain
import app.contract.farm.FarmRepository
import app.contract.minting.MintingStatus
import app.contract.minting.SmartContractStatusProvider
import app.navigation.ErrorType
import app.navigation.Navigator
import app.navigation.Screen
import e.d.c.a.c0.AppHelpers
import app.util.formatAmount
import app.util.toAmount
import com.prirotia.R
import com.prirotia.network.models.v3.NetworkException
import com.prirotia.network.models.v3.entity.FarmInfo
import com.prirotia.presentation.view.banner.InfoBannerView
import com.prirotia.presentation.view.countdown.CountdownTimerView
import com.prirotia.presentation.view.farm.FarmMaxLoadView
import com.prirotia.presentation.view.widget.MultiValuesWidgetCardView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

/**
 * Dashboard tab 0: the farm balance, its max load, the minting limits of the pack and, while
 * minting is locked, the time left. "Get profit" leads to the step the farm's state allows.
 */
class FarmStatusFragment : Fragment() {

    /**
     * It is cleared rather than disposed in onDestroyView, so it still accepts requests if the
     * view is created again.
     */
    private val disposables = CompositeDisposable()

    /** The countdown on screen: starting one disposes of the one before. */
    private val countdown = SerialDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_farm_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<InfoBannerView>(R.id.info_banner_farm_status).bindBannerState()
        // Each pull adds one more request. Both the success path and the error path turn the
        // spinner off.
        view.findViewById<SwipeRefreshLayout>(R.id.srl_farm_status).setOnRefreshListener { loadFarmInfo() }
        view.findViewById<View>(R.id.btn_get_profit).setOnClickListener { openNextStep() }
        view.findViewById<View>(R.id.btn_upgrade_farm_status).setOnClickListener {
            Navigator.startScreen(Screen.PACKS, activity)
        }
        view.findViewById<View>(R.id.lbl_learn_more).setOnClickListener {
            Navigator.startScreen(Screen.TUTORIAL, activity)
        }
        view.findViewById<View>(R.id.widget_smart_contracts_farm_status).setOnClickListener {
            Navigator.startScreen(Screen.SMART_CONTRACTS, activity)
        }
        loadFarmInfo()
    }

    private fun loadFarmInfo() {
        disposables.add(FarmRepository.instance.getFarmInfo().ioToMain().subscribe({ showFarmInfo(it) }, {
            // The view may be gone by the time the error arrives, so the safe calls skip the
            // spinner.
            view?.findViewById<SwipeRefreshLayout>(R.id.srl_farm_status)?.isRefreshing = false
            // A blocked user gets the blocking dialog, and any other error is shown as a short
            // toast.
            if (it is NetworkException.UserBlockedException) {
                Navigator.showDialog(ErrorType.USER_BLOCKED, activity)
            } else {
                Toast.makeText(context, AppHelpers.errorMessage(it), Toast.LENGTH_SHORT).show()
            }
        }))
    }

    private fun showFarmInfo(farmInfo: FarmInfo) {
        // Nothing is drawn when there is no view.
        val view = view ?: return
        val repository = FarmRepository.instance
        // Missing minting info counts as a total of 0 before toAmount. The available load is read
        // from the repository instead, and a null there becomes 0.0.
        val totalMaxLoad = (farmInfo.mintingInfo?.totalMaxLoad ?: 0).toAmount()
        val availableMaxLoad = repository.getAvailableMaxLoad() ?: 0.0
        view.findViewById<SwipeRefreshLayout>(R.id.srl_farm_status).isRefreshing = false
        view.findViewById<TextView>(R.id.tv_available_balance_farm_status).text =
            farmInfo.farmBalance.toAmount().formatAmount()
        // The available load is passed first and the total second.
        view.findViewById<FarmMaxLoadView>(R.id.view_max_load_farm_status).setMaxLoad(availableMaxLoad, totalMaxLoad)
        // The widget shows four label and value pairs in this order.
        view.findViewById<MultiValuesWidgetCardView>(R.id.widget_smart_contracts_farm_status).setWidgetValues(
            listOf(
                getString(R.string.lbl_max_load) to totalMaxLoad,
                getString(R.string.lbl_available_max_load) to availableMaxLoad,
                getString(R.string.lbl_min_contract_amount) to repository.getMinLimit(),
                getString(R.string.lbl_max_contract_amount) to repository.maxAmountForSmartContract
            )
        )
        // Every load restarts the countdown from the repository's unlock time.
        showCountdown(repository.getUnlockedAt())
    }

    /** The timer shows the time left until minting unlocks, and is hidden when it is not locked. */
    private fun showCountdown(unlockedAt: Long) {
        val timer = view?.findViewById<CountdownTimerView>(R.id.timer_farm_status) ?: return
        // Times are compared in epoch milliseconds. An unlock time at or before now, 0 for
        // example, hides the timer and starts nothing.
        if (unlockedAt <= System.currentTimeMillis()) {
            timer.visibility = View.GONE
            return
        }
        timer.visibility = View.VISIBLE
        // Setting the serial disposable disposes of any earlier countdown. The timer hides itself
        // when the countdown ends.
        countdown.set(timer.startCountdown(unlockedAt) { timer.visibility = View.GONE })
    }

    private fun openNextStep() {
        // A new provider is created on each tap, so the status is read at tap time.
        when (val status = SmartContractStatusProvider().status) {
            is MintingStatus.Locked -> showCountdown(status.unlockedAt)
            MintingStatus.LowAvailableLoad -> Navigator.showDialog(ErrorType.INCREASE_MAX_LOAD, activity)
            MintingStatus.LowMintingRate -> Navigator.showDialog(ErrorType.FILL_UP_FARM, activity)
            MintingStatus.LimitExceeded ->
                Navigator.showDialog(ErrorType.EXCEEDED_MAX_LIMIT_OF_SMART_CONTRACT, activity)
            // Only Ready leads to signing. Any status not listed falls to the empty else, and the
            // tap does nothing.
            MintingStatus.Ready -> Navigator.showDialog(ErrorType.SIGN_SMART_CONTRACT, activity)
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Requests still pending are disposed, so their callbacks do not run against the destroyed
        // view.
        disposables.clear()
        // Setting null disposes of the running countdown, so its finish callback never touches the
        // old timer view.
        countdown.set(null)
    }
}
