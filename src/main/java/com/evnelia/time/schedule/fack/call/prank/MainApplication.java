/*
 * Publishes itself through the static instance field once onCreate runs, so instance is null
 * before that; the three public fields start null and nothing here assigns them.
 */
package com.evnelia.time.schedule.fack.call.prank;

import android.app.Application;

import com.android.volley.RequestQueue;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import config.BaseUrlListener;

/**
 * Holds what outlives a single screen: the "BaseURL" node and its listener, kept so a new splash
 * can detach the old listener, and the Volley queue, created on first use by MoreAppActivity.
 */
public class MainApplication extends Application {

    public static MainApplication instance;

    public DatabaseReference baseUrlQuery;
    public BaseUrlListener baseUrlListener;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Points the database client at its server before any screen asks for a node.
        FirebaseDatabase.getInstance().useEmulator(getString(R.string.database_emulator_host),
                getResources().getInteger(R.integer.database_emulator_port));
    }
}
