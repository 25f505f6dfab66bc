package com.evnelia.time.schedule.fack.call.prank;

import android.app.Application;

import com.android.volley.RequestQueue;

import config.BaseUrlListener;
import remote.RemoteNode;
import remote.RemoteStore;

/**
 * Holds what outlives a single screen: the "BaseURL" node and its listener, kept so a new splash
 * can detach the old listener, and the Volley queue, created on first use by MoreAppActivity.
 */
public class MainApplication extends Application {

    public static MainApplication instance;

    public RemoteNode baseUrlQuery;
    public BaseUrlListener baseUrlListener;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Points the remote key tree at its server before any screen asks for a node.
        RemoteStore.initialize(getString(R.string.remote_database_url));
    }
}
