/*
 * Checks the update notice shown when the main activity starts. The URL comes from the update.url
 * property, and a background thread named update-check fetches it. A newer version text posts one
 * notification. startWith waits for that thread and drains the main looper before reading what the
 * notification manager holds.
 */
package app.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.example.videodownloader.tik.activity.MainActivity;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("update.url");
        server.shutdown();
    }

    private List<Notification> startWith(String url) throws Exception {
        System.setProperty("update.url", url);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Joins each live update-check thread for up to 5 seconds, so its result is posted before
        // the looper is drained.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("update-check")) {
                t.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void newerVersionPostsNotice() throws Exception {
        // The trailing newline is trimmed: the notice text ends in 1.2 with no line break.
        server.enqueue(new MockResponse().setBody("1.2\n"));
        List<Notification> posted = startWith(server.url("/version").toString());
        assertEquals(1, posted.size());
        assertEquals("Post Downloader", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Update 1.2 is Available.", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void sameVersionOrNoServerPostsNothing() throws Exception {
        server.enqueue(new MockResponse().setBody("1.0"));
        String url = server.url("/version").toString();
        // A body of 1.0 posts nothing, even though the request was made.
        assertTrue(startWith(url).isEmpty());
        assertEquals(1, server.getRequestCount());
        // With the server down the fetch fails, and the activity still starts and posts nothing.
        server.shutdown();
        assertTrue(startWith(url).isEmpty());
    }
}
