package app.instagram;

/**
 * Defaults: position 0, timeout 10000, and both URLs empty strings rather than null.
 */
public class MediaItem
{
    public String url = "";
    public String thumbnailUrl = "";
    public int mediaType;
    public boolean isVideo;
    public int index;
    public int downloadId;

    public long position = 0;
    public long timeout = 10000;
}
