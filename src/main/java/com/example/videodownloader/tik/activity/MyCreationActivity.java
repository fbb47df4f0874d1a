/*
 * Screen that lists downloaded items. onCreate inflates the layout, looks up its views, commits a
 * CyroLiaFragment into the container, wires the back button and starts both ad loads. The
 * interstitial loaded here is only shown from the system back path. The toolbar back button
 * finishes directly and never shows the interstitial.
 */
package com.example.videodownloader.tik.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cyrolia.CyroLiaFragment;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bhanulab.instagramvideodownloader.R;

/**
 * Hosts CyroLiaFragment in fragmentHomeContain, and loads a banner and an interstitial ad on
 * create.
 */
public class MyCreationActivity extends AppCompatActivity {

    /**
     * These view fields are filled by initViews, which must run after setContentView because
     * findViewById needs the inflated layout.
     */
    ImageButton backButton;
    FrameLayout fragmentContainer;
    LinearLayout adLayout;
    RelativeLayout progressLayout;
    /**
     * Stays null until loadInterstitialAd runs in onCreate, which is why onBackPressed checks it
     * for null before use.
     */
    MaxInterstitialAd interstitialAd;
    private void initViews(){
        backButton = findViewById(R.id.btn_back);
        adLayout = findViewById(R.id.layAds);
        progressLayout = findViewById(R.id.layProgress);
    }

    /**
     * fragmentContainer is only assigned here, not in initViews, so it stays null until this runs.
     */
    public void initFragment() {
            fragmentContainer = findViewById(R.id.fragmentHomeContain);
            replaceFragment(new CyroLiaFragment());
    }

    public void loadBannerAd() {
        try {
            // Banner uses the full width and a fixed height taken from a dimension resource in
            // pixels; the container is made visible before loadAd is called.
            MaxAdView adView = new MaxAdView(getString(R.string.fbBanner_downoad), this);
            final int adHeight;
            Resources r = this.getResources();
            adHeight = r.getDimensionPixelSize(R.dimen.banner_height);

            adView.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            adHeight));
            // Add the ad view to the activity layout
            ViewGroup adViewContainer = findViewById(R.id.adView);
            adViewContainer.addView(adView);
            adViewContainer.setVisibility(View.VISIBLE);
            adView.loadAd();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadInterstitialAd(){
        interstitialAd = new MaxInterstitialAd(getString(R.string.fbInterstitial_postview), this);
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        try {
            // The ad is shown only if it has finished loading, otherwise back navigation continues
            // without it; exceptions are ignored so super.onBackPressed is always reached.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        }catch (Exception e){

        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_down_items);
        initViews();
        // onCreate already runs on the UI thread, so runOnUiThread runs the fragment setup
        // immediately rather than deferring it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initFragment();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isFinishing check stops a second tap from calling finish again while the
                // activity is already closing.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        try {
            loadBannerAd();
            loadInterstitialAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only for a null fragment; commit schedules the transaction instead of running
     * it at once, and the caller ignores the result.
     */
    private boolean replaceFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.fragmentHomeContain, fragment).commit();
        return true;
    }
}
