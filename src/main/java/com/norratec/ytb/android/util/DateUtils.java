package com.norratec.ytb.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Formatting and parsing of times. */
public class DateUtils {

    /**
     * A chat-style time: "HH:mm" today, "昨天" yesterday, "M月d日" this year, "yyyy年M月d日" before;
     * unless abbreviate, the days other than today carry the time as well.
     */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String clock = getStrTime(millis, "HH:mm");
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day;
        if (sameDay(now, time)) {
            return clock;
        } else if (sameDay(yesterday, time)) {
            day = "昨天";
        } else if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            day = getStrTime(millis, "M月d日");
        } else {
            day = getStrTime(millis, "yyyy年M月d日");
        }
        return abbreviate ? day : day + " " + clock;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Whole minutes from start to end (negative when end is earlier). */
    public static long compareMin(Date start, Date end) {
        return (end.getTime() - start.getTime()) / 60000;
    }

    /** The date the text gives in the pattern, or null when it does not fit. */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getLongTimeFromString(String text, String pattern) {
        Date date = stringToDate(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static String getStrTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** {year, month 1..12, day of month}. */
    public static int[] getIntDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }
}
