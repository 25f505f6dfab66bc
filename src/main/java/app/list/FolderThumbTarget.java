/*
 * Glide request listener for a folder row's cover. When the drawable arrives, it hides the
 * placeholder and puts the drawable in the cover view.
 */
package app.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class FolderThumbTarget implements RequestListener<Drawable> {
    /**
     * The row this request was bound to.
     */
    public final FolderListAdapter.FolderViewHolder holder;

    public FolderThumbTarget(FolderListAdapter.FolderViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Hides the placeholder, then shows the thumbnail. onLoadFailed does nothing of its own, so
     * the placeholder stays when it is called instead.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        holder.placeholderView.setVisibility(View.GONE);
        holder.imageView.setImageDrawable(resource);
        // Returning false lets Glide's view target receive the same drawable as well.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        // Returning false leaves the failure to Glide's own target, and the placeholder view stays
        // visible.
        return false;
    }
}
