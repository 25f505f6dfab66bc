/*
 * Checks the call-history screen: rows put into NoteDatabase are shown by Schedule_History_Act
 * through NoteListAdapter, and the empty-state text and the timestamp column follow what the rows
 * hold. The database is filled before the activity is built, so the rows already exist when the
 * screen loads them.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.time.schedule.fack.call.prank.activity.Schedule_History_Act;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.list.NoteListAdapter;
import database.NoteDatabase;
import model.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call log, newest first, and NoteListAdapter's date formatting. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Test
    public void loggedCallsShowNewestFirstWithDate() {
        NoteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication());
        db.insertNote("Mom", "555-0100", "00:12", null);
        // Boss is inserted after Mom, so finding it in the first row shows the list is ordered
        // newest first.
        db.insertNote("Boss", "555-0199", "01:05", null);
        Schedule_History_Act history = Robolectric.buildActivity(Schedule_History_Act.class).setup().get();
        assertEquals(View.GONE, history.no_calls_text.getVisibility());

        RecyclerView list = Views.layout(history.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("Boss", Views.text(list.getChildAt(0), R.id.note));
        assertEquals("555-0199", Views.text(list.getChildAt(0), R.id.contact_number_textview));
        assertEquals("01:05", Views.text(list.getChildAt(0), R.id.call_time_txtview));
        // The expected stamp is today's date as day, short month and year. The row is therefore
        // dated when it was inserted, not from its call-time string.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), Views.text(list.getChildAt(0), R.id.timestamp));
        assertEquals("Mom", Views.text(list.getChildAt(1), R.id.note));
    }

    @Test
    public void emptyLogShowsTextAndUnparsableDateShowsNoTimestamp() {
        // Nothing is inserted in this test, so the list is empty and the no-calls text must be
        // visible.
        Schedule_History_Act history = Robolectric.buildActivity(Schedule_History_Act.class).setup().get();
        assertEquals(View.VISIBLE, history.no_calls_text.getVisibility());

        Note note = new Note();
        note.text = "Mom";
        // A date the adapter cannot parse leaves the timestamp view empty, while the note text is
        // still bound.
        note.date = "garbage";
        history.recycler_view.setAdapter(new NoteListAdapter(history, List.of(note)));
        RecyclerView list = Views.layout(history.recycler_view);
        assertEquals("Mom", Views.text(list.getChildAt(0), R.id.note));
        assertEquals("", Views.text(list.getChildAt(0), R.id.timestamp));
    }
}
