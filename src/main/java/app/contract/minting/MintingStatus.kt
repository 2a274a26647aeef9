package app.contract.minting

sealed class CountdownListener {

    object Idle : CountdownListener()

    object Empty : CountdownListener()

    class Elapsed(
        val millis: Long
    ) : CountdownListener()

    object Cancelled : CountdownListener()

    object Failure : CountdownListener()

    class Locked(
        val unlockedAt: Long
    ) : CountdownListener()

    object LowAvailableLoad : CountdownListener()

    object LowMintingRate : CountdownListener()

    object LimitExceeded : CountdownListener()

    object Ready : CountdownListener()
}
