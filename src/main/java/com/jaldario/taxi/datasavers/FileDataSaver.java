/*
 * A base DataSaver that keeps a file name, a files directory and a cache directory, and implements
 * the file-level operations on the target file in the files directory. writeData and readData do
 * nothing here; ChecksummedFileDataSaver overrides them.
 */
package com.jaldario.taxi.datasavers;

import com.jaldario.log.LogWriter;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

/** Позволяет хранить имя файла, директорию для хранения и директорию для кеша */
class FileDataSaver implements DataSaver {
    private String fileName;
    private File filesDir;
    private File cacheDir;

    FileDataSaver(String fileName, File filesDir, File cacheDir) {
        this.fileName = fileName;
        this.filesDir = filesDir;
        this.cacheDir = cacheDir;
    }

    @Override
    public void writeData(byte[] data) throws GeneralSecurityException, IOException {

    }

    @Override
    public byte[] readData() throws IOException, GeneralSecurityException {
        return null;
    }

    @Override
    public final void close() {
        // Deletes only the stored file in the files directory; the delete result is logged, not
        // returned.
        boolean deleted = new File(filesDir, fileName).delete();
        LogWriter.debugDefaultTag("Удаляем сохраненные данные по имени: " + fileName
                + " результат: " + deleted);
    }

    File getCacheDirOrThrow() throws IOException {
        // Throwing here keeps a temp file from being created with a null parent, which File would
        // resolve against the working directory.
        if (cacheDir == null) {
            throw new IOException("cache dir is unavailable");
        }
        return cacheDir;
    }

    @Override
    public long getLastModified() {
        // File.lastModified returns 0 when the file does not exist.
        return new File(filesDir, fileName).lastModified();
    }

    @Override
    public boolean isModifiedAfter(long timeStamp) {
        long fileTS = this.getLastModified();
        LogWriter.debugDefaultTag("Modification time: "+fileTS+" diff:"+(fileTS - timeStamp));
        // The comparison is strict: a file stamped exactly at timeStamp counts as not modified,
        // and a file that does not exist (time 0) never counts for a positive timeStamp.
        return (fileTS > timeStamp);
    }

    @Override
    public boolean exists2() {
        return new File(filesDir, fileName).exists();
    }

    protected String getFileName() {
        return fileName;
    }

    protected File getFilesDir() {
        return filesDir;
    }
}
