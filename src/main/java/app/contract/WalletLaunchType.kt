package app.contract

/**
 * Why the main wallet app is opened. Its name is sent to that app as the "wallet_launch_type"
 * extra, so the names are the values the other app reads.
 */
enum class WalletLaunchType {
    /**
     * Renaming a constant changes what the other app receives.
     */
    DEFAULT,
    TOP_UP_FARM
}
