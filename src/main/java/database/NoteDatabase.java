/*
 * Keeps a local SQLite log of calls in one table. insertNote writes one row stamped with the
 * insert time. getAllNotes maps every row back to a Note, newest first. Both methods open the
 * helper's database, use it, and close it again before returning, so neither leaves a connection
 * open for the caller. All columns except the id are TEXT.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.Note;

/**
 * Log of the fake calls, one row per call, listed on the call history screen.
 */
public class NoteDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notes_db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on installs that already have the
     * file, so any change to the schema below needs a new version.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "notes";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NOTE = "note";
    private static final String COLUMN_CONTACT_NUMBER = "contact_number";
    private static final String COLUMN_CALL_TIME = "call_time";
    private static final String COLUMN_IMAGE_PATH = "image_path";
    private static final String COLUMN_DATE = "date";

    public NoteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. AUTOINCREMENT never reuses an id,
        // so ordering by id matches insert order even after deletions.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NOTE + " TEXT, "
                + COLUMN_CONTACT_NUMBER + " TEXT, "
                + COLUMN_CALL_TIME + " TEXT, "
                + COLUMN_IMAGE_PATH + " TEXT, "
                + COLUMN_DATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Stores one call with the current local date and time, "yyyy-MM-dd HH:mm:ss".
     */
    public void insertNote(String name, String number, String callTime, String imagePath) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE, name);
        values.put(COLUMN_CONTACT_NUMBER, number);
        values.put(COLUMN_CALL_TIME, callTime);
        values.put(COLUMN_IMAGE_PATH, imagePath);
        // Locale.US keeps ASCII digits whatever the device language. The time is the moment of the
        // insert, in the device's default time zone, for example "2020-01-31 18:05:09".
        values.put(COLUMN_DATE, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NAME, null, values);
        // The database is closed after every insert, so the next call opens it again.
        db.close();
    }

    /**
     * Every logged call, newest first (the ids grow with each insert).
     */
    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        // A null column list selects all columns. getColumnIndexOrThrow below throws if a column
        // constant no longer matches the table.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_ID + " DESC");
        // The cursor starts before the first row. An empty table skips the loop and returns an
        // empty list, never null.
        while (cursor.moveToNext()) {
            Note note = new Note();
            note.text = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTE));
            note.contactNumber = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CONTACT_NUMBER));
            note.callTime = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CALL_TIME));
            note.imagePath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IMAGE_PATH));
            note.date = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATE));
            notes.add(note);
        }
        cursor.close();
        db.close();

        return notes;
    }
}
