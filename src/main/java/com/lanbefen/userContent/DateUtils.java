/*
 * Formats and converts dates as strings with SimpleDateFormat, making new formatter objects on
 * every call, so no formatter state is shared between calls. The current-date helpers read the
 * device clock through Calendar in the default time zone and locale.
 */
package com.lanbefen.userContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        return sdf.format(c.getTime());
    }

    public static String getCurrentDateLong() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Calendar c = Calendar.getInstance();
        return sdf.format(c.getTime());
    }

    /**
     * Parses currentDate with the currentFormat pattern and re-renders it with expectedFormat, for
     * example turning dd/MM/yyyy text into dd MMM yyyy text. When parsing or formatting throws
     * inside the try, the method returns an empty string instead of a date.
     */
    public static String convertDate(String currentDate, String currentFormat, String expectedFormat){
        SimpleDateFormat fmt = new SimpleDateFormat(currentFormat);
        SimpleDateFormat fmtOut = new SimpleDateFormat(expectedFormat);
        try {
            Date date = fmt.parse(currentDate);
            String pretty = fmtOut.format(date);
            return pretty;
        }catch (ParseException e){
            e.toString();
        }catch (Exception e){
            e.toString();
        }
        return "";
    }
}
