/*
 * Shows a message that includes the minting contract duration and closes itself when the continue
 * button is tapped.
 */
package com.prirotia.presentation.contract

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.ResourceIds
import app.contract.farm.FarmRepository
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import e.d.c.a.c0.AppHelpers

class SignSmartContractDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set current view
        setContentView(R.layout.activity_sign_smart_contract_details)

        // bind views
        val msg: TextView = findViewById(ResourceIds.tv_msg_sign_smart_contract_details)
        // The duration comes from FarmRepository, is formatted once at creation and inserted into
        // the string resource, so the text does not update while the screen is open.
        msg.text = getString(
            R.string.msg_sign_smart_contract_details,
            AppHelpers.formatDuration(
                FarmRepository
                    .getMintingContractDuration()
            )
        )

        val confirm = findViewById<Button>(ResourceIds.btn_continue_sign_smart_contract_details)
        confirm.setOnClickListener {
            // close this screen
            finish()
        }
    }
}
