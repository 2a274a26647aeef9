package com.borax12.materialdaterangepicker.date;

/**
 * Stand-in for the date-range picker library (materialdaterangepicker, served by no registry): a
 * selected day; the year list reads only its year.
 */
public class CalendarDay {
    public final int year;

    public CalendarDay(int year) {
        this.year = year;
    }
}
