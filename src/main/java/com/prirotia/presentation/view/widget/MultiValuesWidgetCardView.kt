/*
 * Card that inflates a layout with a title, a counter, a details icon and a list of label/value
 * pairs. The constructors inflate the layout and apply the title attribute; onFinishInflate then
 * creates the adapter and attaches it to the list. setWidgetValues does nothing before that. The
 * card intercepts every touch, so the card handles taps and its children never receive them.
 */
package com.prirotia.presentation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.widget.WidgetValueAdapter
import com.prirotia.R
import kotlinx.android.synthetic.main.card_view_multi_values_widget.view.*

class MultiValuesWidgetCardView : CardView {
    // Set only in onFinishInflate, which Android calls after XML inflation; a card built in code
    // keeps this null.
    var adapter: WidgetValueAdapter? = null

    fun setWidgetValues(widgetValues: List<Pair<String, Double>>) {
        adapter?.let {
            // Replaces the whole list with a mutable copy and redraws every row.
            it.items = widgetValues.toMutableList()
            it.notifyDataSetChanged()
        }
    }

    // Delegates to the two-argument constructor, so initView runs once with default style 0.
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs, defStyle)
    }

    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.card_view_multi_values_widget, this, true)
        // A missing title attribute gives an empty title; recycle sits in finally so the
        // TypedArray is released even if setViewTitle throws.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MultiValuesWidgetCardView, defStyle, 0)
        try {
            val viewTitle = styledAttributes.getString(R.styleable.MultiValuesWidgetCardView_title) ?: ""
            setViewTitle(viewTitle)
        } finally {
            styledAttributes.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        adapter = WidgetValueAdapter()
        val rv = rv_multi_values_widget
        rv?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true for every event keeps touches from the list and other children; the
        // card's own onTouchEvent gets them.
        return true
    }

    // Shows the counter and the details icon; nothing here hides them again.
    fun setInnerWidgetValuesCount(count: Int) {
        val tv = tv_counter_multi_values_widget
        tv.text = count.toString()
        tv.visibility = View.VISIBLE
        val iv = ic_details_multi_values_widget
        iv.visibility = View.VISIBLE
    }

    fun setViewTitle(title: String) {
        val tv = tv_title_multi_values_widget
        tv?.let {
            it.text = title
        }
    }
}
