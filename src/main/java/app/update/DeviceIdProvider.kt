/*
 * Reads the device's ANDROID_ID once, at construction, and keeps one shared provider. The flag
 * makes only the first init build it, so later contexts are ignored; getInstance before init
 * throws on the lateinit instance.
 */
package app.update

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import java.util.concurrent.atomic.AtomicBoolean

class DeviceIdProvider(
    context: Context
) : DeviceIdSource {

    @SuppressLint("HardwareIds")
    val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    companion object {

        private lateinit var instance: DeviceIdProvider
        private val initialized = AtomicBoolean()

        fun init(context: Context) {
            if (!initialized.getAndSet(true)) {
                instance = DeviceIdProvider(context)
            }
        }

        fun initialize(context: Context) = init(context)

        fun getInstance() : DeviceIdProvider {
            return instance
        }
    }
}
