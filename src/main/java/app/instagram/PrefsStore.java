/*
 * Saves and reads a boolean flag under a key the caller chooses, and a single link string under
 * the fixed key LINK. Both live in the app-private MyPrefs preferences of the given Context. Each
 * call fetches the preferences again, and saves use commit, so the value is written by the time
 * the method returns.
 */
package app.instagram;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore
{
    Context context;

    public PrefsStore(Context context)
    {
        this.context = context;
    }

    public void saveBoolean(String key, boolean bFlag)
    {
        SharedPreferences app_preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean(key, bFlag);
        editor.commit();
    }
    public void saveLink(String link)
    {
        SharedPreferences app_preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("LINK", link);
        editor.commit();
    }
    public boolean getFlag(String key)
    {
        SharedPreferences app_preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return app_preferences.getBoolean(key, false);
    }
    public String getLink()
    {
        SharedPreferences app_preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Returns an empty string, not null, until a link has been saved.
        return app_preferences.getString("LINK", "");
    }
}
