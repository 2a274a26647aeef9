package com.borax12.materialdaterangepicker.date;

/**
 * Stand-in for the date-range picker library (materialdaterangepicker, served by no registry): told
 * by the picker when the selected date changes.
 */
public interface OnDateChangedListener {
    void onDateChanged();
}
