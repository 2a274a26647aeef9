/*
 * Custom view that shows the minutes and seconds left until a given time, with an optional text
 * colour from XML. startCountdown drives the digits from an Rx interval and signals the end
 * through the error path. The caller owns the returned Disposable.
 */
package com.prirotia.presentation.view.countdown

import android.content.Context
import android.util.AttributeSet
import com.common.utils.ext.view.formatTime
import com.prirotia.R
import api.mapping.ioToMain
import app.layout.BaseInflatedView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.view_countdown_timer.view.*
import org.joda.time.DateTime
import org.joda.time.Interval

class CountdownTimerView: BaseInflatedView {
    private var timerColor: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyAttributes(attrs: AttributeSet?) {
        attrs?.also {
            context.obtainStyledAttributes(it, R.styleable.CountdownTimerView, 0, 0).apply {
                // Reads index 0 of the styleable with default 0. Below, 0 counts as no colour
                // given, so the layout's own colours stay.
                timerColor = getColor(0, 0)
                recycle()
            }
        }
        timerColor.takeIf { it != 0 }?.let {
            tv_minutes_countdown_timer.setTextColor(it)
            tv_separator_countdown_timer.setTextColor(it)
            tv_seconds_countdown_timer.setTextColor(it)
        }
    }

    override fun getLayoutRes(): Int = R.layout.view_countdown_timer

    /**
     * endTime is the end instant in epoch milliseconds. It ticks at once and then
     * every second until the caller disposes the returned subscription.
     */
    fun startCountdown(endTime: Long, timerEnd: () -> Unit): Disposable =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { DateTime(endTime) }
            // Interval rejects an end before now, so the error callback also ends the countdown
            .map { date -> Interval(DateTime.now(), date).toPeriod() }
            .ioToMain()
            .subscribe({
                // Example: 90 s left gives minutes 1 and seconds 30. Hours or days left sit in
                // other Period fields and are not shown.
                tv_minutes_countdown_timer.text = it.minutes.formatTime()
                tv_seconds_countdown_timer.text = it.seconds.formatTime()
            }, {
                // Runs once, because an Rx error terminates the stream.
                timerEnd()
                val errorMessage = "Countdown timer error = ${it.message}"
            })

    /**
     * Affects only the unit label views, not the digit views.
     */
    fun setTimerLabelsVisibility(visibility: Int) {
        tv_minutes_lbl_countdown_timer.visibility = visibility
        tv_seconds_lbl_countdown_timer.visibility = visibility
    }
}
