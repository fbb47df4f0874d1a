/*
 * A Media row that can be parcelled, as when it is passed to MediaPageFragment and the fullscreen
 * player. postId links the media to its Post row's id. Parcel order is id, shareUrl,
 * shareThumbUrl, postId, isVideo, url, thumbUrl, and both the constructor and writeToParcel keep
 * it.
 */
package entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the Media table. The saved file's path is kept in shareUrl (column share_url).
 */
public class HistoryEntity implements Parcelable {
    public int id;
    public String shareUrl;
    public String shareThumbUrl;
    public long postId;
    /**
     * Stored as an integer; MediaPageFragment treats 1 as a video.
     */
    public int isVideo;
    public String url;
    public String thumbUrl;

    public HistoryEntity() {
    }

    protected HistoryEntity(Parcel in) {
        id = in.readInt();
        shareUrl = in.readString();
        shareThumbUrl = in.readString();
        postId = in.readLong();
        isVideo = in.readInt();
        url = in.readString();
        thumbUrl = in.readString();
    }

    public static final Creator<HistoryEntity> CREATOR = new Creator<HistoryEntity>() {
        @Override
        public HistoryEntity createFromParcel(Parcel in) {
            return new HistoryEntity(in);
        }

        @Override
        public HistoryEntity[] newArray(int size) {
            return new HistoryEntity[size];
        }
    };

    /**
     * Reads shareUrl; PostAdapter.loadCover and the delete button use this path.
     */
    public String getFilePath() {
        return shareUrl;
    }

    public void setFilePath(String filePath) {
        this.shareUrl = filePath;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes thumbUrl, not shareThumbUrl.
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An int, two strings, a long, an int and two strings, in the order the constructor reads
        // them.
        dest.writeInt(id);
        dest.writeString(shareUrl);
        dest.writeString(shareThumbUrl);
        dest.writeLong(postId);
        dest.writeInt(isVideo);
        dest.writeString(url);
        dest.writeString(thumbUrl);
    }
}
