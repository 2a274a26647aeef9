/*
 * Shows a paged tutorial in a ViewPager2 with a tab strip and two buttons whose roles swap on the
 * last page. Completing or skipping stores the is_start_tutorial_shown flag in SecurePrefs and
 * closes the screen. The back key reads the same flag.
 */
package com.prirotia.presentation.tutorial

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.common.utils.ext.view.isLastPage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirotia.R
import app.secure.SecurePrefs
import com.prirotia.presentation.base.BaseActivity
import app.tutorial.TutorialAdapter
import kotlinx.android.synthetic.main.activity_tutorial.*

class TutorialActivity : BaseActivity() {
    object TabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        }
    }
    override fun isStandalone(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        // On the last page this button completes the tutorial; on any other page it moves forward
        // one page.
        btn_next_action_tutorial.setOnClickListener {
            if (vp_tutorial.isLastPage())
                markTutorialShownAndFinish()
            else vp_tutorial.currentItem = vp_tutorial.currentItem.inc()
        }
        // Roles are reversed here: on the last page it steps back one page, and elsewhere it skips
        // straight to completion.
        btn_previous_action_tutorial.setOnClickListener {
            if (vp_tutorial.isLastPage())
                vp_tutorial.currentItem = vp_tutorial.currentItem.dec()
            else markTutorialShownAndFinish()
        }
        vp_tutorial.adapter = TutorialAdapter()
        vp_tutorial.apply {
            adapter = TutorialAdapter()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Relabels both buttons to match the click handlers above, which branch on the
                    // same last-page check.
                    if (isLastPage()) {
                        btn_previous_action_tutorial.text = getString(R.string.lbl_back)
                        btn_next_action_tutorial.text = getString(R.string.lbl_start)
                    } else {
                        btn_previous_action_tutorial.text = getString(R.string.lbl_skip)
                        btn_next_action_tutorial.text = getString(R.string.lbl_next)
                    }
                }
            })
        }
        TabLayoutMediator(tl_tutorial, vp_tutorial, TabConfigurator).attach()
    }

    override fun onBackPressed() {
        // Until the tutorial has been completed once, back closes every activity in the task
        // instead of dismissing this screen.
        if (!SecurePrefs.getBoolean(this, "is_start_tutorial_shown", false))
            finishAffinity()
        else navigator.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    fun markTutorialShownAndFinish() {
        // Written before finish() so that onBackPressed treats later visits as already shown.
        SecurePrefs.putBoolean(this, "is_start_tutorial_shown", true)
        finish()
    }
}
