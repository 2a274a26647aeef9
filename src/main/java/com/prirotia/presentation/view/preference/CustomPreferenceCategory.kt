/*
 * Preference category with selection turned off, so the header only groups rows and can't be
 * chosen; the init block runs after whichever constructor is used.
 */
package com.prirotia.presentation.view.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory

class CustomPreferenceCategory : PreferenceCategory {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        isSelectable = false
    }
}
