/*
 * Click handler for a folder row. It copies the folder's path, name and bucket id into an intent
 * for FolderImagesActivity and adds the hosting activity's forWhat value. It then starts that
 * screen through the activity's folderImagesLauncher with a slide transition. It needs the
 * adapter's listener to be a FoldersActivity.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnelia.time.schedule.fack.call.prank.R;
import com.evnelia.time.schedule.fack.call.prank.gallery.FolderImagesActivity;
import com.evnelia.time.schedule.fack.call.prank.gallery.FoldersActivity;

import java.util.Objects;

import model.FolderItem;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    public final FolderItem folder;

    public FolderClickListener(FolderListAdapter adapter, FolderItem folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        FolderListAdapter.FolderItemListener listener = adapter.listener;
        String folerPath = folder.path;
        String folderName = folder.name;
        String bucketId = folder.bucketId;

        // A listener of any other type throws ClassCastException here; a null listener passes the
        // cast and then fails in requireNonNull.
        FoldersActivity activity = (FoldersActivity) listener;
        Objects.requireNonNull(activity);
        Context context = activity.activity;
        Intent intent = new Intent(context, FolderImagesActivity.class);
        // Extras are keyed by plain strings, so the receiving screen has to read them under these
        // same keys.
        intent.putExtra("folderPath", folerPath);
        intent.putExtra("folderName", folderName);
        intent.putExtra("forWhat", activity.forWhat);
        intent.putExtra("bucketId", bucketId);
        activity.folderImagesLauncher.launch(intent);
        // This is called right after launch so the right-in/left-out animations apply to the
        // transition just started.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
