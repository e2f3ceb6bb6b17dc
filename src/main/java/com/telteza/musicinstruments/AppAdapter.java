/*
 * Fills a RecyclerView with rows built from a list of AppItem entries. Each row shows the item's
 * name and an icon that the Universal Image Loader fetches from AdClass.imageBaseUrl joined with
 * the item's image path. The constructor sets up the loader singleton and the shared display
 * options before any row binds. Each new row is sized from the screen height. Tapping a row's icon
 * requests a new interstitial and opens the store details page for the app at that position in
 * AdClass.moreApps.
 */
package com.telteza.musicinstruments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter {

    Context context;
    AppItem selectedItem;
    /**
     * The adapter keeps the caller's list object itself, so changes to that list show after
     * notifyDataSetChanged.
     */
    ArrayList<AppItem> items;
    DisplayImageOptions displayOptions;


    public AppAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
        // The loader is a process-wide singleton, so init runs only once; later adapters reuse
        // that first default configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
        // The launcher icon is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, so rows scrolled back into view need not download again.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisk(true).build();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The cast holds because inflateViewHolder creates only AppViewHolder instances, whatever
        // the view type.
        bindItem((AppViewHolder) holder, index);
    }

    public void bindItem(final AppViewHolder holder, int index) {
        selectedItem = items.get(index);
        holder.name.setText(selectedItem.getName());
        // The URL is the base and the item's path joined with no separator added. The listener
        // shows the row's progress bar when loading starts and hides it when loading completes,
        // fails or is cancelled.
        ImageLoader.getInstance().displayImage(AdClass.imageBaseUrl + selectedItem.getImageUrl(), holder.icon, displayOptions
                , new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);
                        holder.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        holder.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        holder.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                        holder.progress.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Every view type uses the same row layout.
     */
    public AppViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rowmoreapps, viewGroup, false);
        return new AppViewHolder(view);
    }

    /**
     * Only the icon is wired to clicks, so a tap on the name does nothing.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        ImageView icon;
        ProgressBar progress;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.appicon);
            name = (TextView) itemView.findViewById(R.id.txtAppName);
            progress = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            icon.setOnClickListener(this);
            resizeViews(itemView);
        }

        /**
         * Sizes scale with screen height against a 1280-pixel reference, using integer division.
         * For a 1920-pixel screen the icon is 1920*200/1280 = 300 pixels square. The details
         * region is 1920*300/1280 = 450 high and 240*450/300 = 360 wide. The casts need the icon's
         * parent in rowmoreapps to be a RelativeLayout and the details region's parent to be a
         * FrameLayout.
         */
        private void resizeViews(View root) {
            Resources resources = root.getResources();
            final int screenHeight = resources.getDisplayMetrics().heightPixels;

            final int iconHeight = screenHeight * 200 / 1280;
            final int iconWidth = 200 * iconHeight / 200;
            RelativeLayout.LayoutParams iconLayoutParams =
                    (RelativeLayout.LayoutParams) icon.getLayoutParams();
            iconLayoutParams.width = iconWidth;
            iconLayoutParams.height = iconHeight;

            View detailsRegion = root.findViewById(R.id.appDetails);
            final int detailsHeight = screenHeight * 300 / 1280;
            final int detailsWidth = 240 * detailsHeight / 300;
            FrameLayout.LayoutParams detailsLayoutParams =
                    (FrameLayout.LayoutParams) detailsRegion.getLayoutParams();
            detailsLayoutParams.width = detailsWidth;
            detailsLayoutParams.height = detailsHeight;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.appicon:
                    AdClass.interstitialAd.b();
                    AdClass.requestNewInterstitial(context.getApplicationContext());
                    // The item is looked up in AdClass.moreApps at the holder's current adapter
                    // position, not in this adapter's own list field.
                    selectedItem = AdClass.moreApps.get(getAdapterPosition());
                    // If no activity handles the view intent, the exception is only printed and
                    // the tap has no visible effect.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                                ("https://play.google.com/store/apps/details?id="
                                        + selectedItem.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
