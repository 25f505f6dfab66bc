package app.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import p2.r_2;

public final class AppIconTarget implements e3.f_2<Drawable> {
    public final AppListAdapter.AppViewHolder holder;

    public AppIconTarget(AppListAdapter.AppViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Shows the loaded icon and hides the placeholder. The cast assumes the request was built for
     * a Drawable.
     */
    @Override
    public void a(Object obj) {
        Drawable resource = (Drawable) obj;
        holder.iconView.setImageDrawable(resource);
        holder.placeholderView.setVisibility(View.GONE);
    }

    @Override
    public void b(r_2 e) {

    }
}
