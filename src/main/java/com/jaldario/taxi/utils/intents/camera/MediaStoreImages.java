/*
 * Reads and deletes rows of the external MediaStore images table by their numeric _ID.
 * getLastImageId takes the highest id, and passing that value to getImageIdsAfter later lists
 * every image with a larger id. Those ids can then be deleted with removeImages or removeImage.
 * All four methods catch any exception, log it and fall back to a default: NO_ID, an empty array
 * or no deletion.
 */
package com.jaldario.taxi.utils.intents.camera;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jaldario.log.LogWriter;

public class MediaStoreImages {
    /**
     * Returned by getLastImageId when the resolver gave a null cursor or the query threw; a query
     * that ran but found no images yields 0 instead.
     */
    public static final int NO_ID = -1;

    /**
     * Sorts by _ID descending so the first row holds the highest id; the DATA column is read only
     * for the debug log.
     */
    public static int getLastImageId(Context context) {
        try {
            String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA };
            Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.ImageColumns._ID + " DESC");
            int lastId = -1;
            if (c != null) {
                if (c.moveToFirst()) {
                    lastId = c.getInt(c
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    String id = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    LogWriter.debugDefaultTag("getLastImageId::id " + lastId);
                    LogWriter.debugDefaultTag("getLastImageId::path " + id);
                }
                c.close();
                // An empty result becomes 0 rather than -1, so -1 is left to mean that the cursor
                // was null or the query failed.
                if(lastId == -1) lastId = 0;
            }
            return lastId;
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при попытке запросить идентификатор последней добавленной в галерею фотографии", e);
        }
        return NO_ID;
    }

    /**
     * Returns the ids strictly greater than lastId, highest first. A null cursor makes getCount
     * throw, and the catch turns that into an empty array, the same result as when no newer image
     * exists.
     */
    public static int[] getImageIdsAfter(Context context, int lastId) {
        try {
            String where = MediaStore.Images.ImageColumns._ID + ">?";
            String[] vals = {Long.toString(lastId)};
            String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA };
            Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, where, vals, MediaStore.Images.ImageColumns._ID + " DESC");
            int afterLast = c.getCount();
            // Sized from getCount up front; each row fills the next slot, so the array length
            // matches the row count.
            int[] ids = new int[afterLast];
            int i = 0;
            while(c.moveToNext()) {
                int id = c.getInt(c
                        .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                String path = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                LogWriter.debugDefaultTag("getLastImageId::id [" + i + "] " + id);
                LogWriter.debugDefaultTag("getLastImageId::path [" + i + "] " + path);
                ids[i] = id;
                i++;
            }
            c.close();
            return ids;
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при попытке запросить идентификаторы последних добавленных в галерею фотографий", e);
        }
        return new int[]{};
    }

    public static void removeImages(Context context, int[] ids) {
        try {
            // An empty array deletes nothing; a null array throws inside the try and is only
            // logged.
            if(ids.length > 0) {
                // Concatenates the ids into one IN clause: ids {3, 5, 9} give "_id in (3, 5, 9)",
                // because the last element is followed by ")" instead of ", ".
                String params = "_id in (";
                for(int i = 0; i<ids.length; i++) {
                    params += ids[i];
                    params += ids.length - 1 == i ? ")" : ", ";
                }
                LogWriter.debugDefaultTag("removeImages " + params);
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,params,null);
            }
        } catch (Exception e){
            LogWriter.errorDefaultTagWithThrowable("Ошибка при попытке удалить фотографии", e);
        }
    }
    public static void removeImage(Context context, int id) {
        try {
            LogWriter.debugDefaultTag("removeImage _id=" + id);
            // Deletes the single row whose _ID equals id, passed as a bound selection argument.
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,MediaStore.MediaColumns._ID+"=?", new String[] {Long.toString(id)});
        } catch (Exception e){
            LogWriter.errorDefaultTagWithThrowable("Ошибка при попытке удалить фотографию", e);
        }
    }

}
