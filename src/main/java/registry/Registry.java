package registry;

import java.util.ArrayList;
import java.util.List;

import listeners.Listener;

/** The listeners the request tasks report to. getInstance() is null until create() runs. */
public class Registry {

    private static Registry instance;

    private final List<Listener> listeners = new ArrayList<>();

    private Registry() {
    }

    /** Makes a new, empty registry the instance and returns it. */
    public static synchronized Registry create() {
        instance = new Registry();
        return instance;
    }

    public static synchronized Registry getInstance() {
        return instance;
    }

    public List<Listener> getListeners() {
        return listeners;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }
}
