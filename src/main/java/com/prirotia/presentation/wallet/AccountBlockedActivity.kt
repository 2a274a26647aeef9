/*
 * Screen for a blocked account. Its button is passed to setClickListeners, and onClick opens the
 * contact screen when the clicked view's id matches the button's.
 */
package com.prirotia.presentation.wallet

import android.os.Bundle
import android.view.View
import app.navigation.Navigator
import app.navigation.Screen
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import kotlinx.android.synthetic.main.activity_account_blocked.*

class AccountBlockedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_blocked)

        setClickListeners(accountBlockedButton)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            accountBlockedButton.id ->
                Navigator.startScreen(Screen.CONTACT_US, this)
        }
    }
}
