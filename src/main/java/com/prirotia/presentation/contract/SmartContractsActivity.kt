package com.prirotia.presentation.contract

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import app.contract.farm.FarmRepository
import app.core.ui.contract.ContractSmoothScroller
import app.smartcontract.ui.SmartContractAdapter
import app.wallet.WalletManager
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import e.d.c.a.c0.u_2
import n.r.t_2
import n.r.v0
import p.a.r.c

class SmartContractsActivity : BaseActivity() {

    private lateinit var smartContractsAdapter: SmartContractAdapter

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // The window background and transparent status bar are set before the layout is inflated.
        setWindowBackground(R.drawable.bg_main_dark_gradient)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_contracts)

        val adapter = SmartContractAdapter()
        // Tapping an item scrolls the list so that item becomes the target position.
        adapter.onItemClick = { position ->
            // scroll the list to the clicked item
            scrollToPosition(position)

        }
        this.smartContractsAdapter = adapter

        // set up toolbar
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        a(toolbar)
        val actionbar = t()
        actionbar?.a(getString(R.string.lbl_smart_contracts))

        val rvSmartContracts = findViewById<RecyclerView>(ResourceIds.rv_smart_contracts)
        rvSmartContracts.adapter = smartContractsAdapter

        // show contracts data
        disposables.c(
            FarmRepository
                .getWalletTransactionsById(
                    WalletManager.getWalletAddress(u_2.a())
                )
                .a(ContractsMapper)
                .a(c<v0<SmartContractModel>> { contracts ->
                    smartContractsAdapter.a(a(), contracts)
                }, c<Throwable> { error ->
                    Toast.makeText(applicationContext, u_2.b(error), Toast.LENGTH_SHORT).show()
                })
        )


        smartContractsAdapter.a { state ->
            val loadState = state.a_4
            // The empty-state view is updated only for these two load states; for any other state
            // its visibility stays as it was.
            if (loadState is t_2.c || loadState is t_2.a) {
                val noContractsLayout: ConstraintLayout = findViewById(ResourceIds.cl_no_contracts_smart_contracts)
                if (smartContractsAdapter.b() == 0) {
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
        // Without a layout manager the list cannot scroll, so the click is ignored.
        if (layoutManager != null) {
            val scroller: RecyclerView.SmoothScroller = ContractSmoothScroller(this, this)
            scroller.targetPosition = position
            layoutManager.startSmoothScroll(scroller)
        }
    }


    override fun x(): Boolean {
        onBackPressed()
        return super.x()
    }
}
