/*
 * Opens a report screen's date picker as a tap would, sets it to today moved by the given number
 * of days, and confirms it. The main looper is then drained so the field's date listener has run
 * before the caller reads the field.
 */
package com.mivorio.app;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/** Picks dates the way a user does on the report screens. */
class ReportSupport {

    /** Taps the date field and sets the given day, counted from today, in its picker. */
    static void pickDate(View field, int daysFromToday) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year, so -3 on the 2nd of a month lands near the end
        // of the month before.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
