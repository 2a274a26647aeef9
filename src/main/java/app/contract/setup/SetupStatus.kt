package app.contract.setup

/**
 * How far the farm setup has got. LicenseCheckActivity returns it as the Serializable extra
 * "license_check_result", and BaseActivity.handleWalletState opens the screen for each step.
 * Kotlin callers import it as FarmSetupState.
 */
enum class SetupStatus {
    /**
     * Enums serialize by name, so renaming a constant changes the returned extra.
     */
    NO_MAIN_WALLET,
    NO_FARM_WALLET,
    NO_FARM_PUBLIC_KEY,
    NO_LICENSE,
    FARM_WALLET_NOT_REGISTERED,
    ALL_SET_UP
}
