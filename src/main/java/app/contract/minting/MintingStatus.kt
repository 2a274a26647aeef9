/*
 * Closed set of minting states: most are singletons, while Elapsed carries a millisecond count and
 * Locked an unlockedAt value, so a when over it can be exhaustive.
 */
package app.contract.minting

sealed class MintingStatus {

    object Idle : MintingStatus()

    object Empty : MintingStatus()

    class Elapsed(
        val millis: Long
    ) : MintingStatus()

    object Cancelled : MintingStatus()

    object Failure : MintingStatus()

    class Locked(
        val unlockedAt: Long
    ) : MintingStatus()

    object LowAvailableLoad : MintingStatus()

    object LowMintingRate : MintingStatus()

    object LimitExceeded : MintingStatus()

    object Ready : MintingStatus()
}
