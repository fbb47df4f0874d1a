/*
 * Checks that ContextStringFactory asks its context provider again on every get rather than
 * keeping the first result, counting the provider's calls in a field.
 */
package app.store;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextStringFactoryTest {

    /**
     * Kept as a field because the lambda can change it there, while a captured local variable
     * cannot be assigned inside a lambda.
     */
    private int calls;

    @Test
    public void getAsksTheProviderEachTime() {
        ContextStringFactory factory = ContextStringFactory.create(() -> {
            calls++;
            return (Context) RuntimeEnvironment.getApplication();
        });
        assertEquals("com.bhanulab.instagramvideodownloader", factory.get());
        assertEquals("com.bhanulab.instagramvideodownloader", factory.get());
        assertEquals(2, calls);
    }
}
