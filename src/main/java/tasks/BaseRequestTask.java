package tasks;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashSet;

import tasks.RequestTask.Request;

/**
 * Base of the request tasks: holds the request, the tags, the params and the id, and the cache
 * shared by all tasks. deliver hands the payload to the request, if any.
 */
public abstract class BaseRequestTask extends AsyncTask<Object, Object, Object> {

    /** Shared by every task, so it outlives one task. */
    protected static final Cache cache = new Cache();

    protected final Request request;
    protected final HashSet<String> tags;
    protected final JSONObject params;
    protected final long id;

    public BaseRequestTask(Request request, HashSet<String> tags, JSONObject params, long id) {
        this.request = request;
        this.tags = tags;
        this.params = params;
        this.id = id;
    }

    protected void deliver(String payload) {
        if (request != null) {
            request.onRequestComplete(payload);
        }
    }

    /** Keeps the text of the last params added; key() is null before any. */
    protected static class Cache {
        private String key;

        public synchronized String key() {
            return key;
        }

        public synchronized void add(JSONObject params) {
            key = params.toString();
        }
    }
}
