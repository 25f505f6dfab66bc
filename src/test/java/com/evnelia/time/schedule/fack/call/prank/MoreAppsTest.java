/*
 * Runs MoreAppActivity against a StubServer that serves AppList.json from a folder. The base URL
 * is stored in preferences, MainActivity's more-apps item supplies the launch intent, and the
 * activity fetches through MainApplication's request queue. One test checks the banner, trending
 * and all-apps sections and the store link. The other cycles the served file through empty, broken
 * and missing content and a dropped network, expecting the no-internet panel and a try-again
 * reload.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnelia.time.schedule.fack.call.prank.activity.MainActivity;
import com.evnelia.time.schedule.fack.call.prank.activity.MoreAppActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** The more-apps page against the stub server, and its no-internet panel. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @After
    public void tearDown() {
        // The queue lives on the application instance, so it is stopped and cleared after each
        // test, keeping pending requests away from a stopped server.
        MainApplication.instance.requestQueue.stop();
        MainApplication.instance.requestQueue = null;
    }

    private static MoreAppActivity open(String baseUrl) {
        // The URL is written before any activity is built, so the more-apps screen fetches from
        // this stub server.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("all_apps_url", baseUrl).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nMore).performClick();
        return Robolectric.buildActivity(MoreAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void listFillsThreeSectionsWithoutThisAppAndTapOpensStore() throws Exception {
        // Port 0 is passed and only server.base() is used afterwards, so the test never relies on
        // a fixed port.
        StubServer server = StubServer.start(0, Path.of("stubs/data"));
        try {
            MoreAppActivity more = open(server.base());
            RecyclerView all = more.findViewById(R.id.rcvAllApps);
            // The list arrives later, so the checks below wait until the all-apps adapter holds at
            // least one item.
            Waits.until(() -> count(all) > 0);
            assertEquals(2, ((ViewPager) more.findViewById(R.id.vp_banner)).getAdapter().getCount());
            assertEquals(3, count(more.findViewById(R.id.rcvTrendingApps)));
            assertEquals(View.GONE, more.findViewById(R.id.clNoInternet).getVisibility());
            // AppList.json has 4 apps, this app's own entry first
            assertEquals(3, count(all));
            // With the own entry dropped, Sample Notes becomes the first row.
            assertEquals("Sample Notes", ((TextView) all.getChildAt(0).findViewById(R.id.tvAppName)).getText().toString());
            // the row's icon and the first banner show the images the list names
            ViewPager banners = more.findViewById(R.id.vp_banner);
            Waits.until(() -> ((ImageView) all.getChildAt(0).findViewById(R.id.ivIcon)).getDrawable() != null
                    && banners.getChildCount() > 0 && ((ImageView) banners.getChildAt(0).findViewById(R.id.ivBanner)).getDrawable() != null);
            // Once the icon is loaded, the no-app placeholder stays hidden.
            assertEquals(View.GONE, all.getChildAt(0).findViewById(R.id.ivNoApp).getVisibility());
            all.getChildAt(0).findViewById(R.id.ivInstall).performClick();
            Intent market = shadowOf(more).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            // The install button opens the store page for the row's package through a market: URI.
            assertEquals("market://details?id=com.example.stub.notes", market.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void emptyListEmptyBodyServerErrorAndOfflineShowPanelAndTryAgainReloads() throws Exception {
        Path dir = Files.createTempDirectory("applist");
        Path list = dir.resolve("AppList.json");
        // A well-formed list whose three arrays are all empty still counts as a failed load: the
        // panel shows and the main scroll view hides.
        Files.writeString(list, "{\"allApps\": [], \"banners\": [], \"trendingApps\": []}");
        StubServer server = StubServer.start(0, dir);
        try {
            MoreAppActivity more = open(server.base());
            View panel = more.findViewById(R.id.clNoInternet);
            View tryAgain = more.findViewById(R.id.tvTryAgain);
            Waits.until(() -> panel.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, more.findViewById(R.id.svMain).getVisibility());

            Files.writeString(list, ""); // empty document: Gson reads null
            tryAgain.performClick();
            // Try again hides the panel at once, before the reload answers, so the panel coming
            // back afterwards is caused by the new attempt.
            assertEquals(View.GONE, panel.getVisibility());
            Waits.until(() -> panel.getVisibility() == View.VISIBLE);

            // An HTML error page, a cut-off JSON document and an object with no arrays each bring
            // the panel back.
            for (String unreadable : new String[] {"<html>Bad gateway</html>", "{\"allApps\": [", "{}"}) {
                Files.writeString(list, unreadable);
                tryAgain.performClick();
                Waits.until(() -> panel.getVisibility() == View.VISIBLE);
            }

            // Restoring the real list proves try again recovers fully: three apps, the panel
            // hidden and the main view shown.
            Files.copy(Path.of("stubs/data/AppList.json"), list, StandardCopyOption.REPLACE_EXISTING);
            tryAgain.performClick();
            Waits.until(() -> count(more.findViewById(R.id.rcvAllApps)) == 3);
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(View.VISIBLE, more.findViewById(R.id.svMain).getVisibility());

            // A freshly opened screen answers a path the server has no file for with the same
            // panel.
            MoreAppActivity missing = open(server.base() + "/missing"); // 404
            Waits.until(() -> missing.findViewById(R.id.clNoInternet).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, missing.findViewById(R.id.svMain).getVisibility());

            // The first screen's panel was hidden after the good load. With no active network, try
            // again shows it at once, without waiting for any request.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            tryAgain.performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
        } finally {
            server.stop();
        }
    }
}
