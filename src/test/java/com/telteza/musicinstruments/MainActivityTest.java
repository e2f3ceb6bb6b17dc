/*
 * Runs MainActivity under Robolectric and checks that only the tapped pads play their samples and
 * that the recordings list shows one row per file with its size and a non-empty date.
 */
package com.telteza.musicinstruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void padsPlayTheirSamples() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup pads = (ViewGroup) main.findViewById(R.id.pads);
        assertEquals(16, pads.getChildCount());
        pads.getChildAt(0).performClick();
        pads.getChildAt(9).performClick();

        // Reads SoundPlayer's private soundPool by name, so renaming that field breaks this test.
        SoundPool pool = ReflectionHelpers.getField(main.soundPlayer, "soundPool");
        for (int i = 0; i < 16; i++) {
            // Pads at indexes 0 and 9 were tapped, so only DRUMS[0] and DRUMS[9] may report
            // played.
            assertEquals(i == 0 || i == 9, shadowOf(pool).wasResourcePlayed(MainActivity.DRUMS[i]));
        }
    }

    @Test
    public void recordingsListShowsEachFilesDateAndSize() throws Exception {
        // The files must exist before the activity is built, as it lists the folder in onCreate.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recordings");
        folder.mkdirs();
        Files.write(new File(folder, "one.3gp").toPath(), new byte[3]);
        Files.write(new File(folder, "two.3gp").toPath(), new byte[12]);

        ListView list = (ListView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recordings);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Rows are collected into a set because listFiles gives no fixed order.
        Set<String> sizes = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            View row = adapter.getView(i, null, list);
            sizes.add(((TextView) row.findViewById(R.id.text2)).getText().toString());
            assertFalse(((TextView) row.findViewById(R.id.text1)).getText().toString().isEmpty());
        }
        // 3 and 12 are the byte lengths written above.
        assertEquals(Set.of("3 bytes", "12 bytes"), sizes);
    }
}
