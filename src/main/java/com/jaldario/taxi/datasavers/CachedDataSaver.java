/*
 * Builds a key from either a password triple or a token, hashes it with PasswordHasher, and passes
 * every DataSaver call through to a ChecksummedFileDataSaver. That saver keeps its file in the
 * app's files directory and its temp file in the cache directory.
 */
package com.jaldario.taxi.datasavers;

import android.content.Context;

import com.jaldario.taxi.common.PasswordHasher;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Обёртка над DataSaver'ом, ключ которого получен из пароля или токена
 */

public class CachedDataSaver implements DataSaver {
    private DataSaver delegate;

    public CachedDataSaver(String fileName, Context context, int cityId, int password1, String password2) {
        // The key text is password2, then password1, then cityId, joined without separators; for
        // example "abc", 42 and 7 give "abc427".
        String catStr = password2 + String.valueOf(password1) + String.valueOf(cityId);
        String key = PasswordHasher.hashPassword(catStr);
        // If hashing yields an empty string, the unhashed text itself becomes the key.
        if (0 == key.length()) {
            key = catStr;
        }
        delegate = new ChecksummedFileDataSaver(fileName, context.getFilesDir(),
                context.getCacheDir(), key);
    }
    public CachedDataSaver(String fileName, Context context, String token) {
        // Same fallback as the password constructor: an empty hash leaves the raw token as the
        // key.
        String hash = PasswordHasher.hashPassword(token);
        if (0 == hash.length()) {
           hash = token;
        }
        delegate = new ChecksummedFileDataSaver(fileName, context.getFilesDir(),
                context.getCacheDir(), hash);
    }

    @Override
    public synchronized void writeData(byte[] data) throws GeneralSecurityException, IOException {
        delegate.writeData(data);
    }

    @Override
    public final void close() {
        delegate.close();
    }

    @Override
    public boolean exists2() {
        return delegate.exists2();
    }

    @Override
    public byte[] readData() throws IOException, GeneralSecurityException {
        return delegate.readData();
    }

    @Override
    public long getLastModified() {
        return delegate.getLastModified();
    }

    @Override
    public boolean isModifiedAfter(long timeStamp) {
        return delegate.isModifiedAfter(timeStamp);
    }
}
