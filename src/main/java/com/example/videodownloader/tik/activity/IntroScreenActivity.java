/*
 * Shows a seven-step picture walkthrough of copying or sharing a post link, downloading it and
 * opening the saved media, then closes itself. Slides are added in call order, each with white
 * text and its own background color, and the Done and Skip buttons both simply finish the
 * activity.
 */
package com.example.videodownloader.tik.activity;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bhanulab.instagramvideodownloader.R;

import intro.IntroActivityBase;
import intro.IntroSlideBuilder;

public class IntroScreenActivity extends IntroActivityBase {

    @Override
    protected void setupSlides() {
        // Each addSlide call pairs a slide, built from a title, title color, description,
        // description color, image resource and a trailing value of 1, with a background color
        // read from a color resource through this activity's context.
        addSlide(IntroSlideBuilder.newInstance("Copy Post Method 1",
                Color.WHITE,
                "Open Instagram and Copy Post Link", Color.WHITE,
                R.drawable.into_step1,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_indigo));

        addSlide(IntroSlideBuilder.newInstance("Open Instagram downloader",
                Color.WHITE,
                "Paste Link and Click Download", Color.WHITE,
                R.drawable.into_step2,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_blue));

        addSlide(IntroSlideBuilder.newInstance("Share Post Method 2",
                Color.WHITE,
                "Open Instagram and Click on Share", Color.WHITE,
                R.drawable.into_step3,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_indigo));

        addSlide(IntroSlideBuilder.newInstance("Click Instagram Downloader",
                Color.WHITE,
                "Paste Link and Click Download", Color.WHITE,
                R.drawable.into_step4,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_deep_purple));

        addSlide(IntroSlideBuilder.newInstance("View Download",
                Color.WHITE,
                "Click on My Download to View Downloaded Post", Color.WHITE,
                R.drawable.into_step5,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_orange));

        addSlide(IntroSlideBuilder.newInstance("Open Post",
                Color.WHITE,
                "Click on Post to View Media", Color.WHITE,
                R.drawable.into_step6,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_green));

        addSlide(IntroSlideBuilder.newInstance("Share Post",
                Color.WHITE,
                "Click on Post Option menu to Share Post", Color.WHITE,
                R.drawable.into_step7,
                1),
                ContextCompat.getColor(IntroScreenActivity.this, R.color.material_blue_grey));

        // Both the Skip and Done buttons are enabled, and the indicator and all three buttons are
        // set to the same white used for the slide text.
        showSkipButton(true);
        showDoneButton(true);
        setIndicatorColor(Color.WHITE);
        setNextButtonColor(Color.WHITE);
        setSkipButtonColor(Color.WHITE);
        setDoneButtonColor(Color.WHITE);

        }

    /**
     * No slide needs its own handling, so changing pages does nothing here.
     */
    @Override
    protected void onSlideChanged(int position) {

    }

    /**
     * Finishing is the only effect, so nothing here records that the walkthrough was completed;
     * Skip behaves the same way.
     */
    @Override
    protected void onDonePressed() {
        finish();
    }

    @Override
    protected void onSkipPressed() {
        finish();
    }
}
