/*
 * RecyclerView adapter for saved notes. Each row shows the note text, contact number, call time
 * and date, plus a caller image when the note's image file exists. The stored date is reparsed on
 * every bind, from year-month-day into day, short month name and year. Holders are marked not
 * recyclable, so their views are not reused for other positions.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.time.schedule.fack.call.prank.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import model.Note;

public final class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {

    public Context context;
    public List<Note> notes;

    public NoteListAdapter(Context context, List<Note> notes) {
        this.context = context;
        this.notes = notes;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_list_row, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {

        Note note = notes.get(position);

        // With recycling off, no holder carries a caller image over from another note, so nothing
        // clears the image when no file is found.
        holder.setIsRecyclable(false);
        holder.noteView.setText(note.text);
        holder.contactNumberView.setText(note.contactNumber);
        holder.callTimeView.setText(note.callTime);
        String imagePath = note.imagePath;
        // Glide is called only for a non-null path to a file that exists; otherwise the image view
        // keeps what the layout gives it.
        if (imagePath != null && new File(imagePath).exists()) {
            // The placeholder shows while the file loads, and dontAnimate turns off the transition
            // so the image appears at once.
            com.bumptech.glide.Glide.with(context)
                    .load(imagePath)
                    .placeholder(R.mipmap.dumyimg)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(holder.callerImageView);
        }

        // Neither format is given a locale, so the default locale applies and the month
        // abbreviation follows it.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        // Stays null if parsing fails, and setText then receives null.
        String date = null;
        try {
            date = outputFormat.format(inputFormat.parse(note.date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.timestampView.setText(date);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {

        public TextView noteView;
        public TextView contactNumberView;
        public TextView callTimeView, timestampView;
        public CircleImageView callerImageView;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);

            noteView = itemView.findViewById(R.id.note);
            contactNumberView = itemView.findViewById(R.id.contact_number_textview);
            callTimeView = itemView.findViewById(R.id.call_time_txtview);
            timestampView = itemView.findViewById(R.id.timestamp);
            callerImageView = itemView.findViewById(R.id.image_of_caller);
        }
    }
}
