/*
 * Runs MoreApps under Robolectric over three apps put straight into the shared AdClass.moreApps,
 * checking the grid, an icon's store link, Exit, Cancel and Back, and row sizes taken from screen
 * height.
 */
package com.telteza.musicinstruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Before
    public void fillApps() {
        // The list is static and outlives each test, so it is emptied and refilled before every
        // activity is built.
        AdClass.moreApps.clear();
        for (String name : new String[] {"guitar", "drums", "flute"}) {
            AdClass.moreApps.add(new AppItem("2", name, name + ".png", "com.example." + name));
        }
    }

    static RecyclerView grid(MoreApps moreApps) {
        // Runs pending main-thread work so the grid has laid out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return moreApps.findViewById(R.id.rcMoreApps);
    }

    @Test
    public void gridShowsAppsInThreeColumnsAndEndsEachIconLoad() throws Exception {
        RecyclerView grid = grid(Robolectric.buildActivity(MoreApps.class).setup().get());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Three apps in three columns make one row, so all three children are laid out.
        assertEquals(3, grid.getChildCount());
        long deadline = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 3; i++) {
            View row = grid.getChildAt(i);
            assertEquals(AdClass.moreApps.get(i).getName(), ((TextView) row.findViewById(R.id.txtAppName)).getText());
            // Nothing serves the icon here, so the load fails and hides the progress bar.
            while (row.findViewById(R.id.progressBar1).getVisibility() != View.GONE
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                // Idling after each sleep lets work that the icon load posted to the main looper
                // run.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, row.findViewById(R.id.progressBar1).getVisibility());
        }
    }

    @Test
    public void iconTapOpensThatAppsStorePage() {
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
        grid(moreApps).getChildAt(1).findViewById(R.id.appicon).performClick();
        // The link ends in the package name of item 1, com.example.drums.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.drums",
                shadowOf(moreApps).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitCancelAndBack() {
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
        moreApps.onBackPressed();
        // Back alone leaves the screen open; only Exit finishes it.
        assertFalse(moreApps.isFinishing());
        moreApps.findViewById(R.id.txtExit).performClick();
        assertTrue(moreApps.isFinishing());

        moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
        moreApps.findViewById(R.id.txtCancel).performClick();
        // Cancel goes back to SplashScreen and finishes this screen.
        assertEquals(SplashScreen.class.getName(),
                shadowOf(moreApps).getNextStartedActivity().getComponent().getClassName());
        assertTrue(moreApps.isFinishing());
    }

    @Test
    public void rowSizesScaleWithScreenHeight() {
        // 640 dp at xxhdpi, three pixels per dp, gives a screen 1920 px high.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        View row = grid(Robolectric.buildActivity(MoreApps.class).setup().get()).getChildAt(0);
        ViewGroup.LayoutParams icon = row.findViewById(R.id.appicon).getLayoutParams();
        ViewGroup.LayoutParams details = row.findViewById(R.id.appDetails).getLayoutParams();
        assertEquals(1920, row.getResources().getDisplayMetrics().heightPixels);
        // From 1920 px the expected sizes are 300 for the icon, 5/32 of it, and 360 by 450 for the
        // details, 3/16 and 15/64.
        assertEquals(300, icon.width);
        assertEquals(300, icon.height);
        assertEquals(360, details.width);
        assertEquals(450, details.height);
    }
}
