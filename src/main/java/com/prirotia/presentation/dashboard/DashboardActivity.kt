/*
 * Hosts the dashboard: a ViewPager filled by TransactionPagerAdapter is bound to a TabLayout, its
 * first two tabs get content descriptions, and an intent extra can choose the opening page.
 */
package com.prirotia.presentation.dashboard

import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.navigation.Navigator
import app.navigation.Screen
import app.pager.TransactionPagerAdapter
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity

class DashboardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenBackground(R.drawable.bg_main_dark_gradient)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        findViewById<ImageView>(R.id.iv_settings_dashboard).setOnClickListener {
            Navigator.startScreen(Screen.SETTING_SCREEN, this@DashboardActivity)
        }

        val pager = findViewById<ViewPager>(R.id.vp_dashboard)
        pager.adapter = TransactionPagerAdapter(supportFragmentManager)

        val layout = findViewById<TabLayout>(R.id.tl_dashboard)
        // setupWithViewPager creates the tabs from the adapter, so getTabAt only finds them after
        // this call; an absent tab yields null and its apply block is skipped.
        layout.setupWithViewPager(findViewById(R.id.vp_dashboard))

        layout.getTabAt(0)?.apply {
            setContentDescription("tl_farm_status_dashboard")
        }
        layout.getTabAt(1)?.apply {
            setContentDescription("tl_transactions_dashboard")
        }

        intent?.apply {
            // Missing extras or a missing key give 0, which leaves the first page showing; a value
            // of 1 opens the second page.
            var position = extras?.getInt("screen_launch_type") ?: 0
            if (position != 0)
                pager.currentItem = position
        }
    }
}
