package com.prirotia.presentation.contract

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import app.contract.farm.FarmRepository
import app.smartcontract.ui.ContractSmoothScroller
import app.smartcontract.ui.SmartContractAdapter
import app.wallet.WalletManager
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import e.d.c.a.c0.AppHelpers
import androidx.paging.LoadState
import androidx.paging.PagingData
import io.reactivex.functions.Consumer
import app.contract.minting.FrozenMintingContract

/**
 * Lists the wallet's frozen minting contracts page by page and shows an empty-state layout when
 * none load. onCreate builds the adapter, then subscribes to the paged transactions for the
 * current wallet address, maps them through ContractsMapper and submits each PagingData to the
 * adapter under the activity's lifecycle; an error shows a toast instead. The subscription is kept
 * in the inherited disposables, which the base class disposes in onDestroy. Tapping an item
 * smooth-scrolls the list to it.
 */
class SmartContractsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the subscription and load-state listener use it.
     */
    private lateinit var smartContractsAdapter: SmartContractAdapter

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // The window background and transparent status bar are set up before super.onCreate and
        // before the content view is attached.
        setWindowBackground(R.drawable.bg_main_dark_gradient)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_contracts)

        val adapter = SmartContractAdapter()
        // position is the clicked item's adapter index, used as the scroll target.
        adapter.onItemClick = { position ->
            // scroll the list to the clicked item
            scrollToPosition(position)

        }
        this.smartContractsAdapter = adapter

        // set up toolbar
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        actionbar?.setTitle(getString(R.string.lbl_smart_contracts))

        val rvSmartContracts = findViewById<RecyclerView>(ResourceIds.rv_smart_contracts)
        rvSmartContracts.adapter = smartContractsAdapter

        // show contracts data
        disposables.add(
            FarmRepository
                .getWalletTransactionsById(
                    WalletManager.getWalletAddress(AppHelpers.appContext())
                )
                .map(ContractsMapper)
                .subscribe(Consumer<PagingData<FrozenMintingContract>> { contracts ->
                    smartContractsAdapter.submitData(lifecycle, contracts)
                }, Consumer<Throwable> { error ->
                    Toast.makeText(applicationContext, AppHelpers.errorMessage(error), Toast.LENGTH_SHORT).show()
                })
        )


        // Only refresh states that have finished (NotLoading) or failed (Error) decide the
        // placeholder, so it does not flicker during Loading. Example: a failed first load with
        // zero items shows it; a later load that brings three items hides it.
        smartContractsAdapter.addLoadStateListener { state ->
            val loadState = state.refresh
            if (loadState is LoadState.NotLoading || loadState is LoadState.Error) {
                val noContractsLayout: ConstraintLayout = findViewById(ResourceIds.cl_no_contracts_smart_contracts)
                if (smartContractsAdapter.itemCount == 0) {
                    noContractsLayout.visibility = View.VISIBLE
                } else {
                    noContractsLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        val recyclerView: RecyclerView = findViewById(ResourceIds.rv_smart_contracts)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            // Nothing scrolls when no layout manager is attached; otherwise a fresh scroller is
            // built for each click.
            val scroller: RecyclerView.SmoothScroller = ContractSmoothScroller(this, this)
            scroller.targetPosition = position
            layoutManager.startSmoothScroll(scroller)
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves the same as the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
