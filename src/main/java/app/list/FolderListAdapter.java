/*
 * RecyclerView adapter for image folders. Each row shows the folder name, its photo count and a
 * cover image loaded by Glide. The cover request uses FolderThumbTarget to hide the row's
 * placeholder. Each row also gets a FolderClickListener that opens the folder through the
 * adapter's listener.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnelia.time.schedule.fack.call.prank.R;

import java.util.ArrayList;

import model.FolderItem;

public final class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {

    public final Context context;
    /**
     * Read by index on bind; its size is the item count.
     */
    public ArrayList<FolderItem> folders;
    /**
     * Final; FolderClickListener casts it to FoldersActivity when a row is clicked.
     */
    public final FolderItemListener listener;

    public FolderListAdapter(Context context, ArrayList<FolderItem> folders,
                             FolderItemListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_item_folders, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {

        // No null check is made; a null entry throws NullPointerException when its name is read on
        // the next line.
        final FolderItem folder = folders.get(position);

        holder.nameView.setText(folder.name);
        // Plain concatenation: an imageCount of 12 shows "12 photos".
        holder.countView.setText(folder.imageCount + " photos");

        // Unlike the other lists, this request uses skipMemoryCache(true) and DiskCacheStrategy.ALL.
        // The target hides the placeholder once a drawable arrives.
        com.bumptech.glide.Glide.with(context)
                .asDrawable()
                .load(folder.coverUri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new FolderThumbTarget(holder))
                .into(holder.imageView);


        // The whole row is clickable, and its listener holds the folder object rather than a
        // position.
        holder.itemView.setOnClickListener(new FolderClickListener(this, folder));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Looks up the cover, placeholder, name and count views once for each row that is created.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, placeholderView;
        public TextView nameView, countView;

        public FolderViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.ivAlbumImage);
            placeholderView = itemView.findViewById(R.id.ivPlaceholder);
            nameView = itemView.findViewById(R.id.tvFolderName);
            countView = itemView.findViewById(R.id.tvImage);
        }
    }

    /**
     * Declares no methods; it only types the listener, which FolderClickListener casts to a
     * concrete activity.
     */
    public interface FolderItemListener {
    }
}
