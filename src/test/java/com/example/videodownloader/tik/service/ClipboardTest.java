/*
 * Checks the clipboard service. Once created, it posts a foreground notification. Copying a post
 * link then starts the main activity with the link in EXTRA-SHARE-URL, and the main screen puts
 * that link into its link field. Copying plain text, or copying the link after the service is
 * destroyed, starts no activity.
 */
package com.example.videodownloader.tik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
    private static final String LINK = "https://www.instagram.com/p/ABC/";
    private ServiceController<Clipboard> service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(Clipboard.class).create();
    }

    /**
     * Puts the text on the system clipboard and runs main-looper work so the service can react. It
     * then returns the next activity start recorded on the application, or null if there was none.
     */
    private Intent copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", text));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void copiedPostLinkOpensTheAppWithIt() {
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        Intent intent = copy(LINK);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LINK, intent.getStringExtra("EXTRA-SHARE-URL"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(LINK, ((EditText) activity.findViewById(R.id.etVideoLink)).getText().toString());
    }

    @Test
    public void nonLinkOrStoppedServiceStartsNothing() {
        // Text that is not a post link must start nothing.
        assertNull(copy("just some text"));
        // After destroy, even the valid link must start nothing.
        service.destroy();
        assertNull(copy(LINK));
    }
}
