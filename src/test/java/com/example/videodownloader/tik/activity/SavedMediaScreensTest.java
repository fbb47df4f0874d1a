/*
 * Drives the saved-media screens against a real AppDatabase and real files in the public Downloads
 * directory: the downloads list, the full-screen video player and the post viewer. Each test first
 * calls save, which inserts a post, writes small files and inserts one media row per file. save
 * keeps every media in the medias list in insertion order, so tests can pick them by index. await
 * and answer handle asynchronous results and confirm dialogs. Deletes are checked by file
 * existence and by rows, which counts the media rows a post still has.
 */
package com.example.videodownloader.tik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.database.AppDatabase;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import entity.DownloadEntity;
import entity.HistoryEntity;

@RunWith(RobolectricTestRunner.class)
public class SavedMediaScreensTest {
    private AppDatabase db;
    /**
     * Every media saved in the current test, in insertion order; its size also yields the next
     * media id.
     */
    private final ArrayList<HistoryEntity> medias = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears the private static instance so getInstance builds a new database instead of
        // returning the one cached by an earlier test.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private DownloadEntity save(String user, String... names) throws Exception {
        DownloadEntity post = new DownloadEntity();
        post.setUsername(user);
        // The row id returned by insert becomes the post's id, which each media row then points to
        // through setPostId.
        post.id = db.postDao().insert(post);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the Downloads directory if it is missing; the result is ignored.
        dir.mkdirs();
        for (String name : names) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The contents do not matter here: later checks use only the file's path and
                // whether it exists.
                out.write(new byte[] {1, 2, 3});
            }
            HistoryEntity media = new HistoryEntity();
            // Ids are set by hand from the list size, so the first media saved in a test gets 1,
            // the second 2, and so on.
            media.id = medias.size() + 1;
            media.setPostId(post.id);
            // A name ending in .mp4 marks the media as video (1), and any other name as image (0).
            // For example, VIDEO_1.mp4 gives 1 and IMG_2.jpg gives 0.
            media.setIsVideo(name.endsWith(".mp4") ? 1 : 0);
            media.setFilePath(file.getPath());
            db.mediaDao().insert(media);
            medias.add(media);
        }
        return post;
    }

    /**
     * Loads the post together with its media and counts them, so after a delete the count shows
     * whether the row is gone.
     */
    private int rows(DownloadEntity post) {
        return db.postDao().getPostWithMediaById(post.id).medias.size();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and then running main-looper tasks, which gives
     * background work about five seconds to post its result. The final assert fails the test if
     * done is still false.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Fails unless the most recent dialog is showing, then clicks its button of the given kind,
     * such as DialogInterface.BUTTON_POSITIVE.
     */
    private static void answer(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
    }

    @Test
    public void myDownloadsListsNewestFirstAndOpensPosts() throws Exception {
        // The video post is saved first, so photo_user's newer post must be at the top. The list
        // fills asynchronously, which is why the test waits for two rows.
        save("video_user", "VIDEO_1.mp4");
        DownloadEntity photos = save("photo_user", "IMG_2.jpg", "IMG_3.jpg");
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rViewVideos);
        await(() -> list.getChildCount() == 2);
        assertEquals("photo_user", ((TextView) list.getChildAt(0).findViewById(R.id.tvSavedPostUser)).getText().toString());
        assertEquals("video_user", ((TextView) list.getChildAt(1).findViewById(R.id.tvSavedPostUser)).getText().toString());

        // The single-video post at row 1 opens the player directly, with its media passed under
        // the vid_data string key.
        list.getChildAt(1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoFullscreenActivity.class.getName(), player.getComponent().getClassName());
        HistoryEntity played = player.getParcelableExtra(activity.getString(R.string.vid_data));
        assertEquals(medias.get(0).getFilePath(), played.getFilePath());

        // The two-photo post opens the viewer with both media, start position 0 and the post
        // itself.
        list.getChildAt(0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPostActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.<HistoryEntity>getParcelableArrayListExtra("mediaList").size());
        assertEquals(0, viewer.getIntExtra("pos", -1));
        assertEquals(photos.id, viewer.<DownloadEntity>getParcelableExtra("post").id);

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerPlaysSharesAndDeletes() throws Exception {
        DownloadEntity post = save("video_user", "VIDEO_1.mp4");
        // Only one media is saved in this test, so medias.get(0) is this video.
        File file = new File(medias.get(0).getFilePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoFullscreenActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.vid_data), medias.get(0));
        PlayVideoFullscreenActivity activity = Robolectric.buildActivity(PlayVideoFullscreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The player's first child is taken as its VideoView; the shadow reports the URI it was
        // given and whether it is playing.
        VideoView video = (VideoView) ((BetterVideoPlayer) activity.findViewById(R.id.betterVideoPlay)).getChildAt(0);
        assertEquals(Uri.fromFile(file).toString(), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        activity.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share uses a content URI whose authority is the package name plus ".provider", not a
        // file URI.
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Download/VIDEO_1.mp4"));

        activity.findViewById(R.id.imgVideoDelete).performClick();
        // Cancelling the confirm dialog must leave both the file and the row in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertEquals(1, rows(post));
        activity.findViewById(R.id.imgVideoDelete).performClick();
        // Confirming deletes both the file and the row, and the activity finishes with RESULT_OK.
        // This happens asynchronously, hence the await on isFinishing.
        answer(DialogInterface.BUTTON_POSITIVE);
        await(activity::isFinishing);
        assertFalse(file.exists());
        assertEquals(0, rows(post));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void postViewerPagesAndDeletes() throws Exception {
        // Three media with ids 1, 2 and 3: an image at medias index 0 and videos at indexes 1 and
        // 2.
        DownloadEntity post = save("photo_user", "IMG_1.jpg", "VIDEO_2.mp4", "VIDEO_3.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPostActivity.class);
        intent.putParcelableArrayListExtra("mediaList", new ArrayList<>(medias));
        intent.putExtra("pos", 0);
        intent.putExtra("post", post);
        ViewPostActivity activity = Robolectric.buildActivity(ViewPostActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.count);
        assertEquals("1/3", count.getText().toString());
        assertEquals("photo_user", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.story_view_pager);
        // Moving to page index 1 must update the counter from 1/3 to 2/3.
        pager.setCurrentItem(1);
        assertEquals("2/3", count.getText().toString());

        // Deleting the current page, VIDEO_2, removes its file and row. The pager drops to two
        // pages and stays on the second, now VIDEO_3, so the counter reads 2/2.
        currentPage(activity, R.id.btnMediaPageDelete).performClick();
        assertFalse(new File(medias.get(1).getFilePath()).exists());
        assertEquals(2, rows(post));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2/2", count.getText().toString());

        currentPage(activity, R.id.btnMediaPagePlay).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        // A RESULT_OK returned from the player makes the viewer drop VIDEO_3's page, leaving the
        // image alone at 1/1. The file itself is not deleted here.
        shadowOf(activity).receiveResult(player, Activity.RESULT_OK, null);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("1/1", count.getText().toString());

        // Deleting the last remaining page removes the image file and closes the viewer with
        // RESULT_OK.
        currentPage(activity, R.id.btnMediaPageDelete).performClick();
        assertFalse(new File(medias.get(0).getFilePath()).exists());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Runs pending main-looper work, then searches the first resumed fragment it finds, which the
     * test treats as the page on screen. It throws if no fragment is resumed.
     */
    private static View currentPage(ViewPostActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isResumed()) {
                return page.getView().findViewById(id);
            }
        }
        throw new AssertionError("no current page");
    }
}
