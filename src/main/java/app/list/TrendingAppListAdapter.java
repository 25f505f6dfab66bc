/*
 * RecyclerView adapter for featured apps. Each row shows a name, an icon and a banner, each image
 * from its own Glide request, plus an install view. TrendingIconTarget and TrendingBannerTarget
 * put the loaded drawables into their views. The install view gets a TrendingItemClickListener,
 * which reports the bind-time position and item through the adapter's listener. Each row is sized
 * to a share of the screen width when its holder is created.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnelia.time.schedule.fack.call.prank.R;

import java.util.ArrayList;
import java.util.Objects;

import app.model.AppResponse.TrendingAppItem;

public final class TrendingAppListAdapter extends RecyclerView.Adapter<TrendingAppListAdapter.TrendingViewHolder> {

    public Context context;
    /**
     * Read by index on bind; its size is the item count.
     */
    public ArrayList<TrendingAppItem> apps;
    /**
     * TrendingItemClickListener reads this field at click time.
     */
    public OnTrendingItemClickListener listener;

    public TrendingAppListAdapter(Context context, ArrayList<TrendingAppItem> apps, OnTrendingItemClickListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public TrendingAppListAdapter.TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_more_apps_new, parent, false);
        return new TrendingAppListAdapter.TrendingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendingAppListAdapter.TrendingViewHolder holder, int position) {
        final TrendingAppItem app = apps.get(position);
        // A null item throws NullPointerException here, before any view of the row is set.
        Objects.requireNonNull(app);
        holder.nameView.setText(app.getAppName());
        // Icon and banner are separate requests, each with its own target. Only the icon request
        // passes ic_no_app to placeholder.
        com.bumptech.glide.Glide.with(context)
                .load(app.getAppIcon())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_no_app)
                .listener(new TrendingIconTarget(holder))
                .into(holder.appIconView);

        // The banner request uses the same memory and disk caching as the icon request.
        com.bumptech.glide.Glide.with(context)
                .load(app.getAppBanner())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new TrendingBannerTarget(holder))
                .into(holder.bannerView);

        // Only the install view is clickable, and its listener carries the position from this
        // bind.
        holder.installView.setOnClickListener(new TrendingItemClickListener(this, position, app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The class is not static, so the constructor can read the enclosing adapter's context to get
     * the screen width.
     */
    public class TrendingViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView appIconView;
        public ImageView bannerView;
        public TextView installView;

        public TrendingViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvAppName);
            appIconView = itemView.findViewById(R.id.appIcon);
            bannerView = itemView.findViewById(R.id.ivBanner);
            installView = itemView.findViewById(R.id.tvInstall);

            // The params are present because onCreateViewHolder inflates with the parent as root.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            // Item width is the screen width in pixels divided by 1.3
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // With a screen 1080 pixels wide, 1080 / 1.3 = 830.77, which the cast truncates to
            // 830.
            int imageWidth = (int) (screenWidth / 1.3);

            layoutParams.width = imageWidth;
        }
    }

    /**
     * Called once for each click on a row's install view, with that row's bind-time position and
     * item.
     */
    public interface OnTrendingItemClickListener {
        void onTrendingItemClick(int position, TrendingAppItem app);
    }
}
