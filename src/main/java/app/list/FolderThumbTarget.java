package app.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import p2.r_2;

public final class FolderThumbTarget implements e3.f_2<Drawable> {
    public final FolderListAdapter.FolderViewHolder holder;

    public FolderThumbTarget(FolderListAdapter.FolderViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Hides the placeholder, then shows the thumbnail. b is empty, so the placeholder stays when
     * it is called instead.
     */
    @Override
    public void a(Object obj) {
        Drawable resource = (Drawable) obj;
        holder.placeholderView.setVisibility(View.GONE);
        holder.imageView.setImageDrawable(resource);
    }

    @Override
    public void b(r_2 e) {

    }
}
