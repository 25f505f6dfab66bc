/*
 * Click handler for an app row's install view. It forwards the position and app captured at bind
 * time to the adapter's OnAppItemClickListener.
 */
package app.list;

import android.view.View;

import app.model.AppResponse.AppInfo;

public final class AppItemClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int position;
    public final AppInfo app;

    public AppItemClickListener(AppListAdapter adapter, int position, AppInfo app) {
        this.adapter = adapter;
        this.position = position;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so a listener replaced after
        // binding is the one called.
        adapter.listener.onAllAppItemClick(position, app);
    }
}
