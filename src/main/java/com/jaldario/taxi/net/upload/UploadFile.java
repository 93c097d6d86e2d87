/*
 * Describes one file queued for upload: its absolute path, its name, an uploaded flag, a priority
 * and a listener slot. An instance is built either from a path or from an ObjectInputStream.
 * saveState writes the same layout that restoreState reads, a UTF path followed by the flag.
 * Sorting puts higher priority first.
 */
package com.jaldario.taxi.net.upload;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import androidx.annotation.NonNull;

import app.callback.TransferListener;

class UploadFile implements Comparable<UploadFile> {
    private String path;
    private String fileName;
    private File file;

    boolean uploaded;
    int priority;

    boolean restored;
    TransferListener uploader;

    /**
     * The path is stored in absolute form, so equals compares absolute paths.
     */
    public UploadFile(String path) {
        file = new File(path);
        this.path = file.getAbsolutePath();
        fileName = file.getName();
    }

    private void restoreState(ObjectInputStream stream) throws IOException {
        path = stream.readUTF();
        file = new File(path);
        fileName = file.getName();
        uploaded = stream.readBoolean();
        restored = true;
    }

    /**
     * Only an instance read from a stream writes anything; one built from a path returns without
     * writing.
     */
    public void saveState(ObjectOutputStream stream) throws IOException {
        if (!restored) return;

        stream.writeUTF(path);
        stream.writeBoolean(uploaded);
    }

    @Override
    public boolean equals(Object obj) {
        return ((UploadFile) obj).path.equals(path);
    }

    public UploadFile(ObjectInputStream stream) throws IOException {
        restoreState(stream);
    }

    public void deleteFile() {
        file.delete();
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public int compareTo(@NonNull UploadFile another) {
        return another.priority - priority;
    }

    @Override
    public String toString() {
        return fileName;
    }
}
