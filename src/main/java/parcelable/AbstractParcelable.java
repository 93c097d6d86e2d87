/*
 * Base ParcelItem that fixes describeContents at 0, which subclasses cannot override.
 */
package parcelable;

public abstract class AbstractParcelable implements ParcelItem {
      @Override
    public final int describeContents() {
        return 0;
    }

}
