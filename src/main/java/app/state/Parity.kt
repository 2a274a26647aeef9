/*
 * Gives alternating rows an ODD or EVEN value by index parity, and each value carries its colour
 * resource: white for odd, grey for even.
 */
package app.state

import androidx.annotation.ColorRes
import com.prirotia.R

enum class Parity {

    ODD {
        override val colorRes: Int
            get() = R.color.white
    },
    EVEN {
        override val colorRes: Int
            get() = R.color.grey
    };

    @get:ColorRes
    abstract val colorRes: Int

    companion object {
        operator fun get(index: Int): Parity =
            when (index % 2) {
                1 -> ODD
                else -> EVEN
            }

        fun fromPosition(position: Int): Parity = get(position)
    }

}
