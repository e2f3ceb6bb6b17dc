/*
 * Lists recording files in a ListView, one row per file with its last-modified time and its size
 * in bytes, both in bold white text. A new row's views are looked up once and kept in a holder
 * stored as the row's tag. Later binds of a recycled row only reset the two texts.
 */
package com.telteza.musicinstruments.playback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telteza.musicinstruments.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordingAdapter extends BaseAdapter {
    File[] files;
    LayoutInflater inflater;
    SimpleDateFormat dateFormat;
    Activity activity;

    public RecordingAdapter(Activity activity, File[] files) {
        this.files = files;
        this.inflater = LayoutInflater.from(activity);
        // The two single quotes print a literal apostrophe before the two-digit year; day and
        // month names follow the device's default locale.
        this.dateFormat = new SimpleDateFormat("EEE, MMM d, ''yy h:mm a");
        this.activity = activity;
    }

    /**
     * Returns null for an index outside the array instead of throwing.
     */
    public File getFile(int position) {
        if (position >= 0 && position < files.length)
            return files[position];
        return null;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object getItem(int position) {
        return getFile(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay stable only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordingHolder holder;
        if(convertView == null) {
            holder = new RecordingHolder();
            // The row is inflated with no parent, so the inflater does not apply the root layout
            // parameters from the XML.
            convertView = inflater.inflate(R.layout.recorded_items, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.text1);
            holder.dateView.setTextColor(Color.WHITE);
            holder.dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.sizeView = (TextView) convertView.findViewById(R.id.text2);
            holder.sizeView.setTextColor(Color.WHITE);
            holder.sizeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.icn_play);

            convertView.setTag(holder);
        } else {
            holder = (RecordingHolder) convertView.getTag();
        }

        File file = getFile(position);
        // The size is the raw byte count, for example 2048 bytes, with no unit scaling.
        holder.dateView.setText(dateFormat.format(new Date(file.lastModified())));
        holder.sizeView.setText(file.length() + " bytes");

        return convertView;
    }

    private class RecordingHolder {
        TextView dateView;
        TextView sizeView;
        ImageView playIcon;
    }
}
