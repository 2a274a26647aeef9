package common.extensions

import android.view.View

/** Shows the view while the condition holds and removes it from the layout otherwise. */
fun View.visibleByCondition(condition: () -> Boolean) {
    // The condition is read once, so a later change needs another call.
    visibility = if (condition()) View.VISIBLE else View.GONE
}
