/*
 * Shows other apps in a three-column grid backed directly by the shared AdClass.moreApps list.
 * While this screen lives, its adapter is published in AdClass.moreAppsAdapter, so SplashScreen's
 * fetch can refresh the grid after it refills the list; onDestroy withdraws it. Each of the two
 * text buttons first requests a new interstitial. Exit then finishes, and cancel returns to the
 * splash screen.
 */
package com.telteza.musicinstruments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

public class MoreApps extends Activity implements View.OnClickListener {
    TextView exitButton, cancelButton;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    AppAdapter adapter;
    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen.
    }
    /**
     * Both branches request a new interstitial; the first runs only when interstitialAd is set and
     * its check passes.
     */
    @Override
    public void onClick(View v) {
        if (AdClass.interstitialAd != null && AdClass.interstitialAd.a()) {
            AdClass.interstitialAd.b();
            AdClass.requestNewInterstitial(getApplicationContext());
        } else {
            AdClass.requestNewInterstitial(getApplicationContext());
        }

        switch (v.getId())
        {
            case R.id.txtExit:
                finish();
                break;
            case R.id.txtCancel:
    // The new splash screen fetches the app list again when the network is up.
    startActivity(new Intent(MoreApps.this,SplashScreen.class));finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);

        exitButton = (TextView) findViewById(R.id.txtExit);
        exitButton.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.txtCancel);
        cancelButton.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.rcMoreApps);
        // The adapter holds the same list object as AdClass.moreApps, so the splash screen's
        // clear-and-add shows here once notifyDataSetChanged runs.
        adapter = new AppAdapter(this, AdClass.moreApps);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        AdClass.moreAppsAdapter = adapter;
        AdClass.requestNewInterstitial(getApplicationContext());
        AdClass.interstitialAd.a(new AdListener() {
            @Override
            public void b() {
                super.b();
                AdClass.interstitialAd.b();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only while it still points at this screen's adapter, so
        // a newer MoreApps instance that registered its own adapter keeps it.
        if (AdClass.moreAppsAdapter == adapter) {
            AdClass.moreAppsAdapter = null;
        }
    }
}
