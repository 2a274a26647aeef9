package com.prirotia.presentation.license

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import api.mapping.ioToMain
import app.contract.farm.FarmRepository
import app.contract.setup.SetupStatus
import app.license.LicenseStateFactory
import app.license.rx.FarmInfoConsumer
import app.license.rx.LicenseErrorConsumer
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity

/**
 * Loads the farm info and returns the setup step it shows as the extra "license_check_result".
 */
class LicenseCheckActivity : BaseActivity() {

    /**
     * Null until the farm info arrives; proceed sends whatever value is set, null included.
     */
    var state: SetupStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_check)

        disposables.add(
            FarmRepository.getFarmInfo()
                .ioToMain()
                .subscribe(FarmInfoConsumer<Any>(this), LicenseErrorConsumer<Any>(this))
        )
    }

    fun proceed() {
        setResult(Activity.RESULT_OK, Intent().putExtra("license_check_result", state))
        finish()
    }

    companion object {
        @JvmStatic
        fun getLicenseStateFactory(activity: LicenseCheckActivity) = LicenseStateFactory(activity)

        /** The farm info could not be loaded: the check ends with no result. */
        @JvmStatic
        fun showLoadError(activity: LicenseCheckActivity) {
            activity.showToast(activity.getString(R.string.connection_issues))
            // Finishing without setResult returns RESULT_CANCELED to the caller.
            activity.finish()
        }
    }
}
