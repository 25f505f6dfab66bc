/*
 * Glide request listener for a featured-app row's icon. On success it sets the drawable into the
 * holder's icon view; on failure Glide's own handling applies.
 */
package app.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class TrendingIconTarget implements RequestListener<Drawable> {
    /**
     * The row whose bind started this request.
     */
    public final TrendingAppListAdapter.TrendingViewHolder holder;

    public TrendingIconTarget(TrendingAppListAdapter.TrendingViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Only sets the icon. This holder has no placeholder to hide, and onLoadFailed does nothing of
     * its own.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        holder.appIconView.setImageDrawable(resource);
        // Returning false lets Glide also deliver the drawable to the icon view target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        // Returning false passes the failure to Glide's target, which keeps showing the
        // placeholder the adapter set.
        return false;
    }
}
