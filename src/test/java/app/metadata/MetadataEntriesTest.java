/*
 * Checks that three metadata entry types survive a trip through a Parcel. Each is read back
 * through its CREATOR and must equal the original, with the same hash code, while a copy that
 * differs in one field must not be equal.
 */
package app.metadata;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetadataEntriesTest {

    /**
     * Writes the original, then rewinds to position 0 so the creator reads from the start. It
     * rebuilds the object and recycles the parcel before the three asserts run.
     */
    private static <T extends Parcelable> void roundTrip(T original, Parcelable.Creator<T> creator, T other) {
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(original, read);
        assertEquals(original.hashCode(), read.hashCode());
        assertNotEquals(original, other);
    }

    @Test
    public void entriesSurviveAParcelAndCompareByValue() {
        // Each "other" object changes a single field: the last value byte, the last number, or the
        // first float.
        roundTrip(new MdtaMetadataEntry("com.android.capture.fps", new byte[] {1, 2}, 23, 0),
                MdtaMetadataEntry.CREATOR,
                new MdtaMetadataEntry("com.android.capture.fps", new byte[] {1, 3}, 23, 0));
        roundTrip(new MotionPhotoMetadata(1, 2, 3, 4, 5), MotionPhotoMetadata.CREATOR,
                new MotionPhotoMetadata(1, 2, 3, 4, 6));
        roundTrip(new SmtaMetadata(240f, 4), SmtaMetadata.CREATOR, new SmtaMetadata(120f, 4));
    }
}
