package config;

import com.evnelia.time.schedule.fack.call.prank.MainApplication;

import app.prefs.PrefManager;
import remote.RemoteListener;

/**
 * Listens to the remote "BaseURL" node and stores each value as the more-apps base URL, which
 * MoreAppActivity reads from "all_apps_url".
 */
public class BaseUrlListener implements RemoteListener {

    private final MainApplication application;

    public BaseUrlListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onValue(String value) {
        PrefManager.putString(application, "all_apps_url", value);
    }
}
