/*
 * Turns the task's JSON params into a string payload in the background, unless they match the
 * cache's current state, and hands the result through onCacheHit to each registered listener whose
 * key is in this task's tags, before the base class delivery.
 */
package tasks;

import android.text.TextUtils;

import tasks.RequestTask.Request;

import listeners.Listener;

import org.json.JSONObject;

import java.util.HashSet;

import registry.Registry;

import helpers.StringUtils;

public class CachedRequestTask extends BaseRequestTask {

    public CachedRequestTask(Request request, HashSet<String> tags, JSONObject params,  long id) {
        super(request, tags, params, id);
    }

    private void dispatch(String payload) {
        Registry registry = Registry.getInstance();
        if (registry != null) {
            for (Listener listener : registry.getListeners()) {
                if (tags.contains(listener.getKey())) {
                    listener.getCallback().onCacheHit(payload, id);
                }
            }
        }
    }

    @Override
    protected void deliver(String payload) {
        // TextUtils.isEmpty is true for null too, so a skipped update, which yields null, notifies
        // no listener but still reaches super.deliver.
        if (!TextUtils.isEmpty(payload)) {
            dispatch(payload);
        }
        super.deliver(payload);
    }

    protected String runInBackground(Object... objects) {
        // Skip the update when the params equal the last cached state
        if (StringUtils.isCached(params, cache.key())) {
            return null;
        }
        cache.add(params);
        return params.toString();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliver((String) o);
    }
}
