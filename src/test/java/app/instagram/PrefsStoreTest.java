/*
 * Checks that PrefsStore keeps the Auto flag and the saved link in storage shared by every
 * instance on the same application, so a new instance reads what another wrote. Unset values read
 * as false and the empty string.
 */
package app.instagram;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void valuesSavedThroughOneInstanceAreReadThroughAnother() {
        PrefsStore store = new PrefsStore(RuntimeEnvironment.getApplication());
        assertFalse(store.getFlag("Auto"));
        assertEquals("", store.getLink());
        store.saveBoolean("Auto", true);
        store.saveLink("https://x.test/p/1/");
        PrefsStore other = new PrefsStore(RuntimeEnvironment.getApplication());
        assertTrue(other.getFlag("Auto"));
        assertEquals("https://x.test/p/1/", other.getLink());
        // A key that was never written reads as false.
        assertFalse(other.getFlag("never"));
    }
}
