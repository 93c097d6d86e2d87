/*
 * Turns epoch milliseconds, calendars and minute counts into display strings, and parses one fixed
 * pattern back to milliseconds. The Moscow-time methods build a GMT+3 calendar via calendarAt and
 * pass it to shared static formatters with setCalendar before each format, so the output is
 * rendered in that zone and ends with the МСК suffix. Because the formatters are reused across the
 * class, each call first resets the calendar it needs.
 */
package app.messaging;

import android.content.Context;

import com.jaldario.taptaxi.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateFormatter {

    private static final String moscowSuffix = "МСК";
    private static final DateFormat dateTimeFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, Locale.getDefault());
    private static final DateFormat dateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, Locale.getDefault());
    private static final DateFormat timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault());
    private static final SimpleDateFormat dateTimeShortFormat = new SimpleDateFormat("dd.MM.yy 'в' HH:mm", Locale.getDefault());
    private static final SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final TimeZone moscowZone = TimeZone.getTimeZone("GMT+3");
    /**
     * Fixed to Locale.US so digits and the numeric zone offset do not vary with the device
     * language; it formats in the device's default zone, not in the passed calendar's zone.
     */
    private static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    /**
     * Expects the pattern HH:mm dd.MM.yy, read in the device's default zone; null or unparseable
     * input is caught and yields 0, which cannot be told apart from the epoch itself.
     */
    public static long parseTimeMillis(String date) {
        try {
            return new SimpleDateFormat("HH:mm dd.MM.yy", Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The argument is divided by 1000 before being split into /60 and %60 parts, so 125000 gives
     * 125, shown as 2:05. The sign is only added when something nonzero remains, so -500 truncates
     * to 0 and prints 0:00 rather than -0:00.
     */
    public static String formatHoursMinutes(long minutes) {
        int period = (int) Math.abs(minutes / 1000);
        int hours = period / 60;
        int min = period % 60;

        StringBuilder sb = new StringBuilder();

        if (minutes < 0 && (hours > 0 || min > 0)) {
            sb.append("-");
        }
        sb.append(hours).append(":").append(String.format(Locale.getDefault(),"%02d", min));

        return sb.toString();
    }

    public static String formatTime(Context context, Calendar calendar) {
        DateFormat df = android.text.format.DateFormat.getTimeFormat(context);
        df.setCalendar(calendar);
        return df.format(calendar.getTime());
      }

    public static String formatTimeNow(Context context) {
        return formatTime(context, Calendar.getInstance());
    }

    private static Calendar calendarAt(long milis) {
        Calendar calendar = Calendar.getInstance(moscowZone);
        calendar.setTimeInMillis(milis);
        return calendar;
    }

    public static String formatDateMsk(long milis) {
        Calendar calendar = calendarAt(milis);
        Date dueDate = calendar.getTime();
        dateTimeShortFormat.setCalendar(calendar);
        return dateTimeShortFormat.format(dueDate) + " " + moscowSuffix;
    }

    public static String formatDateOrToday(Context context, long milis) {
        Calendar calendar = calendarAt(milis);
        Date date = calendar.getTime();
        Calendar nowDateCalendar = Calendar.getInstance();
        // The current date comes from the device's default zone while the target's fields are read
        // in GMT+3, so near midnight the two can disagree about which day it is.
        if (nowDateCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                && nowDateCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && nowDateCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            timeOnlyFormat.setCalendar(calendar);
            return context.getString(R.string.today) + " " + timeOnlyFormat.format(date) + " " + moscowSuffix;
        } else {
            dateTimeShortFormat.setCalendar(calendar);
            return dateTimeShortFormat.format(date) + " " + moscowSuffix;
        }
    }

    /**
     * Each field subtracts the larger units already counted: 3725000 ms gives 1 hour, 62 minus 60
     * minutes and 3725 minus 3720 seconds, printed 01:02:05. Hours are not wrapped at 24.
     */
    public static String formatDurationHms(long millis) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    public static String formatDate(Context context, Calendar calendar) {
        DateFormat df = android.text.format.DateFormat.getDateFormat(context);
        df.setCalendar(calendar);
        return df.format(calendar.getTime());
      }

    /**
     * Unlike formatHoursMinutes, the input is already in minutes and any negative value keeps its
     * sign: 125 gives 2:05 and -5 gives -0:05.
     */
    public static String formatMinutes(int minutes) {
        int period = Math.abs(minutes);
        int hours = period / 60;
        int min = period % 60;

        StringBuilder sb = new StringBuilder();

        if (minutes < 0) {
            sb.append("-");
        }
        sb.append(hours).append(":").append(String.format(Locale.getDefault(),"%02d", min));

        return sb.toString();
    }

    /**
     * Same today test as formatDateOrToday, but it uses locale short styles, puts the time before
     * the date or the today label, and ends with a caller-supplied suffix.
     */
    public static String formatDateTimeWithSuffix(Context context, long millis, String suffix) {
        Calendar calendar = calendarAt(millis);
        Date date = calendar.getTime();
        Calendar nowDateCalendar = Calendar.getInstance();
        if (nowDateCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                && nowDateCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && nowDateCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            timeFormat.setCalendar(calendar);
            return timeFormat.format(date) + " " + context.getString(R.string.today) + " " + suffix;
        } else {
            timeFormat.setCalendar(calendar);
            dateFormat.setCalendar(calendar);
            return timeFormat.format(date) + " " + dateFormat.format(date) + " " + suffix;
        }
    }

    public static String formatIso(Calendar calendar) {
        return isoFormat.format(calendar.getTime());
      }
}
