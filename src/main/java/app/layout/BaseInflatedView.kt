/*
 * Base for frame layouts that build their own content: every constructor inflates the subclass's
 * getLayoutRes() into this view as parent, then passes the XML attributes (null from the
 * one-argument constructor) to applyAttributes. Both abstract methods run inside the base
 * constructor, before subclass property initializers, so they must not rely on subclass fields.
 */
package app.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

abstract class BaseInflatedView : FrameLayout {

    constructor(context: Context) : super(context) {
        inflateLayout(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout(context, attrs)
    }

    fun inflateLayout(context: Context?, attrs: AttributeSet?) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(getLayoutRes(), this, true)
        applyAttributes(attrs)
    }

    abstract fun getLayoutRes(): Int
    abstract fun applyAttributes(attrs: AttributeSet?)
}
