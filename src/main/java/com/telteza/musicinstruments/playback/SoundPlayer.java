/*
 * Preloads sixteen drum samples into one SoundPool and plays them by raw resource id. The map
 * links each resource id to the pool's sound id, and play looks up that id before playing. release
 * frees the pool and must come last, because play needs the pool.
 */
package com.telteza.musicinstruments.playback;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.telteza.musicinstruments.R;

import java.util.HashMap;

public class SoundPlayer {
    private SoundPool soundPool = null;
    private HashMap soundIds = new HashMap();

    public SoundPlayer(Context context) {
        // At most four streams play at once, on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        //load and keep IDs of sounds in our hashmap
        soundIds.put(R.raw.drum00, soundPool.load(context, R.raw.drum00, 1));
        soundIds.put(R.raw.drum01, soundPool.load(context, R.raw.drum01, 1));
        soundIds.put(R.raw.drum02, soundPool.load(context, R.raw.drum02, 1));
        soundIds.put(R.raw.drum03, soundPool.load(context, R.raw.drum03, 1));
        soundIds.put(R.raw.drum04, soundPool.load(context, R.raw.drum04, 1));
        soundIds.put(R.raw.drum05, soundPool.load(context, R.raw.drum05, 1));
        soundIds.put(R.raw.drum06, soundPool.load(context, R.raw.drum06, 1));
        soundIds.put(R.raw.drum07, soundPool.load(context, R.raw.drum07, 1));
        soundIds.put(R.raw.drum10,soundPool.load(context,R.raw.drum10,1));
        soundIds.put(R.raw.drum11,soundPool.load(context,R.raw.drum11,1));
        soundIds.put(R.raw.drum12,soundPool.load(context,R.raw.drum12,1));
        soundIds.put(R.raw.drum13,soundPool.load(context,R.raw.drum13,1));
        soundIds.put(R.raw.drum14,soundPool.load(context,R.raw.drum14,1));
        soundIds.put(R.raw.drum15,soundPool.load(context,R.raw.drum15,1));
        soundIds.put(R.raw.drum16,soundPool.load(context,R.raw.drum16,1));
        soundIds.put(R.raw.drum17,soundPool.load(context,R.raw.drum17,1));

    }

    public void release() {
        soundPool.release();
        soundPool = null;
    }

    public void play(int resourceId) {
        // A resource id missing from the map yields null, and unboxing it throws
        // NullPointerException. The sound plays at 0.99 volume on both channels, with priority 0,
        // no loop and normal rate.
        int soundId = (Integer) soundIds.get(resourceId);
        soundPool.play(soundId, 0.99f, 0.99f, 0, 0, 1.0f);

    }
}
