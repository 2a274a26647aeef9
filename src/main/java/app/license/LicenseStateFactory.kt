package app.license

import android.content.Context
import app.contract.setup.SetupStatus
import app.secure.SecurePrefs
import com.prirotia.network.models.v3.entity.FarmInfo

/**
 * Derives the setup step from the farm info: first a bought pack (a total max load above 0),
 * then a registered main wallet, then the farm wallet of this device and its registration.
 */
class LicenseStateFactory(private val context: Context) {

    fun create(farmInfo: FarmInfo): SetupStatus {
        val wallets = farmInfo.registeredUserWalletsInfo
        val registeredFarmAddress = wallets?.farmWalletRegistrationInfo?.address
        // The address of the farm wallet created or imported on this device.
        val localFarmAddress = SecurePrefs.getString2(context, "farm_public_key", "")
        // The first unmet step wins, so a missing pack hides every wallet problem behind it.
        return when {
            (farmInfo.mintingInfo?.totalMaxLoad ?: 0L) == 0L -> SetupStatus.NO_LICENSE
            wallets?.mainWalletRegistrationInfo == null -> SetupStatus.NO_MAIN_WALLET
            registeredFarmAddress == null && localFarmAddress.isEmpty() -> SetupStatus.NO_FARM_WALLET
            registeredFarmAddress == null -> SetupStatus.FARM_WALLET_NOT_REGISTERED
            // Both addresses are known but differ: the registered farm wallet is not the one
            // stored on this device.
            registeredFarmAddress != localFarmAddress -> SetupStatus.NO_FARM_PUBLIC_KEY
            else -> SetupStatus.ALL_SET_UP
        }
    }
}
