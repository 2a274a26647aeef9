/*
 * Edit text that reports copy, cut and paste from its text context menu to a listener. Copy and
 * cut still run their default action after the callback, while paste goes only to the listener.
 */
package com.prirotia.presentation.view.wallet

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ImportWalletEditText : AppCompatEditText {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle)
            : super(context, attrs, defStyleAttr)

    /**
     * Stays null until the setter is called; the safe calls then skip the callbacks, and paste
     * does nothing.
     */
    private var onTextContextMenuItemListener: ContextMenuListener? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        when(id) {
            android.R.id.copy -> onTextContextMenuItemListener?.onCopy()
            android.R.id.cut -> onTextContextMenuItemListener?.onCut()
            android.R.id.paste -> {
                // Paste is left to the listener; the default paste is skipped.
                onTextContextMenuItemListener?.onPaste()
                return false
            }
        }
        // Copy, cut and every other menu item fall through to the default handling.
        return super.onTextContextMenuItem(id)
    }

    fun setOnTextContextMenuItemListener(onTextContextMenuItemListener: ContextMenuListener) {
        this.onTextContextMenuItemListener = onTextContextMenuItemListener
    }

    interface ContextMenuListener {

        fun onCopy()

        fun onPaste()

        fun onCut()
    }
}
