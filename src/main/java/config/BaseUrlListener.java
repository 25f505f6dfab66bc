/*
 * Mirrors one database value into preferences. Each value the listener receives is written under
 * "all_apps_url", replacing the previous one, and cancellation is ignored.
 */
package config;

import com.evnelia.time.schedule.fack.call.prank.MainApplication;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.prefs.PrefManager;

/**
 * Listens to the database's "BaseURL" node and stores each value as the more-apps base URL, which
 * MoreAppActivity reads from "all_apps_url".
 */
public class BaseUrlListener implements ValueEventListener {

    private final MainApplication application;

    public BaseUrlListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // getValue(String.class) gives null when the node holds no value, and the null is passed
        // on to PrefManager.
        PrefManager.putString(application, "all_apps_url", snapshot.getValue(String.class));
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
