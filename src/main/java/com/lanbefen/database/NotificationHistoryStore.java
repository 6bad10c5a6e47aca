/*
 * Keeps the push notifications received on this device in a local SQLite table. addNotification
 * inserts one date and message, getNotifications reads every row back newest first, and
 * deleteAllNotifications empties the table. SQLiteOpenHelper creates the database file and the
 * table the first time it is opened.
 */
package com.lanbefen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/** The push notifications received on this device, kept in SQLite for the notification inbox. */
public class NotificationHistoryStore extends SQLiteOpenHelper {
    private static final String TABLE = "NotificationHistory";

    public NotificationHistoryStore(Context context) {
        // Uses schema version 1 and no cursor factory. Raising the version would run onUpgrade,
        // which is empty, so the table would stay as it is.
        super(context, "notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id records insertion order, and getNotifications sorts by it.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, DOC TEXT, NotificationMessage TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addNotification(String date, String message) {
        ContentValues values = new ContentValues();
        // The date is stored as the text it is given, with no parsing or format applied.
        values.put("DOC", date);
        values.put("NotificationMessage", message);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Newest first; each row a map with the keys DOC and NotificationMessage. */
    public ArrayList<HashMap> getNotifications() {
        ArrayList<HashMap> notifications = new ArrayList<>();
        // Rows are sorted by id in descending order, so the row inserted last comes first whatever
        // its DOC text is.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"DOC", "NotificationMessage"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            HashMap<String, String> row = new HashMap<>();
            row.put("DOC", cursor.getString(0));
            row.put("NotificationMessage", cursor.getString(1));
            notifications.add(row);
        }
        // The cursor is closed only after every row has been copied into the list.
        cursor.close();
        return notifications;
    }

    /** Deletes every notification and returns how many there were. */
    public int deleteAllNotifications() {
        // A where clause of "1" matches every row, so delete returns the number of rows it
        // removed; on an empty table it returns 0.
        return getWritableDatabase().delete(TABLE, "1", null);
    }
}
