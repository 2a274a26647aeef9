package app.filter

import com.prirotia.presentation.filter.FilterActivity

/** The custom range's start in milliseconds; 0 when no range is selected. */
val FilterActivity.startDate: Long
    get() = (FilterStore.current as? FilterStore.FilterSelection.DateRange)?.startMillis ?: 0L

/** The custom range's end in milliseconds; 0 when no range is selected. */
val FilterActivity.endDate: Long
    get() = (FilterStore.current as? FilterStore.FilterSelection.DateRange)?.endMillis ?: 0L
