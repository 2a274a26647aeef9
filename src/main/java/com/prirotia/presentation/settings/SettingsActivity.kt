/*
 * Hosts SettingsFragment in its container and, as a Refreshable, restarts the app flow by clearing
 * the session and then opening the splash screen.
 */
package com.prirotia.presentation.settings

import android.os.Bundle

import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity

import app.dialog.listener.Refreshable
import app.settings.SettingsFragment
import kotlinx.android.synthetic.main.activity_settings.*

/**
 * Hosts the settings screen.
 */
class SettingsActivity : BaseActivity(), Refreshable {

    // clearSession runs before startSplashScreen; both methods are inherited from the base
    // activity.
    override fun refresh() {
        clearSession()
        startSplashScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setWindowBackground(R.drawable.bg_main_dark_gradient)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(toolbar)

        // A recreated screen gets its settings fragment back from the saved state.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container_settings, SettingsFragment())
            .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
