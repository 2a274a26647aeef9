/*
 * getAndSet lets only the first caller of runOnce see false; initialize forwards to it.
 */
package api.security

import java.util.concurrent.atomic.AtomicBoolean

class OnceGuard {

    companion object {

        private val initialized = AtomicBoolean()

        fun runOnce() {
            if (!initialized.getAndSet(true)) {
            }
        }

        fun initialize() = runOnce()
    }
}
