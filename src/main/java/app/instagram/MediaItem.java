package app.instagram;

/**
 * Defaults: bytesDownloaded 0, totalBytes 10000, and both URLs empty strings rather than null.
 */
public class MediaItem
{
    public String url = "";
    public String thumbnailUrl = "";
    public int mediaType;
    public boolean isVideo;
    public int downloadState;
    public int downloadId;

    public long bytesDownloaded = 0;
    public long totalBytes = 10000;
}
