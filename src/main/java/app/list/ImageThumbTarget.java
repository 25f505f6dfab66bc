package app.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import p2.r_2;

public final class ImageThumbTarget implements e3.f_2<Drawable> {
    public final ImageListAdapter.ImageViewHolder holder;

    public ImageThumbTarget(ImageListAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Shows the loaded thumbnail and hides the placeholder. b is empty, so the placeholder stays
     * when it is called instead.
     */
    @Override
    public void a(Object obj) {
        Drawable resource = (Drawable) obj;
        holder.imageView.setImageDrawable(resource);
        holder.placeholderView.setVisibility(View.GONE);
    }

    @Override
    public void b(r_2 e) {

    }
}
