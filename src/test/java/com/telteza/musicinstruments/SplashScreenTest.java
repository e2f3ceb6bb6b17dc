/*
 * Checks SplashScreen under Robolectric: play, Back, fetching the more-apps list from a local HTTP
 * server that answers for apps.example, and parseApps on good and broken replies. The fetch runs
 * on AsyncTask's serial executor, which the tests block to hold it back and follow with a marker
 * task to wait for it.
 */
package com.telteza.musicinstruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void clearApps() {
        AdClass.moreApps.clear();
    }

    /**
     * Builds one app of the reply, with icon name.png and package com.example.name.
     */
    static String item(String category, String name) {
        return "{\"img_cat_id\":\"" + category + "\",\"name\":\"" + name
                + "\",\"image_url\":\"" + name + ".png\",\"package_name\":\"com.example." + name + "\"}";
    }

    static List<String> names() {
        List<String> names = new ArrayList<>();
        for (AppItem app : AdClass.moreApps) {
            names.add(app.getName());
        }
        return names;
    }

    @Test
    public void startShowsPlayButton() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.findViewById(R.id.btnPlayNow).isShown());
    }

    static void awaitFetch() throws Exception {
        // AsyncTask runs its tasks one after another, so this one ends after the fetch.
        CountDownLatch fetched = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        assertTrue(fetched.await(10, TimeUnit.SECONDS));
        // Idling then runs what the finished task posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startFetchesCategoryTwoAppsIntoTheGridOnce() throws Exception {
        // A Wi-Fi-only device has no mobile network type.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // apps.example points at 127.0.0.1 through stubs/hosts (surefire's argLine).
        final List<String> requests = new ArrayList<>();
        // Binds port 80 because the app's URL names no port, so the machine running the test must
        // allow binding it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/images/webservice.php", exchange -> {
            // Each request body is recorded so the test can check the form the app sent.
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Four apps in categories 1, 2, 3 and 2: only guitar and drums, the category-2 ones,
            // are expected to be kept, in reply order.
            byte[] body = ("{\"status\":1,\"data\":[" + item("1", "piano") + "," + item("2", "guitar") + ","
                    + item("3", "tuner") + "," + item("2", "drums") + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Back opens the grid before the fetch ends.
            Semaphore fetchWaits = new Semaphore(0);
            // This task holds the serial executor, so the fetch queued by the splash screen cannot
            // start until release.
            AsyncTask.SERIAL_EXECUTOR.execute(fetchWaits::acquireUninterruptibly);
            Robolectric.buildActivity(SplashScreen.class).setup().get().onBackPressed();
            // The grid opens on an empty list, so its two rows below can only come from the fetch
            // updating it.
            MoreApps moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
            fetchWaits.release();
            awaitFetch();
            assertEquals(2, ((RecyclerView) moreApps.findViewById(R.id.rcMoreApps)).getChildCount());
            // A second splash screen, as Cancel on the grid starts, fetches again.
            Robolectric.buildActivity(SplashScreen.class).setup();
            awaitFetch();
        } finally {
            server.stop(0);
        }
        // Both fetches post the same form, asking for category 2 only.
        assertEquals(List.of("action=game_images&category=2", "action=game_images&category=2"), requests);
        // After two fetches each app appears once, so a repeat fetch does not add duplicates.
        assertEquals(List.of("guitar", "drums"), names());
    }

    @Test
    public void parseAppsKeepsOnlyWhatItReadsBeforeAFault() {
        // get() without setup() skips onCreate, so no fetch runs and parseApps is called alone.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).get();
        splash.parseApps("{\"status\":0,\"data\":[" + item("2", "guitar") + "]}");
        // A reply whose status is 0 adds nothing even though its data holds an app.
        assertEquals(List.of(), names());

        splash.parseApps("{\"status\":1,\"data\":[" + item("2", "guitar") + ",{\"img_cat_id\":\"2\"},"
                + item("2", "drums") + "]}");
        // The middle app has only a category, so parsing stops there: guitar stays and drums is
        // never read.
        assertEquals(List.of("guitar"), names());
    }

    @Test
    public void playOpensMainActivity() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.btnPlayNow).performClick();
        // Idling runs any work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOpensMoreAppsAndFinishes() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.onBackPressed();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
