/*
 * Pages through the media of one post passed in the intent, showing the poster's username and a
 * one-based "current/total" counter. Items are removed either through the delete callback or
 * through a RESULT_OK result for request code 100. Both paths remove the item from the list and
 * the adapter and set changed, which decides whether RESULT_OK goes back to the caller on back
 * press or automatic close. An interstitial ad loads one second after creation and is shown on
 * back press if it is ready.
 */
package com.example.videodownloader.tik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bhanulab.instagramvideodownloader.R;

import java.util.ArrayList;

import adapter.MediaPagerAdapter;

import listener.MediaDeleteListener;

import entity.DownloadEntity;
import entity.HistoryEntity;

public class ViewPostActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, MediaDeleteListener {

    private ViewPager viewPager;
    private MediaPagerAdapter pagerAdapter;
    private ImageView backButton;
    private TextView usernameText, countText;
    private ArrayList<HistoryEntity> mediaList;
    private DownloadEntity post;
    /**
     * Set whenever an item is removed; it is the only thing that makes this screen return
     * RESULT_OK.
     */
    private boolean changed;
    /**
     * Zero-based index of the shown page, taken from the "pos" extra (default 0) and updated in
     * onPageSelected; the counter shows it plus one.
     */
    private int currentPosition = 0;
    private MaxInterstitialAd interstitialAd;

    @Override
    public void onMediaDeleted(Boolean deleted, HistoryEntity media) {
        if (deleted) {
            changed = true;
            pagerAdapter.removeItem(viewPager.getCurrentItem());
            mediaList.remove(media);
            countText.setText((currentPosition + 1) + "/" + mediaList.size());
        }

        {
            // Runs even when deleted is false; getChildCount counts page views attached to the
            // pager, and once none remain the screen closes, reporting RESULT_OK only if something
            // changed.
            if (viewPager.getChildCount() == 0) {
                if (changed) {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
            }
        }
    }

    void loadInterstitialAd(){
        interstitialAd =
                new MaxInterstitialAd(getString(R.string.fbInterstitial_postview), this);

        interstitialAd.loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here remove receives the int index from getCurrentItem, so the list entry is removed by
        // position, unlike onMediaDeleted, which removes by object.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                changed = true;
                mediaList.remove(viewPager.getCurrentItem());
                pagerAdapter.removeItem(viewPager.getCurrentItem());
                countText.setText((currentPosition + 1) + "/" + mediaList.size());
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        }catch (Exception e){

        }
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        if (changed) {
            setResult(RESULT_OK, new Intent());
        }
        overridePendingTransition(R.anim.enter_signin, R.anim.exit_main);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);
        viewPager = findViewById(R.id.story_view_pager);

        backButton = findViewById(R.id.imgBack);
        countText = findViewById(R.id.count);
        usernameText = findViewById(R.id.username);

        mediaList = getIntent().getParcelableArrayListExtra("mediaList");
        post = getIntent().getExtras().getParcelable("post");
        currentPosition = getIntent().getIntExtra("pos", 0);

        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);

        // The adapter is attached before setCurrentItem so that the requested page exists, and
        // setOffscreenPageLimit(2) keeps up to two pages on each side of the current one alive.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentPosition);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) {
                    onBackPressed();
                }
            }
        });

        // Loads the ad 1000 ms after creation; a back press before then finds interstitialAd null
        // and shows no ad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInterstitialAd();
            }
        }, 1000);
        usernameText.setText(post.username);
        countText.setText((currentPosition + 1) + "/" + mediaList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // position is zero-based, so the first of five pages shows "1/5".
        countText.setText((position + 1) + "/" + mediaList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
