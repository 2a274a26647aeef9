package app.settings

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.contract.farm.FarmRepository
import app.fingerprint.BiometricAvailability
import app.fingerprint.BiometricAvailabilityImpl
import app.navigation.ErrorType
import app.navigation.Navigator
import app.navigation.Screen
import app.secure.SecurePrefs
import com.prirotia.R
import com.prirotia.presentation.view.preference.CountdownPreference
import e.d.c.a.c0.u_2
import n.s.f

class SettingsFragment : f() {

    private val disposables = p.a.p.a()
    private val biometricAvailability: BiometricAvailability = BiometricAvailabilityImpl()

    override fun a(bundle: Bundle?, s: String?) {
        a(R.xml.settings_prefs, s)

        val version = findPreference<Preference>(R.string.pref_app_version)
        version?.b("v.1.4.2")

        val changePinPref = findPreference<Preference>(R.string.pref_change_pin)
        // The numbers passed to SettingsClickListener select its action: 0 transfer, 1 top up, 2
        // change PIN, 3 contact us, 4 logout, 5 export wallet, 6 tutorial.
        changePinPref?.a(SettingsClickListener(2, this))

        val biometricPref =
            findPreference<SwitchPreferenceCompat>(R.string.pref_allow_finger)
        biometricPref?.a(BiometricToggleListener(biometricPref, this))
        // The switch is shown only when fingerprint is supported and enabled on the device.
        biometricPref?.g((biometricAvailability as BiometricAvailabilityImpl).isFingerprintSupportedAndEnabled())

        val transferFunds = findPreference<Preference>(R.string.pref_transfer_funds)
        // The transfer row is shown only once the unlock time has passed. A stored value at or
        // before now shows it at once.
        transferFunds?.g(System.currentTimeMillis() >= getTransferHoldUntil())
        transferFunds?.a(SettingsClickListener(0, this))

        val transferFundsHold = findPreference<CountdownPreference>(R.string.pref_transfer_funds_hold)
        // The countdown is shown only for a hold that is still running and under 100 years,
        // because longer holds are treated as permanent below. For example, a hold ending in 2
        // hours counts down, while one ending 150 years from now does not.
        if (
            transferFundsHold != null
            && getTransferHoldUntil() > System.currentTimeMillis()
            && getTransferHoldUntil() < System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000
        ) {
            transferFundsHold.g(true)
            // When the countdown ends, the countdown row is hidden and the transfer row is shown,
            // so the user does not have to reopen the screen.
            transferFundsHold.startCountdown(getTransferHoldUntil()) {
                transferFundsHold.g(false)
                transferFunds?.g(true)
            }
        }

        // A hold of 100 years or more means transfers are not available at all.
        val transfersNotAvailable = findPreference<Preference>(R.string.pref_transfers_not_available)
        // 100L keeps the product in Long. In Int, 100 * 365 * 24 * 60 * 60 * 1000 (about 3.15e12
        // ms) would overflow.
        transfersNotAvailable?.g(getTransferHoldUntil() >= System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000)

        val contactUs = findPreference<Preference>(R.string.pref_contact_us)
        contactUs?.a(SettingsClickListener(3, this))

        val logout = findPreference<Preference>(R.string.pref_logout)
        logout?.a(SettingsClickListener(4, this))

        val exportWallet = findPreference<Preference>(R.string.pref_farm_wallet_export)
        exportWallet?.a(SettingsClickListener(5, this))

        val tutorial = findPreference<Preference>(R.string.pref_tutorial)
        tutorial?.a(SettingsClickListener(6, this))

        val topUpMyFarm = findPreference<Preference>(R.string.pref_top_up_my_farm)
        topUpMyFarm?.a(SettingsClickListener(1, this))
    }

    /**
     * This is read again at each check instead of being cached, so each comparison against the
     * clock uses the stored value.
     */
    private fun getTransferHoldUntil() =
        FarmRepository.getTransferUnlockedAt()

    // Looks up a preference by the key stored in the given string resource.
    fun <T : Preference> findPreference(id: Int): T? = a(b(id))

    // Shows the logout dialog unless it is already added or the state was saved.
    private fun logout() {
        val activity = q()
        val dialog = ErrorType.LOGOUT.getInstance()
        if (activity != null) {
            val fragmentManager = activity.o()
            // The tag check stops a second logout dialog from stacking on repeated taps.
            if (fragmentManager != null && fragmentManager.a(dialog.javaClass.canonicalName) == null) {
                // Showing a dialog after the state is saved would throw, so in that case the tap
                // is dropped.
                if (!fragmentManager.m()) {
                    dialog.a(fragmentManager, Navigator::class.java.canonicalName)
                }
            }
        }
    }

    /**
     * The switch is re-read from storage here because the value can change on the biometric screen
     * opened by the toggle.
     */
    override fun z0() {
        super.z0()
        // Sync the switch with the stored biometric flag.
        val useBiometricPref = findPreference<SwitchPreferenceCompat>(R.string.pref_allow_finger)
        useBiometricPref?.let {
            val used = SecurePrefs.getBoolean(
                u_2.a()
                , "is_biometric_used", false
            )
            useBiometricPref.h(used)
        }
    }

    override fun l0() {
        super.l0()

        // Subscriptions are released together with the fragment's views.
        disposables.dispose()
    }

    class BiometricToggleListener(
        val biometricPref: SwitchPreferenceCompat,
        val f: SettingsFragment
    ) : Preference.d {

        override fun a(p: Preference?): Boolean {
            // Turning the switch on does not store the flag here; the biometric screen decides.
            // Turning it off clears the flag at once.
            val isChecked = biometricPref.K()
            if (isChecked) {
                Navigator.startScreen(Screen.ALLOW_BIOMETRIC, f.q())
            } else {
                SecurePrefs.putBoolean(
                    u_2.a()
                    , "is_biometric_used", false
                )
            }
            // Returning true marks the click as handled.
            return true
        }
    }

    class SettingsClickListener(val type: Int, val f: SettingsFragment) : Preference.d {
        override fun a(p: Preference?): Boolean {
            when (type) {
                0 -> {
                    val context = f.q()
                    context?.startActivity(
                        Intent(context, Screen.TRANSACTION_SCREEN.screenClass)
                            .apply {
                                // The intent is started from a context that may not be an
                                // activity, so it needs a new-task flag.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                    )
                    return true
                }
                1 -> {
                    Navigator.startScreen(Screen.RECEIVE_PLC, f.q())
                    return true
                }
                2 -> {
                    val context = f.q()
                    context?.startActivity(
                        Intent(context, Screen.CHANGE_PIN_ENTER.screenClass)
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                    )
                    return true
                }
                3 -> {
                    val context = f.q()
                    context?.startActivity(
                        Intent(context, Screen.CONTACT_US.screenClass)
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                    )
                    return true
                }
                4 -> {
                    f.logout()
                    return true
                }
                5 -> {
                    Navigator.startScreen(Screen.EXPORT_WALLET_SET_PIN, f.q())
                    return true
                }
                6 -> {
                    Navigator.startScreen(Screen.TUTORIAL, f.q())
                    return true
                }
                else -> throw NullPointerException()
            }
        }
    }
}
