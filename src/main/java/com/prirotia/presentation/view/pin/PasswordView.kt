/*
 * Shows a row of DEFAULT_ITEM_COUNT square markers that indicate how many PIN characters have been
 * entered. applyAttributes finds the inflated password_layout and adds the markers with the empty
 * background, and setFilledCount later switches each marker between the filled and empty
 * backgrounds.
 */
package com.prirotia.presentation.view.pin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.layout.BaseInflatedView
import com.prirotia.R

@Suppress("ViewConstructor")
class PasswordView : BaseInflatedView {
    companion object {
        const val DEFAULT_ITEM_COUNT = 6;
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Stays null until applyAttributes runs; before that, setFilledCount changes nothing because
     * of the safe calls.
     */
    private var passwordLayout: LinearLayout? = null

    override fun applyAttributes(attrs: AttributeSet?) {
        passwordLayout = findViewById(R.id.password_layout)

        val passwordItemSize = resources.getDimension(R.dimen.password_item_size).toInt()
        val passwordItemMargins = resources.getDimension(R.dimen.password_item_margin).toInt()
        for (i in 0 until DEFAULT_ITEM_COUNT) {
            passwordLayout?.apply {
                // Each marker is a square of password_item_size with margins only on the left and
                // right.
                val params = LinearLayout.LayoutParams(passwordItemSize, passwordItemSize)
                params.setMargins(passwordItemMargins, 0, passwordItemMargins, 0)

                val passwordItem = View(this@PasswordView.context)
                passwordItem.layoutParams = params
                passwordItem.setBackgroundResource(R.drawable.empty_password_item)

                addView(passwordItem)
            }
        }
    }

    override fun getLayoutRes() = R.layout.view_password

    fun setFilledCount(count: Int) {
        // All markers are set to filled first and the tail from count is then reset. For example,
        // count 2 fills children 0 and 1 and empties 2 to 5. A count of 6 or more leaves all
        // filled, and 0 or less empties all.
        for (i in 0 until DEFAULT_ITEM_COUNT) {
            passwordLayout?.getChildAt(i)?.setBackgroundResource(R.drawable.filled_password_white_item)
        }

        for (i in count until DEFAULT_ITEM_COUNT) {
            passwordLayout?.getChildAt(i)?.setBackgroundResource(R.drawable.empty_password_item)
        }
    }
}
