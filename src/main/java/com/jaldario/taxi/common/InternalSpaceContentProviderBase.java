/*
 * Base for a content provider that exposes .jpg files from the app's private files directory and
 * rejects every other data operation. getType derives the MIME type from the URI path's extension.
 * openFile resolves the last path segment to a file under getFilesDir() and returns a read-write
 * descriptor. onCreate must succeed first, because openFile uses the context it stores.
 */
package com.jaldario.taxi.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import com.jaldario.log.LogWriter;

import java.io.File;
import java.io.FileNotFoundException;

import androidx.annotation.NonNull;

public abstract class InternalSpaceContentProviderBase extends ContentProvider {
    private Context context;

    @Override
    public boolean onCreate() {

        // Stored for openFile; returning false when there is no context reports that the provider
        // failed to start.
        context = getContext();
        return context != null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String type = null;
        String path = uri.getPath();
        if (path != null) {
            // Lookup is by extension only, so a path without a recognised extension yields null,
            // which is returned as is.
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        LogWriter.debugDefaultTag("Запрос типа ресурса по uri = " + uri.toString() + " возвращаем тип - " + type);
        return type;
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        try {
            // Only the last segment is used, so directory parts of the URI path are ignored.
            String fileName = uri.getLastPathSegment();
            LogWriter.debugDefaultTag("ContentProvider: обращение к файлу " + fileName);
            // The check is exact and case-sensitive: "photo.jpg" passes, while "photo.JPG" and
            // "photo.jpeg" are refused.
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
            // a decoded segment containing '/' could reach files outside the files directory
            if (extension.equals("jpg") && !fileName.contains("/")) {
                File file;
                // For any mode containing w, including "rw", the file is first created or
                // truncated to empty through openFileOutput and closed, so the open below finds
                // it.
                if (mode.contains("w")) {
                    //noinspection ResultOfMethodCallIgnored
                    context.openFileOutput(fileName, Context.MODE_PRIVATE).close();
                }
                file = new File(context.getFilesDir(), fileName);
                // The descriptor is opened read-write whatever mode was asked for; for a read of a
                // missing file this open throws, and the catch leads to the FileNotFoundException
                // below.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            } else {
                LogWriter.errorDefaultTag("Нет прав! Нельзя обращаться к файлам с расширением не jpg!");
            }
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("ContentProvider: Ошибка при попытке открыть файл", e);
        }
        // Reached on a refused extension and on any exception, so callers get
        // FileNotFoundException in both cases.
        throw new FileNotFoundException();
    }

    /**
     * insert, update, query and delete each throw RuntimeException instead of returning null or 0.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new RuntimeException("Operation not supported");
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new RuntimeException("Operation not supported");
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new RuntimeException("Operation not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new RuntimeException("Operation not supported");
    }
}
