package com.prirotia.domain.provider.appinfo

import app.contract.farm.ButtonAction
import app.update.UpdateChecker

/** What the info banner should show: for now only an app update, when the store has one. */
class InfoBannerStateProvider {

    fun observe(callback: (ButtonAction?) -> Unit) = UpdateChecker().checkForUpdate(callback)
}
