/*
 * Builds the call log once, when the screen is created. It reads every note from NoteDatabase,
 * shows or hides the empty message by the list's size, and hands the list to NoteListAdapter in a
 * vertical RecyclerView. Nothing reloads the list while the screen stays open, so calls logged
 * meanwhile appear on the next visit.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.time.schedule.fack.call.prank.R;

import java.util.List;

import app.list.NoteListAdapter;
import database.NoteDatabase;
import model.Note;

/**
 * The call log: every call the call screens rejected or ended, newest first.
 */
public class Schedule_History_Act extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recycler_view;
    public TextView no_calls_text;
    public ImageView back_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule__history__act);
        initilize_componenets();
    }

    private void initilize_componenets() {
        recycler_view = findViewById(R.id.recycler_view);
        no_calls_text = findViewById(R.id.no_calls_text);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        // getAllNotes already returns the newest call first.
        List<Note> notes = new NoteDatabase(this).getAllNotes();
        // With an empty list the message shows, and the RecyclerView is still set up, just with no
        // rows.
        no_calls_text.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        // A LinearLayoutManager built with only a context lays rows out vertically, top to bottom.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(new NoteListAdapter(this, notes));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
