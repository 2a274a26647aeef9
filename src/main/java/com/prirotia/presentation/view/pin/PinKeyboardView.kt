/*
 * A digit keypad that types into an EditText given by setEditText. applyAttributes registers this
 * view as the click listener of the ten digit keys, backspace and done. onClick appends a digit
 * label's text or deletes the last character, then shows the backspace key only while the text is
 * not empty. Key views are looked up through a lazily created map from id to view.
 */
package com.prirotia.presentation.view.pin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ResourceIds
import app.layout.BaseInflatedView
import com.prirotia.R
import common.extensions.visibleByCondition

@Suppress("ViewConstructor")
class PinKeyboardView : BaseInflatedView, View.OnClickListener {

    /**
     * While this is null, onClick returns at once and no key has any effect.
     */
    private var targetEditText: EditText? = null
    /**
     * Created on the first lookup rather than at construction.
     */
    private var viewCache: HashMap<Int, View>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The first request for an id runs findViewById and stores the result, so later requests
     * return the stored view without searching again.
     */
    private fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = viewCache!![id]
        if (result == null) {
            result = findViewById(id)
            viewCache!![id] = result
        }
        return result
    }

    /**
     * Each cast must match the widget type in the layout, or a ClassCastException is thrown.
     */
    override fun applyAttributes(attrs: AttributeSet?) {
        (getCachedView(ResourceIds.keyboard_key_0) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_1) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_2) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_3) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_4) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_5) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_6) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_7) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_8) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_9) as LinearLayout).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_backspace) as ImageView).setOnClickListener(this)
        (getCachedView(ResourceIds.keyboard_key_done) as TextView).setOnClickListener(this)
    }

    /**
     * Only one target is held, so a later call sends all further key presses to the new field.
     */
    fun setEditText(editText: EditText) {
        targetEditText = editText
    }

    override fun getLayoutRes() = R.layout.view_pin_keyboard

    override fun onClick(v: View?) {
        val editText = targetEditText ?: return
        // The done key and a null view match no branch, so for them only the backspace visibility
        // below is refreshed.
        when (v?.id) {
            // The appended digit is read from a separate label view's text, not from a constant.
            R.id.keyboard_key_1 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_1) as TextView).text)
            R.id.keyboard_key_2 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_2) as TextView).text)
            R.id.keyboard_key_3 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_3) as TextView).text)
            R.id.keyboard_key_4 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_4) as TextView).text)
            R.id.keyboard_key_5 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_5) as TextView).text)
            R.id.keyboard_key_6 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_6) as TextView).text)
            R.id.keyboard_key_7 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_7) as TextView).text)
            R.id.keyboard_key_8 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_8) as TextView).text)
            R.id.keyboard_key_9 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_9) as TextView).text)
            R.id.keyboard_key_0 -> editText.append((getCachedView(ResourceIds.login_keyboard_key_0) as TextView).text)
            // On empty text nothing is deleted; otherwise exactly the last character is removed.
            R.id.keyboard_key_backspace -> {
                val content = editText.text
                val len = content.length
                if (len > 0) {
                    content.delete(len - 1, len)
                }
            }
        }

        (getCachedView(ResourceIds.keyboard_key_backspace) as ImageView).visibleByCondition { editText.length() > 0 }
    }
}
