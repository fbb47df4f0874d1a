package tasks;

/** Holds the callback type of the request tasks. */
public interface RequestTask {

    /** Receives a task's payload on the main thread. */
    interface Request {
        void onRequestComplete(String payload);
    }
}
