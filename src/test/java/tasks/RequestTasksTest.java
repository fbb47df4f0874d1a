/*
 * Runs the two request task types against a Registry holding listeners keyed a, b and c, with
 * tasks tagged a and b. Two lists record what happens: requests collects the JSON each task sends
 * through its request function, and events collects every listener callback. The simple task calls
 * onResult on its tags' listeners. The cached task calls onCacheHit, and when the same params come
 * again it still sends the request but calls no listener.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.*;

import listeners.Listener;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import registry.Registry;

@RunWith(RobolectricTestRunner.class)
public class RequestTasksTest {

    private final List<String> events = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final HashSet<String> tags = new HashSet<>(Arrays.asList("a", "b"));

    @Before
    public void setUp() throws Exception {
        // Clears the private key of the shared static cache so each test starts with nothing
        // cached.
        Field key = BaseRequestTask.Cache.class.getDeclaredField("key");
        key.setAccessible(true);
        key.set(BaseRequestTask.cache, null);
        Registry registry = Registry.create();
        // Listener c is registered but not among the tags, so the expected lists check that it
        // never gets an event.
        for (String name : new String[] {"a", "b", "c"}) {
            registry.register(new Listener() {
                public String getKey() { return name; }
                public Callback getCallback() {
                    return new Callback() {
                        public void onResult(String p, long id) { events.add(name + " result " + p + " " + id); }
                        public void onCacheHit(String p, long id) { events.add(name + " hit " + p + " " + id); }
                    };
                }
            });
        }
    }

    /**
     * Executes the task, then polls up to 250 times, idling the main looper and sleeping 20 ms,
     * until the request function has been called. It fails if no request was sent in that time.
     */
    private void run(AsyncTask<Object, Object, Object> task) {
        task.execute();
        for (int i = 0; i < 250 && requests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (requests.isEmpty()) try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        assertFalse(requests.isEmpty());
    }

    @Test
    public void simpleTaskReachesListenersOfItsTags() throws Exception {
        run(new SimpleRequestTask(requests::add, tags, new JSONObject("{\"q\":1}"), 7));
        // tags is a HashSet, so the order in which listeners are called is not fixed; sorting
        // makes the comparison independent of order.
        Collections.sort(events);
        assertEquals(Arrays.asList("a result {\"q\":1} 7", "b result {\"q\":1} 7"), events);
        assertEquals("{\"q\":1}", requests.get(0));

        events.clear();
        requests.clear();
        // With the Registry's static instance cleared, the request is still sent but no listener
        // gets an event.
        Field instance = Registry.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        run(new SimpleRequestTask(requests::add, tags, new JSONObject("{\"q\":2}"), 8));
        assertEquals(Collections.emptyList(), events);
    }

    @Test
    public void cachedTaskSkipsEqualParams() throws Exception {
        run(new CachedRequestTask(requests::add, tags, new JSONObject("{\"q\":3}"), 9));
        Collections.sort(events);
        assertEquals(Arrays.asList("a hit {\"q\":3} 9", "b hit {\"q\":3} 9"), events);

        events.clear();
        requests.clear();
        // Same params with a new id: the request is sent again, but no listener event follows.
        run(new CachedRequestTask(requests::add, tags, new JSONObject("{\"q\":3}"), 10));
        assertEquals(Collections.emptyList(), events);
    }
}
