/*
 * A preference row whose summary counts down to a given end time, refreshed once a minute.
 * startCountdown emits at once and then every minute. Each tick maps to the period from now to the
 * end time through DateToPeriodMapper, and after observeMain the summary is rebuilt as the title
 * plus days, hours and minutes. The caller must keep the returned Disposable and dispose it to
 * stop updates; once the end time passes, the stream errors and timerEnd is called.
 */
package com.prirotia.presentation.view.preference

import android.content.Context
import android.util.AttributeSet
import api.mapping.observeMain
import app.util.AppContextProvider
import com.prirotia.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.joda.time.DateTime
import org.joda.time.Interval
import java.util.concurrent.TimeUnit

class CountdownPreference : CustomPreference {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    fun startCountdown(endTime: Long, timerEnd: () -> Unit): Disposable {
        // Title is read once, so every tick rebuilds the summary from the title at start time.
        val baseTitle = title.toString()
        val tickCounter =
                Observable.interval(0, 1, TimeUnit.MINUTES)
                        .map {
                            DateTime(endTime)
                        }
                        .map(DateToPeriodMapper)
        return tickCounter
                .observeMain()
                .subscribe(Consumer { timerValueUpdate ->
                    val millis = endTime - System.currentTimeMillis()
                    // Days come from raw millis rather than the Period, whose default type folds
                    // days into weeks: with 9 days 3 hours left the Period has weeks=1, days=2,
                    // while this gives 9. TimeUnit.convert truncates.
                    val days = TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS).toInt()
                    val hours = timerValueUpdate.hours
                    val minutes = timerValueUpdate.minutes
                    val daysUI = AppContextProvider.getPluralString(R.plurals.lbl_days, days, days)
                    val hoursUI = AppContextProvider.getPluralString(R.plurals.lbl_hours, hours, hours)
                    val minutesUI = AppContextProvider.getPluralString(R.plurals.lbl_minutes, minutes, minutes)

                    summary = "${baseTitle}\n\n" +
                            "${daysUI} " +
                            "${hoursUI} " +
                            "${minutesUI}"
                },
                        Consumer<Throwable> {
                            // Reached when the mapper throws after the end time, so this doubles
                            // as the completion signal.
                            timerEnd()
                        })
    }

    // Remaining time from now until the given date.
    private object DateToPeriodMapper : Function<DateTime, org.joda.time.Period> {
        override fun apply(t: DateTime): org.joda.time.Period {
            // Joda's Interval throws IllegalArgumentException when its end is before its start, so
            // once now passes t this ends the stream with an error.
            return Interval(DateTime.now(), t).toPeriod()
        }
    }
}
