/*
 * Turns ParcelItem objects into bytes through Android Parcel and back, and carries those bytes in
 * Intents, Bundles or URL-safe Base64 strings. marshall and unmarshall handle single objects.
 * Lists come in two incompatible encodings: a serializable ArrayList of per-item byte arrays, used
 * by the deprecated methods, and a single byte array written with writeTypedList. Each reader must
 * be paired with the writer that produced the data, and the creator must read fields in the order
 * writeToParcel wrote them.
 */
package parcelable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@VisibleForTesting
@annotations.MemberMarker
public final class ParcelableUtils {

    @Nullable
    @annotations.MemberMarker
    public static <T extends ParcelItem> T getParcelableFromIntent(
            @NonNull Intent intent,
            @NonNull String name,
            @NonNull Parcelable.Creator<T> creator) {
        // Returns null when the extra is absent; an array that is present but malformed is passed
        // straight to unmarshall.
        byte[] data = intent.getByteArrayExtra(name);
        if (data == null) {
            return null;
        }
        return unmarshall(data, creator);
    }

    @annotations.MemberMarker
    public static <T extends ParcelItem> void putParcelableInIntent(
            @NonNull T parcel,
            @NonNull Intent intent,
            @NonNull String name) {
        intent.putExtra(name, marshall(parcel));
    }

    @Nullable
    @Deprecated
    public static <T extends ParcelItem> ArrayList<T> getListFromBundle(@NonNull Bundle bundle,
                                                                        @NonNull String key,
                                                                        @NonNull Parcelable.Creator<T> creator) {
        // Expects the ArrayList of byte arrays written by putListInBundle, one marshalled item per
        // element; a stored value that is not an ArrayList fails this cast with
        // ClassCastException.
        ArrayList<byte[]> data = (ArrayList<byte[]>) bundle.getSerializable(key);
        if (data == null) {
            return null;
        }
        ArrayList<T> parcels = new ArrayList<>(data.size());
        for (int i = 0, N = data.size(); i < N; i++) {
            parcels.add(unmarshall(data.get(i), creator));
        }

        return parcels;
    }

    @Deprecated
    public static <T extends ParcelItem> void putListInBundle(@NonNull Iterable<T> list,
                                                              @NonNull Bundle bundle,
                                                              @NonNull String key) {
        // Each element is marshalled on its own, so items are decoded independently and the list
        // is stored as a Serializable.
        ArrayList<byte[]> data = new ArrayList<>();
        for (T element : list) {
            data.add(marshall(element));
        }

        bundle.putSerializable(key, data);
    }

    @Deprecated
    @annotations.MemberMarker
    public static <T extends ParcelItem> void putListInIntent(@NonNull Iterable<T> list,
                                                              @NonNull Intent intent,
                                                              @NonNull String key) {
        ArrayList<byte[]> data = new ArrayList<>();
        for (T element : list) {
            data.add(marshall(element));
        }

        intent.putExtra(key, data);
    }


    @Nullable
    @Deprecated
    @annotations.MemberMarker
    public static <T extends ParcelItem> ArrayList<T> getListFromIntentSerializable(@NonNull Intent intent,
                                                                                    @NonNull String key,
                                                                                    @NonNull Parcelable.Creator<T> creator) {
        // Reads the format of putListInIntent; the single byte array from putListBytesInIntent is
        // not an ArrayList and fails this cast.
        ArrayList<byte[]> data = (ArrayList<byte[]>) intent.getSerializableExtra(key);
        if (data == null) {
            return null;
        }
        ArrayList<T> parcels = new ArrayList<>(data.size());
        for (int i = 0, N = data.size(); i < N; i++) {
            parcels.add(unmarshall(data.get(i), creator));
        }

        return parcels;
    }

    @Nullable
    @annotations.MemberMarker
    public static <T extends ParcelItem> ArrayList<T> getListFromIntent(@NonNull Intent intent,
                                                                        @NonNull String key,
                                                                        @NonNull Parcelable.Creator<T> creator) {
        // Pairs with putListBytesInIntent; a missing extra yields null through unmarshallList.
        byte[] data = intent.getByteArrayExtra(key);
        return unmarshallList(data, creator);
    }

    /**
     * Takes a raw Iterable, so each item is cast to Parcelable and any other type throws
     * ClassCastException; the finally block returns the Parcel to the pool even if writing fails.
     */
    private static byte[] marshallList(Iterable lists) {
        Parcel p = Parcel.obtain();
        try {
            ArrayList<Parcelable> items = new ArrayList<>();
            for (Object item : lists) {
                items.add((Parcelable) item);
            }
            // writeTypedList records the count followed by each element, with a marker for null
            // elements, which is the layout readTypedList in unmarshallList expects.
            p.writeTypedList(items);
            return p.marshall();
        } finally {
            p.recycle();
        }
    }

    @annotations.MemberMarker
    public static <T extends ParcelItem> void putListBytesInIntent(@NonNull Iterable<T> list,
                                                                   @NonNull Intent intent,
                                                                   @NonNull String key) {
        byte[] bytes = marshallList(list);
        intent.putExtra(key, bytes);
    }

    public static <T extends ParcelItem> void putListBytesInBundle(@NonNull Iterable<T> list,
                                                                   @NonNull Bundle bundle,
                                                                   @NonNull String key) {
        byte[] bytes = marshallList(list);
        bundle.putByteArray(key, bytes);
    }


    @Nullable
    @annotations.MemberMarker
    public static <T extends ParcelItem> ArrayList<T> getListFromBundleBytes(@NonNull Bundle bundle, @NonNull String key, @NonNull Parcelable.Creator<T> creator) {
        byte[] data = bundle.getByteArray(key);
        return unmarshallList(data, creator);
    }

    @Nullable
    public static <T extends ParcelItem> ArrayList<T> unmarshallList(@Nullable byte[] array, @NonNull Parcelable.Creator<T> creator) {
        if (array == null) {
            return null;
        }

        final int length = array.length;
        Parcel p = Parcel.obtain();
        p.unmarshall(array, 0, length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 so that
        // reading starts at the first value.
        p.setDataPosition(0);
        ArrayList<T> result;
        try {
            result = new ArrayList<>();
            // Fills the list in place from the stored count; an empty list is written as a count
            // of zero and reads back as empty.
            p.readTypedList(result, creator);
        } finally {
            p.recycle();
        }

        return result;
    }


    @NonNull
    @annotations.MemberMarker
    public static <T extends ParcelItem> String toBase64String(@NonNull T parcel) {
        byte[] parcelBytes = marshall(parcel);
        // URL-safe Base64 keeps the string usable in URLs; decode it with getParcelableFromString.
        return com.google.android.gms.common.util.Base64Utils.encodeUrlSafe(parcelBytes);
    }

    @NonNull
    @annotations.MemberMarker
    public static <T extends ParcelItem> byte[] marshall(@NonNull T parcel) {
        Parcel p = Parcel.obtain();
        // Flags of 0 mean an ordinary write rather than a return value.
        parcel.writeToParcel(p, 0);
        byte[] array = p.marshall();
        p.recycle();
        return array;
    }

    @NonNull
    @annotations.MemberMarker
    public static <T extends ParcelItem> T getParcelableFromString(@NonNull String parcelStr, @NonNull Parcelable.Creator<T> creator) {
        return unmarshall(com.google.android.gms.common.util.Base64Utils.decodeUrlSafe(parcelStr), creator);
    }

    @NonNull
    @annotations.MemberMarker
    public static <T extends ParcelItem> T unmarshall(@NonNull byte[] array, @NonNull Parcelable.Creator<T> creator) {
        // Only the creator is checked here; a null array fails at array.length.
        Preconditions.checkNotNull(creator);
        T parcel;
        Parcel p = Parcel.obtain();
        final int length = array.length;
        p.unmarshall(array, 0, length);
        p.setDataPosition(0);
        // The creator must read fields in the same order and types as the matching writeToParcel
        // wrote them, or the values come back shifted.
        parcel = creator.createFromParcel(p);
        p.recycle();
        return parcel;
    }

    private ParcelableUtils() {
    }
}
