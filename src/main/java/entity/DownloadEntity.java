/*
 * Holds a post's data for Room storage and for passing between components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them: id, comment,
 * shortcode, username, profilePicUrl, fullname, thumbnailUrl, postUrl. The setters fill the object
 * field by field, and setCaption writes into comment.
 */
package entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the Post table. thumbnailUrl and postUrl have no column and are not stored.
 */
public class DownloadEntity implements Parcelable {
    public long id;
    public String comment;
    public String shortcode;
    public String username;
    public String profilePicUrl;
    public String fullname;
    public String thumbnailUrl;
    public String postUrl;

    public DownloadEntity() {
    }

    /**
     * Must mirror writeToParcel field for field; reordering either side would read strings into
     * the wrong fields.
     */
    protected DownloadEntity(Parcel in) {
        id = in.readLong();
        comment = in.readString();
        shortcode = in.readString();
        username = in.readString();
        profilePicUrl = in.readString();
        fullname = in.readString();
        thumbnailUrl = in.readString();
        postUrl = in.readString();
    }

    /**
     * Android reads this static CREATOR to rebuild objects from a parcel.
     */
    public static final Creator<DownloadEntity> CREATOR = new Creator<DownloadEntity>() {
        @Override
        public DownloadEntity createFromParcel(Parcel in) {
            return new DownloadEntity(in);
        }

        @Override
        public DownloadEntity[] newArray(int size) {
            return new DownloadEntity[size];
        }
    };

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The caption is kept in comment, which maps to the Post table's comment column.
     */
    public void setCaption(String caption) {
        this.comment = caption;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay aligned with the Parcel constructor above.
        dest.writeLong(id);
        dest.writeString(comment);
        dest.writeString(shortcode);
        dest.writeString(username);
        dest.writeString(profilePicUrl);
        dest.writeString(fullname);
        dest.writeString(thumbnailUrl);
        dest.writeString(postUrl);
    }
}
