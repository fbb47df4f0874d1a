package helpers;

import org.json.JSONObject;

public class StringUtils {

    /** True when the params' text equals the cached key. */
    public static boolean isCached(JSONObject params, String key) {
        return params.toString().equals(key);
    }
}
