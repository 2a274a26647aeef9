/*
 * Edits the shared transaction filter kept in FilterStore: checkboxes toggle sent, received and
 * minting, chips pick a preset period, and a date range dialog reports back through
 * onDateRangeSet. FilterStore.current holds the period choice and, for a custom range, its start
 * and end times. Each UI change writes to FilterStore at once; leaving by the back icon or the
 * back key runs applyFilterAndFinish, which orders and widens a custom range before returning
 * RESULT_OK.
 */
package com.prirotia.presentation.filter

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.filter.CustomDatePickerDialogFragment
import app.filter.FilterDateClickListener
import app.filter.FilterStore
import app.filter.FilterStore.FilterSelection
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import java.util.Calendar

class FilterActivity : BaseActivity(), CustomDatePickerDialogFragment.OnRangeSetListener {

    var datePickerDialog: CustomDatePickerDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenBackground(R.drawable.bg_main_dark_gradient)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_filter_screen)

        // The stored flags are copied into the checkboxes before the listeners below are attached,
        // so this restore does not fire them and write back to FilterStore.
        findViewById<CheckBox>(R.id.checkboxSent).isChecked = FilterStore.hasSent()
        findViewById<CheckBox>(R.id.checkboxReceived).isChecked = FilterStore.hasReceived()
        findViewById<CheckBox>(R.id.checkboxMinting).isChecked = FilterStore.hasMinting()

        updateResetButton()
        // With fromCreate true the stored selection is kept rather than toggled off, and the chips
        // and reset button are refreshed.
        selectFilter(FilterStore.current, true)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            applyFilterAndFinish()
        }

        findViewById<TextView>(R.id.filterReset).setOnClickListener {
            FilterStore.reset()
            selectFilter(null, true)
        }
        findViewById<FrameLayout>(R.id.filterToday).setOnClickListener { selectFilter(FilterSelection.Today) }
        findViewById<FrameLayout>(R.id.filterWeek).setOnClickListener { selectFilter(FilterSelection.Week) }
        findViewById<FrameLayout>(R.id.filterMonth).setOnClickListener { selectFilter(FilterSelection.Month) }
        findViewById<FrameLayout>(R.id.filterYear).setOnClickListener { selectFilter(FilterSelection.Year) }

        findViewById<ConstraintLayout>(R.id.filterCustom).setOnClickListener(FilterDateClickListener(this))

        findViewById<CheckBox>(R.id.checkboxSent).setOnCheckedChangeListener { _, isChecked -> FilterStore.setSent(isChecked) }
        findViewById<CheckBox>(R.id.checkboxReceived).setOnCheckedChangeListener { _, isChecked -> FilterStore.setReceived(isChecked) }
        findViewById<CheckBox>(R.id.checkboxMinting).setOnCheckedChangeListener { _, isChecked -> FilterStore.setMinting(isChecked) }
    }

    override fun onBackPressed() {
        applyFilterAndFinish()
    }

    override fun onDateRangeSet(
        dialog: CustomDatePickerDialogFragment,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int,
        endMonth: Int,
        endDay: Int
    ) {
        // Only the chip is highlighted here; FilterStore.current is not changed, so the dates
        // below are stored only if current is already a DateRange.
        findViewById<ConstraintLayout>(R.id.filterCustom).isSelected = true
        val startCal = Calendar.getInstance()
        // This set call replaces just the date, so the present time of day stays; Calendar reads
        // the month as zero-based, so 0 means January.
        startCal[startYear, startMonth] = startDay
        var endCal = Calendar.getInstance()
        endCal[endYear, endMonth] = endDay
        setStartDate(startCal.timeInMillis)
        setEndDate(endCal.timeInMillis)
    }

    // Dates are only kept for a custom range; other selections yield 0.
    private fun getStartDate(): Long {
        val range = FilterStore.current as? FilterSelection.DateRange
        return range?.startMillis ?: 0L
    }

    private fun getEndDate(): Long {
        val range = FilterStore.current as? FilterSelection.DateRange
        return range?.endMillis ?: 0L
    }

    private fun setStartDate(date: Long) {
        (FilterStore.current as? FilterSelection.DateRange)?.startMillis = date
    }

    private fun setEndDate(date: Long) {
        (FilterStore.current as? FilterSelection.DateRange)?.endMillis = date
    }

    /**
     * Each chip is selected only when FilterStore.current is of its type; with a null current
     * every chip is cleared.
     */
    private fun updateChipSelection() {
        findViewById<FrameLayout>(R.id.filterToday).isSelected =
            FilterStore.current is FilterSelection.Today
        findViewById<FrameLayout>(R.id.filterWeek).isSelected =
            FilterStore.current is FilterSelection.Week
        findViewById<FrameLayout>(R.id.filterMonth).isSelected =
            FilterStore.current is FilterSelection.Month
        findViewById<FrameLayout>(R.id.filterYear).isSelected =
            FilterStore.current is FilterSelection.Year
        findViewById<ConstraintLayout>(R.id.filterCustom).isSelected =
            FilterStore.current is FilterSelection.DateRange
    }

    /**
     * Reset is enabled and fully opaque only while FilterStore.isFiltered() is true; otherwise it
     * is disabled at half opacity.
     */
    private fun updateResetButton() {
        findViewById<TextView>(R.id.filterReset).isEnabled = FilterStore.isFiltered()
        findViewById<TextView>(R.id.filterReset).alpha = if (FilterStore.isFiltered()) 1f else .5f
    }

    // Selecting the active filter again clears it, unless called while restoring the screen.
    fun selectFilter(selection: FilterSelection?, fromCreate: Boolean = false): Unit {
        // Example: with Week current, tapping Week again stores null and clears all chips, while
        // tapping Month replaces Week with Month.
        FilterStore.current = if (!fromCreate && selection == FilterStore.current) null else selection
        updateChipSelection()
        updateResetButton()
    }

    private fun applyFilterAndFinish() {

        // Keep the range ordered: start must not be after end.
        if (getStartDate() > getEndDate()) {
            // Example: start 10 and end 5 become start 5 and end 10; when current is not a
            // DateRange both getters give 0, so no swap happens.
            val endDate = getEndDate()
            setEndDate(getStartDate())
            setStartDate(endDate)
        }

        // Widen the range to cover whole days.
        var cal: Calendar = Calendar.getInstance()
        // Only hour, minute and second are set, so the millisecond field of the stored time is
        // kept; without a DateRange the time read is 0 and the setter discards the result.
        cal.timeInMillis = getStartDate()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)

        setStartDate(cal.timeInMillis)

        cal = Calendar.getInstance()
        cal.timeInMillis = getEndDate()
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)

        setEndDate(cal.timeInMillis)

        // No data intent is attached; the chosen filter stays in FilterStore for whoever reads it
        // next.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Transaction type keys, each exposed both as a field and as a function returning that same
     * field.
     */
    companion object {
        val BOT_CONTRACT = "BOT_CONTRACT"
        val MINTING_CONTRACT = "MINTING_CONTRACT"
        val MINTING = "minting"
        val BOT_CONTRACT_DEACTIVATION = "BOT_CONTRACT_DEACTIVATION"
        val SENT_TO = "SENT_TO"
        val RECEIVED_FROM = "RECEIVED_FROM"

        fun mintingType() = MINTING

        fun mintingContractType() = MINTING_CONTRACT

        fun botContractType() = BOT_CONTRACT

        fun botContractDeactivationType() = BOT_CONTRACT_DEACTIVATION

        fun receivedFromType() = RECEIVED_FROM

        fun sentToType() = SENT_TO
    }
}
