/*
 * Converts between epoch milliseconds and display strings with SimpleDateFormat, and turns a past
 * timestamp into a relative "ago" phrase. Each method builds its own formatter per call, so no
 * formatter instance is shared between threads. getDateInLong only parses text in the "dd MMMM
 * yyyy" form that getDateInDayFormat produces, and only under the same default locale.
 * getDateTimeDifference splits the elapsed time into units and passes the largest non-zero unit,
 * with the next one, to formatTime.
 */
package com.lorsaria.nfcreader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * A parsed date maps to midnight in the default time zone. Any failure, including null or text
     * in another pattern, is caught and returns 0.
     */
    public static long getDateInLong(String date) {
        SimpleDateFormat dateFrmOnl = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        try {
            Date date1 = dateFrmOnl.parse(date);
            return date1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * On the expected long input, formatting does not throw, so the empty-string fallback is only
     * reached if the formatter itself fails.
     */
    public static String getDateInDayFormat(long time) {
        String dayText = "";
        SimpleDateFormat dateFrmOnl = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        try {
            dayText = dateFrmOnl.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayText;
    }

    /**
     * Fixing the zone to UTC makes the output independent of the device's time zone; for example,
     * 0 formats as "01/01/1970 00:00".
     */
    public static String getDateIn24HrsFormatInUTC(long time) {
        String dayText = "";
        SimpleDateFormat dateFrmOnl = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        try {

            dateFrmOnl.setTimeZone(TimeZone.getTimeZone("UTC"));
            dayText = dateFrmOnl.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayText;
    }


    /**
     * If the timestamp is in the future, diff is negative, every count is 0 or below, and no
     * branch matches.
     */
    public static String getDateTimeDifference(long timeStamp) {
        long diff = new Date().getTime() - timeStamp;
        String resultText = null;
        // A month is counted as exactly four weeks (2,419,200,000 ms), and each later step divides
        // only the remainder left by the larger unit.
        long MONTHinMillis = 4 * 604800000L;
        long elapsedMONTH = diff / MONTHinMillis;
        diff = diff % MONTHinMillis;
        // Calculate difference in WEEKS
        long WEEKinMillis = 604800000L;
        long elapsedWeeks = diff / WEEKinMillis;
        diff = diff % WEEKinMillis;
        // Calculate difference in days
        long DAYinMillis = 86400000L;
        long elapsedDays = diff / DAYinMillis;
        diff = diff % DAYinMillis;

        // Calculate difference in HOURS
        long HOURinMillis = 3600000;
        long elapsedHours = diff / HOURinMillis;
        diff = diff % HOURinMillis;

        // Calculate difference in Minutes
        long MINUTEinMillis = 60000;
        long elapsedMinute = diff / MINUTEinMillis;
        diff = diff % MINUTEinMillis;

        // Calculate difference in Seconds
        long SECONDinMillis = 1000;
        long elapsedSeconds = diff / SECONDinMillis;
        // Logic for show correct difference time date/time/minute/second
        if (elapsedMONTH > 0) {
            resultText = formatTime(elapsedMONTH, elapsedWeeks, " month", " week");
        } else if (elapsedWeeks > 0) {
            resultText = formatTime(elapsedWeeks, elapsedDays, " week", " day");
        } else if (elapsedDays > 0) {
            resultText = formatTime(elapsedDays, elapsedHours, " day", " hour");
        } else if (elapsedHours > 0) {
            resultText = formatTime(elapsedHours, elapsedMinute, " hour", " min");
        } else if (elapsedMinute > 0) {
            // Below one hour, only a single unit is shown, and the seconds are dropped.
            resultText = elapsedMinute == 1 ? elapsedMinute + " min ago" : elapsedMinute + " mins ago";
        } else if (elapsedSeconds > 0) {
            resultText = elapsedSeconds + " secs ago";
        }
        // Elapsed times under one second, and future timestamps, end here and return "0".
        if (resultText == null) {
            resultText = "0";
        }
        return resultText;
    }

    /**
     * This method is used for generate time difference string
     *
     * @param checkVar   1st Variable
     * @param CompareVar 2nd Variable
     * @param mainString type of 1st
     * @param subString  type of 2nd
     * @return return time difference string.
     */
    private static String formatTime(long checkVar, long CompareVar, String mainString, String subString) {
        // When checkVar is 1, neither unit gets an "s"; otherwise both units get one, and a
        // CompareVar of 0 is left out.
        if (checkVar == 1) {
            if (CompareVar > 0)
                return checkVar + mainString + " " + CompareVar + subString + " ago";
            else
                return checkVar + mainString + " ago";
        } else {
            if (CompareVar > 0)
                return checkVar + mainString + "s " + CompareVar + subString + "s  ago";
            else
                return checkVar + mainString + "s  ago";
        }
    }


    /**
     * Unlike the methods above, this one catches nothing, so text that the Date(String)
     * constructor cannot parse throws IllegalArgumentException to the caller.
     */
    public static String getDateInddmmyyFormat(String date) {
        String dayText;
        SimpleDateFormat dateFrmOnl = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date date1 = new Date(date);
        dayText = dateFrmOnl.format(date1);
        return dayText;
    }

    public static String getCurrentDateAndTime(long time) {


        String strFormat = "MMM dd,yyyy hh:mm a";
        // No locale is passed, so month names and the AM/PM marker follow the default locale, and
        // the time uses the default zone on a 12-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strFormat);
        return simpleDateFormat.format(new Date(time));
    }

}
