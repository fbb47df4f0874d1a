/*
 * Drives the download screen end to end against a local MockWebServer. Links reach the field
 * through a share intent, the paste button and the clipboard on resume. The download button
 * fetches the post JSON and saves media files and database rows, and tapping the row opens a
 * viewer. A failed fetch leads to a toast or to a login prompt; its WebView triggers a refetch
 * once a session cookie exists. Each test starts from a fresh activity and a cleared database
 * singleton. waitFor bridges the app's background work by sleeping and draining the main looper.
 */
package app.cyrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.activity.MainActivity;
import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.activity.ViewPostActivity;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.utils.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.instagram.PostInfo;
import entity.HistoryEntity;
import model.PostWithMedia;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadFragmentTest {
    private static final String LINK = "https://www.instagram.com/p/ABC/";
    /**
     * Distinct bodies for .jpg and .mp4 requests, so each saved file can be matched to its kind by
     * its bytes.
     */
    private static final byte[] IMG = {1, 2, 3}, VID = {4, 5, 6, 7};
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private VideoDownloadFragment fragment;
    private EditText field;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points the app's API base at the mock server; it must be set before start builds the
        // activity.
        System.setProperty("api.base.url", server.url("/").toString());
        // Clears the private database singleton so this test opens its own database instead of
        // reusing one left by an earlier test.
        java.lang.reflect.Field db = AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        start(new Intent());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Takes the download fragment to be the first fragment the activity adds.
        fragment = (VideoDownloadFragment) activity.getSupportFragmentManager().getFragments().get(0);
        field = activity.findViewById(R.id.etVideoLink);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds in all. Each round drains the
        // main looper so that results posted by background threads are delivered before the next
        // check.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the condition never became true within the budget.
        assertTrue(done.getAsBoolean());
    }

    private void download(String link) {
        field.setText(link);
        activity.findViewById(R.id.downloadBtn).performClick();
    }

    private void copy(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    private static String q(String s) {
        // Lets the JSON in these tests be written with single quotes inside Java strings: {'a':1}
        // becomes {"a":1}.
        return s.replace('\'', '"');
    }

    private String img(String path) {
        // An image_versions2 block with one candidate that points at the given path on the mock
        // server.
        return "'image_versions2':{'candidates':[{'url':'" + server.url(path) + "'}]}";
    }

    private String video(String path) {
        // A video item: media_type 2, one video version and a /t.jpg thumbnail.
        return "'media_type':2,'video_versions':[{'url':'" + server.url(path) + "'}]," + img("/t.jpg");
    }

    private Intent openedAfterDownload(String media) throws Exception {
        // One item with shortcode C and owner u, wrapping the media fields passed in.
        String json = q("{'items':[{" + media + ",'code':'C','user':{'username':'u','full_name':'F','pk':1,'profile_pic_url':'p'}}]}");
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest r) {
                String path = r.getPath();
                // Routes by path: /gone.jpg fails with 404, .mp4 returns VID, any other .jpg
                // returns IMG, and anything else, such as the post fetch, returns the JSON.
                return path.equals("/gone.jpg") ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(path.endsWith(".mp4") ? new Buffer().write(VID)
                        : path.endsWith(".jpg") ? new Buffer().write(IMG) : new Buffer().writeUtf8(json));
            }
        });
        // The igsh query is added to check that it is dropped; the first recorded request path
        // carries the API query instead.
        download(LINK + "?igsh=x");
        // Waits until exactly one post is listed and its status reaches 1; only then are the
        // files, rows and opened screen checked.
        waitFor(() -> fragment.posts.size() == 1 && fragment.posts.get(0).status == 1);
        RecyclerView list = activity.findViewById(R.id.downloadList);
        // Measuring and laying out the list gives it a view holder at position 0 to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pasteAndSharedLinksFillTheField() {
        // The link sits among other words, so the field must end up holding only the link.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see " + LINK + " now");
        // Finishes the first activity so that a new one can be started with the share intent.
        controller.pause().stop().destroy();
        start(send);
        assertEquals(LINK, field.getText().toString());
        // A new intent carrying EXTRA-SHARE-URL replaces the field text on the running activity.
        controller.newIntent(new Intent().putExtra("EXTRA-SHARE-URL", LINK + "1"));
        assertEquals(LINK + "1", field.getText().toString());

        copy("look " + LINK + "2 here");
        activity.findViewById(R.id.btnPaste).performClick();
        assertEquals(LINK + "2", field.getText().toString());

        copy(LINK + "3");
        // Pausing and resuming with a link on the clipboard fills the field once the main looper
        // has run a second of delayed work.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LINK + "3", field.getText().toString());
        field.setText("");
        // Once the clipboard link matches the saved link, the next resume leaves the field empty,
        // so the same link is not filled in again.
        BaseApp.getInstance().getPreferences().saveLink(LINK + "3");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void downloadOfImagesAndVideoSavesFilesAndRowsAndOpensPostViewerDespiteAFailedItem() throws Exception {
        String image = "{'media_type':1," + img("/i.jpg") + "},";
        // Four carousel entries: the same image twice, one video, and one image whose URL returns
        // 404.
        String media = "'media_type':8,'carousel_media':[" + image + image + "{" + video("/v.mp4") + "},{'media_type':1," + img("/gone.jpg") + "}]";
        Intent opened = openedAfterDownload(media);

        // The first request is the post fetch: the igsh query is gone and the API query is
        // appended.
        assertEquals("/p/ABC/?__a=1&__d=dis", server.takeRequest().getPath());
        PostInfo post = fragment.posts.get(0);
        AppDatabase db = AppDatabase.getInstance(activity);
        android.database.Cursor rows = db.query("SELECT (SELECT COUNT(*) FROM Post), (SELECT COUNT(*) FROM Media)", null);
        rows.moveToFirst();
        assertEquals(1, rows.getInt(0));
        // One Post row and three Media rows: the failed image gets no row, while the repeated
        // image gets two.
        assertEquals(3, rows.getInt(1));
        PostWithMedia saved = db.postDao().getPostWithMediaById(post.id);
        assertEquals("u", saved.post.username);
        // The post's cover is the file of its first saved media.
        assertEquals(saved.medias.get(0).getFilePath(), post.coverPath);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), activity.getString(R.string.app_name) + "/Media");
        int videos = 0;
        java.util.Set<String> paths = new java.util.HashSet<>();
        for (HistoryEntity m : saved.medias) {
            File file = new File(m.getFilePath());
            // The two copies of the same image URL must land in distinct files.
            assertTrue(paths.add(m.getFilePath()));
            assertEquals(dir, file.getParentFile());
            // Names are IMG_ or VIDEO_ followed by two digit groups, for example IMG_123_0.jpg.
            assertTrue(file.getName().matches(m.isVideo == 1 ? "VIDEO_\\d+_\\d+\\.mp4" : "IMG_\\d+_\\d+\\.jpg"));
            assertTrue(java.util.Arrays.equals(m.isVideo == 1 ? VID : IMG, Files.readAllBytes(file.toPath())));
            videos += m.isVideo;
        }
        // Exactly one of the three saved items is the video.
        assertEquals(1, videos);

        assertEquals(ViewPostActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer receives all three saved media in the mediaList extra.
        assertEquals(3, opened.<HistoryEntity>getParcelableArrayListExtra("mediaList").size());
    }

    @Test
    public void oneVideoPostOpensTheVideoPlayer() throws Exception {
        Intent opened = openedAfterDownload(video("/v.mp4"));
        // A finished single-video post reports progress 100 and opens the full-screen player
        // instead of the post viewer.
        assertEquals(100, fragment.posts.get(0).progress);
        assertEquals(PlayVideoFullscreenActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void checksBeforeTheFetchShowToastsAndFetchNothing() {
        download("");
        assertEquals("Please Insert link", ShadowToast.getTextOfLatestToast());
        download("https://example.com/p/ABC/");
        assertEquals("Please Insert Valid Link", ShadowToast.getTextOfLatestToast());
        // With no active network, the connection check fails.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download(LINK);
        assertEquals("Please, Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        // All three checks stop the click before any request reaches the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void notFoundOrLoginWallShowsLoginPromptOtherFailuresAToast() throws Exception {
        // Served in order to the three fetches below: a 404, a page holding the login marker, and
        // a 500.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("<html>LoginAndSignupPage</html>"));
        server.enqueue(new MockResponse().setResponseCode(500));
        for (int i = 0; i < 2; i++) {
            download(LINK);
            // The prompt is recognised by its R.id.latter button; pressing that button dismisses
            // the dialog.
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.latter) != null);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            prompt.findViewById(R.id.latter).performClick();
            assertFalse(prompt.isShowing());
        }
        download(LINK);
        waitFor(() -> "Something went wrong, Try again!".equals(ShadowToast.getTextOfLatestToast()));
        // Each click made exactly one request; the prompt adds no retries.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void loginFetchesTheLinkAgainOnceTheSessionCookieIsSet() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        // The second 404 answers the refetch made after login.
        server.enqueue(new MockResponse().setResponseCode(404));
        download(LINK);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.login) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.login).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        // The login dialog's content view holds the WebView as its first child.
        WebView web = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        String page = "https://www.instagram.com/";
        // A finished page without a sessionid cookie keeps the dialog open.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertTrue(login.isShowing());
        CookieManager.getInstance().setCookie(page, "sessionid=s2");
        // Once the cookie holds sessionid, the same callback closes the dialog and fetches the
        // link again.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertFalse(login.isShowing());
        waitFor(() -> server.getRequestCount() == 2);
        server.takeRequest();
        // The refetch sends the session cookie that was set in the WebView's cookie store.
        assertTrue(server.takeRequest().getHeader("Cookie").contains("sessionid=s2"));
    }
}
