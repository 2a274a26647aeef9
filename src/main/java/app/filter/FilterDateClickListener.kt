/*
 * Opens a date picker for the transaction filter. Each click marks a date-range selection, builds
 * the dialog once from the activity's stored start and end dates, and shows it. Cancelling the
 * dialog clears the selection.
 */
package app.filter

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.prirotia.presentation.filter.FilterActivity
import java.util.Calendar

// Opens the date picker for the filter, starting at the selected range when there is one
class FilterDateClickListener(private val filterActivity: FilterActivity):View.OnClickListener{
    override fun onClick(view: View?) {
        // The range is taken from the activity's current dates before the picker appears.
        filterActivity.selectFilter(
            FilterStore.FilterSelection.DateRange(
            filterActivity.startDate,
            filterActivity.endDate
        ),
            false
        )
        // The dialog is built only once and kept on the activity, so later clicks reuse it with
        // the dates it was first built with.
        if ( filterActivity.datePickerDialog == null) {
            val today = Calendar.getInstance()
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = filterActivity.startDate
            endCalendar.timeInMillis = filterActivity.endDate
            // A start of 0 means no range yet, and the picker then opens on a single date: with
            // startDate 0 it uses today's year, month and day.
            if (filterActivity.startDate > 0L) {
                filterActivity.datePickerDialog = CustomDatePickerDialogFragment.newInstance(
                    filterActivity,
                    startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH),
                    endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH),
                    endCalendar.get(Calendar.DAY_OF_MONTH)
                )
            } else {
                filterActivity.datePickerDialog = CustomDatePickerDialogFragment.newInstance(
                    filterActivity,
                    today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH)
                )
            }
            filterActivity.datePickerDialog!!.setHeaderColor(Color.parseColor("#F3E485"))
            filterActivity.datePickerDialog!!.showYearPickerFirst(false)
            // Cancelling drops the date-range selection made at the top of onClick.
            filterActivity.datePickerDialog!!.setOnCancelListener(DialogInterface.OnCancelListener {
                filterActivity.selectFilter(null)
            })
        }
        filterActivity.datePickerDialog!!.show(filterActivity.supportFragmentManager, "Datepickerdialog")

    }
}
