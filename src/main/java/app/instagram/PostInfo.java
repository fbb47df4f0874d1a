package app.instagram;

import java.util.ArrayList;

/**
 * A parsed post and its download state: status 1 is finished, progress is a percentage.
 */
public class PostInfo
{
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public String shortcode;
    public String username;
    public String fullName;
    public String profilePicUrl;
    public String caption;
    public String thumbnailUrl;
    public String postUrl;
    public String coverPath;
    public long id;
    public int status;
    public int progress;
}
