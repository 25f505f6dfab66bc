/*
 * RecyclerView adapter that shows a list of images. Each row loads its image URI with Glide, and
 * ImageThumbTarget hides the row's placeholder once the drawable arrives. A tap on the row starts
 * a square crop through ImageCropClickListener.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnelia.time.schedule.fack.call.prank.R;

import java.util.ArrayList;

import model.ImageItem;

public final class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    public Context context;
    /**
     * Read by index on bind; its size is the item count.
     */
    public ArrayList<ImageItem> images;
    /**
     * Passed on through the click listener, which casts it to FolderImagesActivity.
     */
    public ImageItemListener listener;

    public ImageListAdapter(Context context, ArrayList<ImageItem> images, ImageItemListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_item_images, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        final ImageItem image = images.get(position);
        // The memory cache stays on, and AUTOMATIC lets Glide choose the disk strategy for each
        // URI.
        com.bumptech.glide.Glide.with(context)
                .asDrawable()
                .load(image.uri)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new ImageThumbTarget(holder))
                .into(holder.imageView);

        // The whole row starts the crop for the image bound here.
        holder.itemView.setOnClickListener(new ImageCropClickListener(this,position,image));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Looks up the image view and its placeholder once for each row that is created;
     * ImageThumbTarget toggles the placeholder.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageView placeholderView;
        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.ivImage);
            placeholderView = itemView.findViewById(R.id.ivPlaceHolder);
        }
    }

    /**
     * Declares no methods; ImageCropClickListener casts it to FolderImagesActivity.
     */
    public interface ImageItemListener {
    }
}
