/*
 * Turns the task's JSON params into a string in the background and then passes it to onResult of
 * every registered listener whose key is among this task's tags, before the base class delivery.
 */
package tasks;

import tasks.RequestTask.Request;

import listeners.Listener;

import org.json.JSONObject;

import java.util.HashSet;

import registry.Registry;

public class SimpleRequestTask extends BaseRequestTask {

    public SimpleRequestTask(Request request, HashSet<String> tags, JSONObject params, long id) {
        super(request, tags, params, id);
    }

    private void dispatch(String payload) {
        Registry registry = Registry.getInstance();
        if (registry != null) {
            for (Listener listener : registry.getListeners()) {
                if (tags.contains(listener.getKey())) {
                    listener.getCallback().onResult(payload, id);
                }
            }
        }
    }

    @Override
    protected void deliver(String payload) {
        // Dispatch here has no empty check, so listeners are called even for a null or empty
        // payload.
        dispatch(payload);
        super.deliver(payload);
    }

    protected String runInBackground(Object... objects) {
        return params.toString();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The array argument shadows the params field here, but runInBackground reads the field
        // and ignores its own arguments.
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliver((String) o);
    }

}
