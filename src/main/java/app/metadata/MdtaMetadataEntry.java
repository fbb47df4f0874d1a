/*
 * Holds one metadata item: a string key, a raw byte value and two integer indicators. It can
 * travel through Android Parcels as an ExoPlayer Metadata.Entry. writeToParcel and the private
 * Parcel constructor must keep the same field order. populateMediaMetadata and the two
 * wrapped-metadata methods simply defer to the interface defaults. Equality and hashing cover all
 * four fields, comparing the bytes by content.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

/** Metadata entry with an mdta key. */
public final class MdtaMetadataEntry implements Metadata.Entry {

  public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR =
      new Parcelable.Creator<MdtaMetadataEntry>() {

        @Override
        public MdtaMetadataEntry createFromParcel(Parcel in) {
          return new MdtaMetadataEntry(in);
        }

        @Override
        public MdtaMetadataEntry[] newArray(int size) {
          return new MdtaMetadataEntry[size];
        }
      };

  /** The metadata key. */
  public final String key;
  /** The metadata value. */
  public final byte[] value;
  /** The type indicator. */
  public final int typeIndicator;
  /** The locale indicator. */
  public final int localeIndicator;

  public MdtaMetadataEntry(String key, byte[] value, int typeIndicator, int localeIndicator) {
    this.key = key;
    this.value = value;
    this.typeIndicator = typeIndicator;
    this.localeIndicator = localeIndicator;
  }

  private MdtaMetadataEntry(Parcel in) {
    // Reads fields in the same order writeToParcel writes them: key, value, then the type and
    // locale indicators.
    key = Util.castNonNull(in.readString());
    value = Util.castNonNull(in.createByteArray());
    typeIndicator = in.readInt();
    localeIndicator = in.readInt();
  }

  @Override
  public void populateMediaMetadata(MediaMetadata.Builder builder) {
    Metadata.Entry.super.populateMediaMetadata(builder);
  }

  @Override
  public Format getWrappedMetadataFormat() {
    return Metadata.Entry.super.getWrappedMetadataFormat();
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return Metadata.Entry.super.getWrappedMetadataBytes();
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    MdtaMetadataEntry other = (MdtaMetadataEntry) obj;
    // Arrays.equals compares the bytes one by one, so two entries built from separate but
    // identical arrays are equal. Calling equals on the array itself would compare only
    // references.
    return key.equals(other.key)
        && Arrays.equals(value, other.value)
        && typeIndicator == other.typeIndicator
        && localeIndicator == other.localeIndicator;
  }

  @Override
  public int hashCode() {
    // Combines the same four fields as equals using a seed of 17 and a multiplier of 31, with
    // Arrays.hashCode for the bytes, so equal entries get equal hashes.
    int result = 17;
    result = 31 * result + key.hashCode();
    result = 31 * result + Arrays.hashCode(value);
    result = 31 * result + typeIndicator;
    result = 31 * result + localeIndicator;
    return result;
  }

  @Override
  public String toString() {
    // Only the key is printed; the value bytes and both indicators are left out.
    return "mdta: key=" + key;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(key);
    dest.writeByteArray(value);
    dest.writeInt(typeIndicator);
    dest.writeInt(localeIndicator);
  }
}
