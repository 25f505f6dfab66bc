/*
 * Click handler for a featured-app row's install view. It passes the position and item captured at
 * bind time to the adapter's OnTrendingItemClickListener.
 */
package app.list;

import android.view.View;

import app.model.AppResponse.TrendingAppItem;

public final class TrendingItemClickListener implements View.OnClickListener {
    public final TrendingAppListAdapter adapter;
    public final int position;
    public final TrendingAppItem app;

    public TrendingItemClickListener(TrendingAppListAdapter adapter, int position, TrendingAppItem app) {
        this.adapter = adapter;
        this.position = position;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter when the click happens, not when this object is
        // created.
        adapter.listener.onTrendingItemClick(position, app);
    }
}
