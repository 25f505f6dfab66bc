package app.list;

import android.graphics.drawable.Drawable;

import p2.r_2;

public final class TrendingIconTarget implements e3.f_2<Drawable> {
    public final TrendingAppListAdapter.TrendingViewHolder holder;

    public TrendingIconTarget(TrendingAppListAdapter.TrendingViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Only sets the icon. This holder has no placeholder to hide, and b leaves the view unchanged.
     */
    @Override
    public void a(Object obj) {
        Drawable resource = (Drawable) obj;
        holder.appIconView.setImageDrawable(resource);
    }

    @Override
    public void b(r_2 e) {

    }
}
