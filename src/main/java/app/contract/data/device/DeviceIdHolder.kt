package app.contract.data.device

import app.update.DeviceIdProvider

/**
 * The device id sent with a wallet registration as the device uuid.
 */
class NotificationTokenHolder(val token: String?) {

    companion object {
        @JvmStatic
        fun current() = NotificationTokenHolder(DeviceIdProvider.getInstance().androidId)
    }
}
