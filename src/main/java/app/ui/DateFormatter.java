/*
 * Turns epoch-millisecond timestamps into display strings. It offers fixed day/month/year patterns
 * and a relative form that picks seconds, minutes, hours, "yesterday", day and month, or the full
 * date by elapsed time. The patterns use the default locale and time zone.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.prirotia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@SuppressLint("SimpleDateFormat")
public final class DateFormatter {
    /**
     * Used only for times at least 365 days old.
     */
    public static final SimpleDateFormat longDateFormat;

    @NonNull
    public static DateTimeFormatter dayMonthFormatter;

    static {
        longDateFormat = new SimpleDateFormat("d MMMM yyyy");
        TimeUnit.MINUTES.toMillis(1L);
        TimeUnit.HOURS.toMillis(1L);
        dayMonthFormatter = DateTimeFormat.forPattern("dd MMMM");
    }

    @NonNull
    public static String formatDateTime(long timestamp) {
        // A new formatter is made on each call; "hh" with "a" gives a 12-hour clock with an AM/PM
        // marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm:ss a");

        return dateFormat.format(new Date(timestamp));
    }

    @NonNull
    public static String formatDate(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");

        return dateFormat.format(new Date(timestamp));
    }

    @NonNull
    public static String formatRelativeTime(Context context, Long time) {
        if (time == null) {
            return "";
        }

        // Each unit is the previous one truncated by integer division. For example, 30 hours
        // elapsed gives hours 30 and days 1, which selects "yesterday". A time in the future gives
        // a negative value and lands in the seconds branch.
        long elapsedMillis = Calendar.getInstance().getTime().getTime() - time;
        long seconds = elapsedMillis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        long years = days / 365;

        // The count is cast to int to choose the plural form, while the long fills the format
        // argument. For example, 90 minutes elapsed gives hours 1 and days 0, so the hours string
        // is shown with 1.
        if (minutes < 1) {
            // seconds
            return context.getResources().getQuantityString(R.plurals.plurals_wallet_seconds, (int)seconds, seconds);
        } else if (hours < 1) {
            // minutes
            return context.getResources().getQuantityString(R.plurals.plurals_wallet_minutes, (int)minutes, minutes);
        } else if (days < 1) {
            // hours
            return context.getResources().getQuantityString(R.plurals.plurals_wallet_hours, (int)hours, hours);

        } else if (days < 2) {
            // yesterday
            return context.getResources().getString(R.string.transaction_date_yesterday);
        } else if (years < 1) {
            // day and month
            return dayMonthFormatter.print(new DateTime(time));
        } else {
            // day, month and year
            return longDateFormat.format(time);
        }
    }
}
