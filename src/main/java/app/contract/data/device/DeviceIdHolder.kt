package app.contract.data.device

import app.update.DeviceIdProvider

/**
 * The device id sent with a wallet registration as the device uuid.
 */
class DeviceIdHolder(val deviceId: String?) {

    /**
     * Reads the id again on each call, and the holder keeps that value.
     */
    companion object {
        @JvmStatic
        fun current() = DeviceIdHolder(DeviceIdProvider.getInstance().androidId)
    }
}
