package app.filter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirotia.R

/**
 * Picks a date range: a start and an end date, each as year, 0-based month and day. OK hands both
 * to the listener; Cancel or back runs the cancel listener.
 */
class CustomDatePickerDialogFragment : DialogFragment() {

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

    private var listener: OnRangeSetListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var headerColor: Int? = null
    private val start = IntArray(3)
    private val end = IntArray(3)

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
        val startPicker = DatePicker(context).apply { init(start[0], start[1], start[2], null) }
        val endPicker = DatePicker(context).apply { init(end[0], end[1], end[2], null) }
        val header = TextView(context).apply {
            text = getString(R.string.lbl_period)
            headerColor?.let { setBackgroundColor(it) }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(startPicker)
            addView(endPicker)
        }
        return AlertDialog.Builder(context)
            .setView(ScrollView(context).apply { addView(content) })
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

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    companion object {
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
            start[0] = year; start[1] = month; start[2] = day
            end[0] = yearEnd; end[1] = monthEnd; end[2] = dayEnd
        }
    }
}
