package com.example.videodownloader.tik.activity;

import androidx.core.content.ContextCompat;

import com.bhanulab.instagramvideodownloader.R;

import intro.IntroActivityBase;
import intro.IntroSlideBuilder;

/**
 * Seven-step how-to intro. Skip and Done both only finish the activity, so the caller never gets a
 * result from it.
 */
public class IntroScreenActivity extends IntroActivityBase {

    @Override
    protected void setupSlides() {
        // Each slide takes a title, description, drawable and background colour. Slides appear in
        // the order they are added, so into_step1 to into_step7 must stay in this sequence.
        addSlide(IntroSlideBuilder.newInstance("Copy Post Method 1",
                -1,
                "Open Instagram and Copy Post Link", -1,
                R.drawable.into_step1,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_indigo));

        addSlide(IntroSlideBuilder.newInstance("Open Instagram downloader",
                -1,
                "Paste Link and Click Download", -1,
                R.drawable.into_step2,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_blue));

        addSlide(IntroSlideBuilder.newInstance("Share Post Method 2",
                -1,
                "Open Instagram and Click on Share", -1,
                R.drawable.into_step3,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_indigo));

        addSlide(IntroSlideBuilder.newInstance("Click Instagram Downloader",
                -1,
                "Paste Link and Click Download", -1,
                R.drawable.into_step4,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_deep_purple));

        addSlide(IntroSlideBuilder.newInstance("View Download",
                -1,
                "Click on My Download to View Downloaded Post", -1,
                R.drawable.into_step5,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_orange));

        addSlide(IntroSlideBuilder.newInstance("Open Post",
                -1,
                "Click on Post to View Media", -1,
                R.drawable.into_step6,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_green));

        addSlide(IntroSlideBuilder.newInstance("Share Post",
                -1,
                "Click on Post Option menu to Share Post", -1,
                R.drawable.into_step7,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_blue_grey));

        showSkipButton(true);
        showDoneButton(true);
        // -1 as an ARGB int is 0xFFFFFFFF, so the indicator and all three buttons are drawn opaque
        // white.
        setIndicatorColor(-1);
        setNextButtonColor(-1);
        setSkipButtonColor(-1);
        setDoneButtonColor(-1);

        }

    @Override
    protected void onSlideChanged(int position) {

    }

    @Override
    protected void onDonePressed() {
        finish();
    }

    @Override
    protected void onSkipPressed() {
        finish();
    }
}
