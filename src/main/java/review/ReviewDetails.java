/*
 * Extracts the flow's PendingIntent by flattening the ReviewInfo into a pooled Parcel and reading
 * it back; the intent is kept, the parcel is not.
 */
package review;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.play.core.review.ReviewInfo;

/**
 * The review flow that the store granted: the PendingIntent that starts it.
 */
public final class ReviewDetails {
    private final PendingIntent pendingIntent;

    public ReviewDetails(ReviewInfo info) {
        // ReviewInfo writes its PendingIntent first
        Parcel parcel = Parcel.obtain();
        try {
            info.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, so rewinding to 0 is needed before reading
            // back.
            parcel.setDataPosition(0);
            pendingIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
        } finally {
            // Recycling in finally returns the parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
