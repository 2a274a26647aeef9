/*
 * Builds the settings screen from an XML preference resource. Each preference is looked up by the
 * key held in a string resource, and its click goes to a shared listener class chosen by an
 * integer code, except the biometric switch, which has its own toggle listener. The transfer rows
 * depend on the unlock time read from FarmRepository. Depending on how far ahead that time is, the
 * screen shows the transfer entry, a countdown row or a not-available row. The biometric switch is
 * visible only when fingerprint support is reported, and onResume resyncs it with the stored
 * "is_biometric_used" flag.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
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
import e.d.c.a.c0.AppHelpers

class SettingsFragment : PreferenceFragmentCompat() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val biometricAvailability: BiometricAvailability = BiometricAvailabilityImpl()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_prefs, rootKey)

        val version = findPreference<Preference>(R.string.pref_app_version)
        version?.summary = "v.1.4.2"

        val changePinPref = findPreference<Preference>(R.string.pref_change_pin)
        changePinPref?.setOnPreferenceClickListener(SettingsClickListener(2, this))

        val biometricPref =
            findPreference<SwitchPreferenceCompat>(R.string.pref_allow_finger)
        biometricPref?.setOnPreferenceClickListener(BiometricToggleListener(biometricPref, this))
        biometricPref?.isVisible = biometricAvailability.isFingerprintSupportedAndEnabled()

        val transferFunds = findPreference<Preference>(R.string.pref_transfer_funds)
        // The entry is visible once the unlock time is now or earlier. For example, an unlock time
        // of 0 shows it at once.
        transferFunds?.isVisible = System.currentTimeMillis() >= getTransferHoldUntil()
        transferFunds?.setOnPreferenceClickListener(SettingsClickListener(0, this))

        val transferFundsHold = findPreference<CountdownPreference>(R.string.pref_transfer_funds_hold)
        // The countdown runs only for a hold that ends in the future but less than 100 years
        // ahead. For example, an unlock time one hour from now shows the countdown and keeps the
        // transfer entry hidden until the callback fires.
        if (
            transferFundsHold != null
            && getTransferHoldUntil() > System.currentTimeMillis()
            && getTransferHoldUntil() < System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000
        ) {
            transferFundsHold.isVisible = true
            // When the countdown finishes, the hold row is hidden and the transfer entry is
            // revealed. This is the same state the visibility check above gives when the screen is
            // rebuilt after the unlock time.
            transferFundsHold.startCountdown(getTransferHoldUntil()) {
                transferFundsHold.isVisible = false
                transferFunds?.isVisible = true
            }
        }

        // A hold of 100 years or more means transfers are not available at all.
        val transfersNotAvailable = findPreference<Preference>(R.string.pref_transfers_not_available)
        // The three transfer rows are set separately. With a hold at or past this bound, the
        // transfer entry and the countdown both stay hidden and only this row shows.
        transfersNotAvailable?.isVisible = getTransferHoldUntil() >= System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000

        val contactUs = findPreference<Preference>(R.string.pref_contact_us)
        contactUs?.setOnPreferenceClickListener(SettingsClickListener(3, this))

        val logout = findPreference<Preference>(R.string.pref_logout)
        logout?.setOnPreferenceClickListener(SettingsClickListener(4, this))

        val exportWallet = findPreference<Preference>(R.string.pref_farm_wallet_export)
        exportWallet?.setOnPreferenceClickListener(SettingsClickListener(5, this))

        val tutorial = findPreference<Preference>(R.string.pref_tutorial)
        tutorial?.setOnPreferenceClickListener(SettingsClickListener(6, this))

        val topUpMyFarm = findPreference<Preference>(R.string.pref_top_up_my_farm)
        topUpMyFarm?.setOnPreferenceClickListener(SettingsClickListener(1, this))
    }

    /**
     * This is read again on every call and compared against System.currentTimeMillis, so it is
     * treated as epoch milliseconds.
     */
    private fun getTransferHoldUntil() =
        FarmRepository.getTransferUnlockedAt()

    // Looks up a preference by the key stored in the given string resource.
    fun <T : Preference> findPreference(id: Int): T? = findPreference(getString(id))

    // Shows the logout dialog unless it is already added or the state was saved.
    private fun logout() {
        val activity = activity
        val dialog = ErrorType.LOGOUT.getInstance()
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            // The dialog's canonical class name serves as its tag, so a repeated tap while the
            // dialog is showing finds it and adds nothing.
            if (fragmentManager != null && fragmentManager.findFragmentByTag(dialog.javaClass.canonicalName) == null) {
                if (!fragmentManager.isStateSaved) {
                    dialog.show(fragmentManager, dialog.javaClass.canonicalName)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sync the switch with the stored biometric flag.
        val useBiometricPref = findPreference<SwitchPreferenceCompat>(R.string.pref_allow_finger)
        // This runs on every resume, so a flag written while another screen was in front shows up
        // on return. A missing flag reads as false.
        useBiometricPref?.let {
            val used = SecurePrefs.getBoolean(
                AppHelpers.appContext()
                , "is_biometric_used", false
            )
            useBiometricPref.isChecked = used
        }
    }

    override fun onDetach() {
        super.onDetach()

        disposables.dispose()
    }

    class BiometricToggleListener(
        val biometricPref: SwitchPreferenceCompat,
        val fragment: SettingsFragment
    ) : Preference.OnPreferenceClickListener {

        /**
         * The switch has already flipped by the time this handler runs. A checked switch therefore
         * means the user is turning biometric login on, which opens the ALLOW_BIOMETRIC screen
         * instead of storing true here. Turning it off clears the stored flag at once.
         */
        override fun onPreferenceClick(preference: Preference?): Boolean {
            val isChecked = biometricPref.isChecked
            if (isChecked) {
                Navigator.startScreen(Screen.ALLOW_BIOMETRIC, fragment.activity)
            } else {
                SecurePrefs.putBoolean(
                    AppHelpers.appContext()
                    , "is_biometric_used", false
                )
            }
            // Returning true marks the click as handled.
            return true
        }
    }

    /**
     * The codes are 0 transfer funds, 1 top up farm, 2 change PIN, 3 contact us, 4 logout, 5
     * wallet export and 6 tutorial. Each branch returns true.
     */
    class SettingsClickListener(val type: Int, val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference?): Boolean {
            when (type) {
                0 -> {
                    // Codes 0, 2 and 3 build an Intent from the screen class and start it with
                    // FLAG_ACTIVITY_NEW_TASK. If the fragment has no activity, nothing starts.
                    val context = fragment.activity
                    context?.startActivity(
                        Intent(context, Screen.TRANSACTION_SCREEN.screenClass)
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                    )
                    return true
                }
                1 -> {
                    // The other codes leave the launch to Navigator and pass the activity, which
                    // may be null.
                    Navigator.startScreen(Screen.RECEIVE_PLC, fragment.activity)
                    return true
                }
                2 -> {
                    val context = fragment.activity
                    context?.startActivity(
                        Intent(context, Screen.CHANGE_PIN_ENTER.screenClass)
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                    )
                    return true
                }
                3 -> {
                    val context = fragment.activity
                    context?.startActivity(
                        Intent(context, Screen.CONTACT_US.screenClass)
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                    )
                    return true
                }
                4 -> {
                    fragment.logout()
                    return true
                }
                5 -> {
                    Navigator.startScreen(Screen.EXPORT_WALLET_SET_PIN, fragment.activity)
                    return true
                }
                6 -> {
                    Navigator.startScreen(Screen.TUTORIAL, fragment.activity)
                    return true
                }
                else -> throw NullPointerException()
            }
        }
    }
}
