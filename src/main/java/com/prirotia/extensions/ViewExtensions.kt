package com.prirotia.extensions

import android.view.View
import com.prirotia.presentation.view.pin.PasswordView

/** Empties every dot of the view. */
fun PasswordView.clear() = setFilledCount(0)

fun View.gone() {
    visibility = View.GONE
}
