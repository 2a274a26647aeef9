package com.borax12.materialdaterangepicker.date;

/**
 * Stand-in for the date-range picker library (materialdaterangepicker, served by no registry): what
 * a year list asks of the picker that shows it.
 */
public interface DatePickerController {

    /**
     * Registers a view to be told when the selected date changes.
     */
    void registerOnDateChangedListener(OnDateChangedListener listener);

    /**
     * The selected day.
     */
    CalendarDay getSelectedDay();

    /**
     * The first year the picker offers.
     */
    int getMinYear();

    /**
     * Gives the touch feedback of a tap.
     */
    void performTapFeedback();

    /**
     * A year was tapped.
     */
    void onYearSelected(int year);
}
