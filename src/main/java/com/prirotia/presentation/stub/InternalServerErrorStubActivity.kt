package com.prirotia.presentation.stub

import app.ui.stub.StubActivity
import com.prirotia.R

/** Shown when the server failed or is not available. */
class InternalServerErrorStubActivity : StubActivity() {

    /**
     * Both texts are read from resources each time they are asked for.
     */
    override fun getTitleText(): String = getString(R.string.lbl_oops)

    override fun getMessageText(): String = getString(R.string.msg_internal_server_err)
}
