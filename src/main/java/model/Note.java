/*
 * A mutable holder that NoteDatabase.getAllNotes fills column by column. It does not carry the row
 * id.
 */
package model;

/**
 * One logged call, as NoteDatabase stores it.
 */
public class Note {
    /** Caller name */
    public String text;
    public String contactNumber;
    /** Call length, e.g. "00:00" */
    public String callTime;
    /** Caller image file, may be null */
    public String imagePath;
    /** "yyyy-MM-dd HH:mm:ss" */
    public String date;
}
