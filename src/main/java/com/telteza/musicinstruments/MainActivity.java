/*
 * Builds one button per sample into the pads layout and lists the recordings folder when the
 * screen is created; the SoundPlayer made in onCreate serves every pad and is released in
 * onDestroy.
 */
package com.telteza.musicinstruments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.telteza.musicinstruments.playback.RecordingAdapter;
import com.telteza.musicinstruments.playback.SoundPlayer;

import java.io.File;

/**
 * The instrument screen, opened by the splash screen's play button: sixteen drum pads played
 * through one SoundPlayer, and under them the files of the app's recordings folder.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Pad i plays DRUMS[i] and is labelled i + 1, so pad 9 plays drum10.
     */
    static final int[] DRUMS = {R.raw.drum00, R.raw.drum01, R.raw.drum02, R.raw.drum03,
            R.raw.drum04, R.raw.drum05, R.raw.drum06, R.raw.drum07, R.raw.drum10, R.raw.drum11,
            R.raw.drum12, R.raw.drum13, R.raw.drum14, R.raw.drum15, R.raw.drum16, R.raw.drum17};
    SoundPlayer soundPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        soundPlayer = new SoundPlayer(this);

        ViewGroup pads = (ViewGroup) findViewById(R.id.pads);
        for (int i = 0; i < DRUMS.length; i++) {
            // A final copy per turn, so each listener keeps its own sample rather than the loop
            // counter.
            final int drum = DRUMS[i];
            Button pad = new Button(this);
            pad.setText(String.valueOf(i + 1));
            pad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundPlayer.play(drum);
                }
            });
            pads.addView(pad);
        }

        File recordings = new File(getFilesDir(), "recordings");
        // Creates the folder on first run, since listFiles gives null for a path that is no
        // directory.
        recordings.mkdirs();
        ((ListView) findViewById(R.id.recordings)).setAdapter(new RecordingAdapter(this, recordings.listFiles()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPlayer.release();
    }
}
