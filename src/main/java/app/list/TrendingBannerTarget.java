package app.list;

import android.graphics.drawable.Drawable;

import p2.r_2;

public final class TrendingBannerTarget implements e3.f_2<Drawable> {
    public final TrendingAppListAdapter.TrendingViewHolder holder;

    public TrendingBannerTarget(TrendingAppListAdapter.TrendingViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Sets the banner drawable only. b is empty, so the view keeps whatever it showed before.
     */
    @Override
    public void a(Object obj) {
        Drawable resource = (Drawable) obj;
        holder.bannerView.setImageDrawable(resource);
    }

    @Override
    public void b(r_2 e) {

    }
}
