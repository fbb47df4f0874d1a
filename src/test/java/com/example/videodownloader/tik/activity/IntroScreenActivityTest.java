/*
 * Steps through the seven intro slides on one activity, checking the n/7 indicator and each
 * slide's title. It presses Next on the first six slides and Done on the seventh, which must
 * finish the activity. Skip on a fresh activity must finish it too.
 */
package com.example.videodownloader.tik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bhanulab.instagramvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenActivityTest {

    @Test
    public void sevenSlidesThenSkipOrDoneClose() {
        String[] titles = {"Copy Post Method 1", "Open Instagram downloader", "Share Post Method 2",
                "Click Instagram Downloader", "View Download", "Open Post", "Share Post"};
        IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        for (int i = 0; i < titles.length; i++) {
            assertEquals((i + 1) + "/7", ((TextView) intro.findViewById(R.id.introIndicator)).getText().toString());
            // FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
            // id>:<position>", so this finds the fragment for slide i.
            View slide = intro.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.introPager + ":" + i).getView();
            assertEquals(titles[i], ((TextView) slide.findViewById(R.id.slideTitle)).getText().toString());
            // Indices 0 to 5 must show Next; index 6, the seventh slide, must show Done.
            View button = intro.findViewById(i < 6 ? R.id.introNext : R.id.introDone);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            // Runs the work the click posted, so the next slide and the indicator are updated
            // before the next pass of the loop.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(intro.isFinishing());

        intro = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        intro.findViewById(R.id.introSkip).performClick();
        assertTrue(intro.isFinishing());
    }
}
