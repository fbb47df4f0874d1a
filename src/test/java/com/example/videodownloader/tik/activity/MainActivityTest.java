/*
 * Checks the main screen right after launch. The download fragment is the first fragment, the link
 * field is empty, the paste and download buttons are visible, and the download list already has an
 * adapter.
 */
package com.example.videodownloader.tik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bhanulab.instagramvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cyrolia.VideoDownloadFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheDownloadScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Takes get(0), so the download fragment must be the first fragment added.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof VideoDownloadFragment);
        EditText link = activity.findViewById(R.id.etVideoLink);
        assertEquals("", link.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPaste).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.downloadBtn).getVisibility());
        assertNotNull(((RecyclerView) activity.findViewById(R.id.downloadList)).getAdapter());
    }
}
