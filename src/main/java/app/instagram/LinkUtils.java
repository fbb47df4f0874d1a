/*
 * Helpers that pull http(s) links out of free text and report whether a network is connected.
 */
package app.instagram;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkUtils
{
    private static final Pattern linkPattern = Pattern.compile("https?://\\S+");

    /**
     * Every http(s) link in the text, in order; a link ends at the first whitespace.
     */
    public static ArrayList<String> extractLinks(String text)
    {
        ArrayList<String> links = new ArrayList<>();
        Matcher matcher = linkPattern.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which is reported as false.
        return info != null && info.isConnected();
    }
}
