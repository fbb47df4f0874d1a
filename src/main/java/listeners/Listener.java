package listeners;

/** A registered listener: the tasks call its callback when their tags hold its key. */
public interface Listener {

    String getKey();

    Callback getCallback();

    interface Callback {
        void onResult(String payload, long id);

        void onCacheHit(String payload, long id);
    }
}
