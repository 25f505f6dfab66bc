/*
 * Glide request listener for one app row. When the icon drawable arrives, it puts the drawable in
 * the row's icon view and hides the placeholder view. On failure it changes nothing, so the
 * placeholder stays shown.
 */
package app.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class AppIconTarget implements RequestListener<Drawable> {
    /**
     * The row whose bind started this request; it is set once, in the constructor.
     */
    public final AppListAdapter.AppViewHolder holder;

    public AppIconTarget(AppListAdapter.AppViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Shows the loaded icon and hides the placeholder.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        holder.iconView.setImageDrawable(resource);
        holder.placeholderView.setVisibility(View.GONE);
        // Returning false lets Glide also hand the drawable to the view target given to into().
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        // Returning false passes the failure on to Glide's own target, and the placeholder view
        // stays visible.
        return false;
    }
}
