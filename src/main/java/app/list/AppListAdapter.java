/*
 * RecyclerView adapter that shows apps, each row with a name, an icon loaded by Glide and an
 * install view. Binding starts an icon request whose AppIconTarget hides the row's placeholder on
 * success. It also gives the install view an AppItemClickListener, which reports the position and
 * app back through the adapter's listener. Each row is sized to a fixed share of the screen width
 * when its holder is created.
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

import app.model.AppResponse.AppInfo;

public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    public Context context;
    /**
     * Backing list: it is read by index on bind and its size is the item count.
     */
    public ArrayList<AppInfo> apps;
    /**
     * AppItemClickListener reads this field when a row is clicked.
     */
    public OnAppItemClickListener listener;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps, OnAppItemClickListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_more_apps, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final AppInfo app = apps.get(position);
        // A null entry throws NullPointerException here, before any view of the row is touched.
        Objects.requireNonNull(app);
        holder.nameView.setText(app.getAppName());
        // The request is tied to the adapter's context. skipMemoryCache(false) keeps the memory
        // cache on, and AUTOMATIC lets Glide pick the disk strategy from the data source.
        com.bumptech.glide.Glide.with(context)
                .load(app.getAppIcon())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new AppIconTarget(holder))
                .into(holder.iconView);

        // Only the install view is clickable, and its listener keeps the position from this bind.
        holder.installView.setOnClickListener(new AppItemClickListener(this, position, app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The class is not static, so the constructor can read the enclosing adapter's context to get
     * the screen width.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView installView;
        public ImageView placeholderView;
        public AppViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvAppName);
            placeholderView = itemView.findViewById(R.id.ivNoApp);
            iconView = itemView.findViewById(R.id.ivIcon);
            installView = itemView.findViewById(R.id.ivInstall);

            // The params are present because onCreateViewHolder inflates with the parent as root,
            // which gives the root view its layout params.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            // Item width is the screen width in pixels divided by 2.9
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // With a screen 1080 pixels wide, 1080 / 2.9 = 372.41, which the cast truncates to
            // 372.
            int imageWidth = (int) (screenWidth / 2.9);

            // This changes the view's own params object in place; no setLayoutParams call follows.
            layoutParams.width = imageWidth;
        }
    }

    public interface OnAppItemClickListener {
        void onAllAppItemClick(int position, AppInfo app);
    }
}
