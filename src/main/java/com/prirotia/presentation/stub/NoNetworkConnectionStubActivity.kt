package com.prirotia.presentation.stub

import app.ui.stub.StubActivity
import com.prirotia.R

/** Shown when a request could not reach the server. */
class NoNetworkConnectionStubActivity : StubActivity() {

    /**
     * Same title as the server error stub; only the message differs.
     */
    override fun getTitleText(): String = getString(R.string.lbl_oops)

    override fun getMessageText(): String = getString(R.string.msg_check_your_network_connection_and_try_again)
}
