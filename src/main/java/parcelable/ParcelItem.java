package parcelable;

import android.os.Parcelable;

/**
 * A Parcelable that ParcelableUtils can marshal to bytes and back with its Parcelable.Creator.
 */
public interface ParcelItem extends Parcelable {
}
