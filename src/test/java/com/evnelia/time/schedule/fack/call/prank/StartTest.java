/*
 * Runs the app's launch path against a local StubServer. The database stub is pointed at that
 * server, and SplashActivity is started with the package's launch intent. The test waits until the
 * "all_apps_url" preference holds the server's own address, then advances the main looper 8 s to
 * get the intent for MainActivity. MainActivity is built from that intent, laid out at 720 x 1280
 * px and saved as a PNG. A second test destroys the splash before the delay and expects no
 * activity to start.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.evnelia.time.schedule.fack.call.prank.activity.MainActivity;
import com.evnelia.time.schedule.fack.call.prank.activity.SplashActivity;
import com.google.firebase.database.FirebaseDatabase;

import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/**
 * The start, as the launcher does it: the splash reads "BaseURL" from the stub server, opens the
 * main screen 8 s later, and the main screen is drawn to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Test
    public void splashOpensMainScreenAndStoresBaseUrl() throws Exception {
        // Port 0 lets the system choose a free port; "stubs/data" is resolved against the working
        // directory of the test run.
        StubServer server = StubServer.start(0, Path.of("stubs/data"));
        try {
            // Must run before the splash is built, because each reference takes the base address
            // current when getReference is called.
            FirebaseDatabase.getInstance().useEmulator("127.0.0.1", server.port());
            // The package manager's launch intent carries the same action and category the
            // launcher would send.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setup takes the activity through create, start and resume, so its start-up reads are
            // already under way.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            System.out.println("Screen: " + splash.getClass().getSimpleName());
            // The database read runs on a background thread and reaches the main looper only by a
            // post, so the test polls until the preference is written.
            Waits.until(() -> PreferenceManager.getDefaultSharedPreferences(splash).contains("all_apps_url"));
            // The server replaces "{base}" in its data with its own address, so the stored URL
            // must match this run's address and port.
            assertEquals(server.base(), PreferenceManager.getDefaultSharedPreferences(splash).getString("all_apps_url", null));

            // Advances Robolectric's clock by 8000 ms, which runs the splash's delayed work
            // without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            // Built from the captured intent so MainActivity receives whatever extras the splash
            // put in it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("Screen: " + main.getClass().getSimpleName());
            View root = main.getWindow().getDecorView();
            // 720 x 1280 px equals the 360 x 640 dp screen of the qualifiers at xhdpi's scale of
            // 2.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            // NATIVE graphics mode makes draw paint real pixels into this bitmap, so the PNG shows
            // the screen.
            Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The target directory must already exist; otherwise FileOutputStream throws and the
            // test fails.
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen drawn to target/main-screen.png");
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop();
        }
    }

    @Test
    public void splashClosedBeforeTheDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is torn down before the clock moves, so its pending delay fires only after
        // destroy.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        // Null means the delayed step did not open MainActivity once the splash was gone.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
