package app.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageThumbTarget implements RequestListener<Drawable> {
    public final ImageListAdapter.ImageViewHolder holder;

    public ImageThumbTarget(ImageListAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Shows the loaded thumbnail and hides the placeholder. onLoadFailed does nothing of its own,
     * so the placeholder stays when it is called instead.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        holder.imageView.setImageDrawable(resource);
        holder.placeholderView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        return false;
    }
}
