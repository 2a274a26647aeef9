/*
 * Wraps a list of wallet registrations and adds lookups by wallet type; the main and farm
 * properties rescan data on every read.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.WalletType
import com.prirotia.network.models.v3.entity.WalletRegistrationInfo
import com.prirotia.network.models.v3.response.base.BaseResponse

class RegisteredWalletsInfoResponse : BaseResponse<List<WalletRegistrationInfo>>() {

    val registeredMainWalletInfo: WalletRegistrationInfo? get() = getRegisteredWalletInfoByType(walletType = WalletType.MAIN)

    val registeredFarmWalletInfo: WalletRegistrationInfo? get() = getRegisteredWalletInfoByType(walletType = WalletType.FARM)

    fun getRegisteredWalletInfoByType(walletType: WalletType): WalletRegistrationInfo? {
        // Yields null when data is null, empty or lacks that type; with duplicates, the first in
        // list order wins.
        return data?.firstOrNull { it.walletType == walletType }
    }

}
