/*
 * Checks that the main screens still work when no ad is shown. Pressing Download with an empty
 * link gives a warning toast. The downloads screen shows its fragment and closes on back, and the
 * player closes on back. The post viewer fills in its header and counter from the post and media
 * extras.
 */
package com.example.videodownloader.tik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bhanulab.instagramvideodownloader.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.cyrolia.CyroLiaFragment;
import entity.DownloadEntity;
import entity.HistoryEntity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Builds the activity through create, start and resume. It then runs main-looper tasks due
     * within two seconds of simulated time, so work posted or delayed during startup has happened
     * before the test looks at the screen.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void screensWorkWithoutAnyAd() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.downloadBtn).performClick();
        // With nothing typed in the link field, Download shows this toast instead of starting a
        // download.
        assertEquals("Please Insert link", ShadowToast.getTextOfLatestToast());

        MyCreationActivity downloads = open(MyCreationActivity.class, null);
        assertTrue(downloads.getSupportFragmentManager().findFragmentById(R.id.fragmentHomeContain) instanceof CyroLiaFragment);
        downloads.findViewById(R.id.btn_back).performClick();
        assertTrue(downloads.isFinishing());

        PlayVideoFullscreenActivity player = open(PlayVideoFullscreenActivity.class, null);
        player.findViewById(R.id.imgBack).performClick();
        assertTrue(player.isFinishing());

        // The viewer reads a "post" extra and a "mediaList" extra. One media with a path that has
        // no file behind it is enough to check the username and the 1/1 counter.
        DownloadEntity post = new DownloadEntity();
        post.setUsername("someone");
        HistoryEntity media = new HistoryEntity();
        media.setFilePath("/none.jpg");
        ArrayList<HistoryEntity> medias = new ArrayList<>();
        medias.add(media);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPostActivity.class)
                .putExtra("post", post).putParcelableArrayListExtra("mediaList", medias);
        ViewPostActivity viewer = open(ViewPostActivity.class, intent);
        assertEquals("someone", ((TextView) viewer.findViewById(R.id.username)).getText().toString());
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.count)).getText().toString());
    }
}
