package com.prirotia.presentation.stub

import android.view.View
import app.ui.stub.StubActivity
import com.prirotia.R

/** Shown when the account has not accepted the terms; the user may log out from here. */
class OAuthTermsNotAcceptedStubActivity : StubActivity() {

    /**
     * Turns on the logout button of the stub layout, so the user can leave this account.
     */
    override val logoutVisibility: Int = View.VISIBLE

    override fun getTitleText(): String = getString(R.string.lbl_attention)

    override fun getMessageText(): String = getString(R.string.msg_accept_oauth_terms)
}
