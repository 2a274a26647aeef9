package com.prirotia.presentation.packs

import android.os.Bundle
import android.widget.Button
import api.mapping.ioToMain
import app.contract.farm.FarmRepository
import app.contract.setup.SetupStatus
import app.license.LicenseStateFactory
import com.prirotia.R
import com.prirotia.network.models.v3.entity.FarmInfo
import com.prirotia.presentation.base.BaseActivity
import e.a.a.dashboard.OpenDashboardAction
import io.reactivex.functions.Consumer

/**
 * Shown while no pack is bought. Each time the screen comes back the farm info is loaded again,
 * so a pack bought meanwhile moves the user on.
 */
class PacksActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_packs)

        findViewById<Button>(R.id.btn_logout_packs).setOnClickListener {
            clearSession()
            logout()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so a pack bought elsewhere is noticed. A failed load is dropped by
        // the empty error consumer, and the next resume tries again.
        disposables.add(
            FarmRepository.getFarmInfo()
                .ioToMain()
                .subscribe(PacksListener(this), Consumer { })
        )
    }

    /** With a pack bought, opens the dashboard or the setup step still missing. */
    class PacksListener(val activity: PacksActivity) : Consumer<FarmInfo> {

        override fun accept(farmInfo: FarmInfo) {
            val state = LicenseStateFactory(activity).create(farmInfo)
            // NO_LICENSE keeps the user on this screen. Every other state but ALL_SET_UP goes to
            // its setup screen, with no callback.
            if (state == SetupStatus.ALL_SET_UP) {
                OpenDashboardAction(this).invoke()
            } else if (state != SetupStatus.NO_LICENSE) {
                activity.handleWalletState(state, null)
            }
        }
    }
}
