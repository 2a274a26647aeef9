/*
 * Adapts a no-argument callback to a snackbar callback that runs it on every dismissal, whatever
 * the dismiss event.
 */
package com.prirotia.presentation.base

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class CompletionCallback(

    private val completion: () -> Unit

) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        completion()
    }
}
