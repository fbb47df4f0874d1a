/*
 * Checks the auto-save switch on the main screen against the SDK level. At the runner's default
 * level a tap only shows a toast. Below Android 10, a tap starts or stops the Clipboard service
 * and flips the stored Auto flag. The SDK level is a static field, so tearDown puts it back after
 * every test.
 */
package app.cyrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.CompoundButton;

import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.activity.MainActivity;
import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.utils.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AutoSaveTest {
    private CompoundButton autoSave;
    private ShadowApplication app;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the switch is attached
        // and clickable.
        autoSave = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.switchAutoSave);
        // The application's shadow records the services the app starts and stops.
        app = shadowOf(BaseApp.getInstance());
    }

    private boolean auto() {
        return BaseApp.getInstance().getPreferences().getFlag("Auto");
    }

    @Test
    public void fromAndroid10TheSwitchStaysOff() {
        autoSave.performClick();
        assertTrue(ShadowToast.showedToast("This feature is not support after android 10"));
        assertFalse(autoSave.isChecked());
        assertFalse(auto());
        assertNull(app.getNextStartedService());
    }

    @After
    public void tearDown() {
        // Resets the static SDK_INT to 35 so that a lowered level set by one test does not leak
        // into the next.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    @Test
    public void belowAndroid10TheSwitchRunsTheClipboardService() {
        // Set after the activity is built, so the level that counts is the one read when the
        // switch is tapped.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        autoSave.performClick();
        assertTrue(autoSave.isChecked());
        assertEquals(Clipboard.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertTrue(auto());

        autoSave.performClick();
        assertFalse(auto());
        assertEquals(Clipboard.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        // Stores the flag directly, without the switch. After message 200 is handled on the main
        // looper, the switch must show the flag again.
        BaseApp.getInstance().getPreferences().saveBoolean("Auto", true);
        VideoDownloadFragment.mainHandler.sendEmptyMessage(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(autoSave.isChecked());
    }
}
