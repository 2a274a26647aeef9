package com.prirotia.extensions

import com.prirotia.presentation.view.pin.PasswordView

/** Empties every dot of the view. */
fun PasswordView.clear() = setFilledCount(0)
