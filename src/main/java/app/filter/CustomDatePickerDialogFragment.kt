/*
 * Shows a dialog of two platform DatePickers under a year list from the range picker library, with
 * this fragment acting as that list's controller. newInstance stores the initial range in start
 * and end before the dialog is built. onCreateDialog starts the pickers from those arrays and
 * reads the picked dates back only when OK is pressed. A year tapped in the list goes through
 * onYearSelected to both pickers and to each registered date listener.
 */
package app.filter

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.borax12.materialdaterangepicker.date.CalendarDay
import com.borax12.materialdaterangepicker.date.DatePickerController
import com.borax12.materialdaterangepicker.date.OnDateChangedListener
import com.prirotia.R

/**
 * Picks a date range: a start and an end date, each as year, 0-based month and day. The year list
 * above the dates sets the year of both. OK hands both to the listener; Cancel or back runs the
 * cancel listener.
 */
class CustomDatePickerDialogFragment : DialogFragment(), DatePickerController {

    interface OnRangeSetListener {
        fun onDateRangeSet(
            dialog: CustomDatePickerDialogFragment,
            startYear: Int,
            startMonth: Int,
            startDay: Int,
            endYear: Int,
            endMonth: Int,
            endDay: Int
        )
    }

    /**
     * Set only through newInstance.
     */
    private var listener: OnRangeSetListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var headerColor: Int? = null
    /**
     * Holds the year, 0-based month and day. These seed the pickers each time the dialog is built.
     */
    private val start = IntArray(3)
    private val end = IntArray(3)
    private val dateListeners = mutableListOf<OnDateChangedListener>()
    private var yearList: YearListView? = null
    private var startPicker: DatePicker? = null
    private var endPicker: DatePicker? = null

    fun setHeaderColor(color: Int) {
        headerColor = color
    }

    /** The pickers open on the day of the date; a year-first layout is not offered. */
    @Suppress("UNUSED_PARAMETER")
    fun showYearPickerFirst(yearFirst: Boolean) {
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
        cancelListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Emptied on each build so that listeners from an earlier build of the dialog do not pile
        // up.
        dateListeners.clear()
        // The picker has no change listener, so edits in it are not written back into start or
        // end. They are only read when OK is pressed.
        val startPicker = DatePicker(context).apply { init(start[0], start[1], start[2], null) }
        val endPicker = DatePicker(context).apply { init(end[0], end[1], end[2], null) }
        this.startPicker = startPicker
        this.endPicker = endPicker
        val yearList = YearListView(context, MIN_YEAR, MAX_YEAR, this).apply {
            // Falls back to light gray when no header color was set.
            setAccentColor(headerColor ?: Color.LTGRAY)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.range_date_picker_view_animator_height)
            )
        }
        this.yearList = yearList
        val header = TextView(context).apply {
            text = getString(R.string.lbl_period)
            // The header only gets a background when a color was set.
            headerColor?.let { setBackgroundColor(it) }
        }
        val dates = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(startPicker)
            addView(endPicker)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(yearList)
            // The scroll view lets both pickers stay reachable when the dialog is shorter than
            // they are.
            addView(ScrollView(context).apply { addView(dates) })
        }
        // OK reads the range from the pickers at click time. Cancel calls dialog.cancel(), which
        // runs onCancel below and so the cancel listener.
        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(R.string.action_ok) { _, _ ->
                listener?.onDateRangeSet(
                    this,
                    startPicker.year, startPicker.month, startPicker.dayOfMonth,
                    endPicker.year, endPicker.month, endPicker.dayOfMonth
                )
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.cancel() }
            .create()
    }

    override fun registerOnDateChangedListener(listener: OnDateChangedListener) {
        dateListeners.add(listener)
    }

    /**
     * Only the start year is handed to the year list.
     */
    override fun getSelectedDay() = CalendarDay(start[0])

    override fun getMinYear() = MIN_YEAR

    override fun performTapFeedback() {
        yearList?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /** The tapped year becomes the year of both ends of the range. */
    override fun onYearSelected(year: Int) {
        // Only the year is stored back. Month and day chosen in the pickers live only there, so a
        // rebuilt dialog starts from the stored month and day.
        start[0] = year
        end[0] = year
        // Each picker keeps its own month and day.
        startPicker?.run { updateDate(year, month, dayOfMonth) }
        endPicker?.run { updateDate(year, month, dayOfMonth) }
        dateListeners.forEach { it.onDateChanged() }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    companion object {
        /**
         * The year list spans 1900 through 2100.
         */
        private const val MIN_YEAR = 1900
        private const val MAX_YEAR = 2100

        /** Both ends of the range start at the given day. */
        @JvmStatic
        fun newInstance(listener: OnRangeSetListener, year: Int, month: Int, day: Int) =
            newInstance(listener, year, month, day, year, month, day)

        @JvmStatic
        fun newInstance(
            listener: OnRangeSetListener,
            year: Int,
            month: Int,
            day: Int,
            yearEnd: Int,
            monthEnd: Int,
            dayEnd: Int
        ) = CustomDatePickerDialogFragment().apply {
            this.listener = listener
            // Set before the dialog exists, so that onCreateDialog can start the pickers from
            // these values.
            start[0] = year; start[1] = month; start[2] = day
            end[0] = yearEnd; end[1] = monthEnd; end[2] = dayEnd
        }
    }
}
