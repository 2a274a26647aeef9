package com.common.utils.ext.view

import java.util.Locale

/** Two digits, as a clock shows minutes and seconds. */
fun Int.formatTime(): String = String.format(Locale.US, "%02d", this)
