/*
 * Deletes the top-level entries of a directory that pass a filename filter, and logs each result
 * either through LogWriter or through Android's Log under the CLEANER tag. The internal-storage
 * variants resolve the app's files directory and always use LogWriter.
 */
package app.messaging;

import android.content.Context;
import android.util.Log;

import com.jaldario.log.LogWriter;

import java.io.File;
import java.io.FilenameFilter;

public class FileCleaner {

    public static void deleteFiles(File directory, FilenameFilter filter, boolean fileManager) {
        // listFiles returns null when the path is not a readable directory, in which case nothing
        // is logged or deleted; a null filter accepts every entry.
        File[] files = directory.listFiles(filter);
        if (files != null) {
            logMessage(fileManager, "Найдены старые файлы");
            for (File f : files) {
                boolean deleted = f.delete();
                logMessage(fileManager, "Файл " + f.getAbsolutePath() + (deleted ? "" : " не") + " удален");
            }
        }
    }

  public static void deleteFilesInInternalStorage(Context context, FilenameFilter filter) {
    File filesDir = context.getFilesDir();
    if (filesDir == null) {
      LogWriter.debugDefaultTag("removeFiles: internal storage is unavailable");
      return;
    }
    deleteFiles(new File(filesDir.getAbsolutePath()), filter, true);
  }

    private static void logMessage(boolean fileManager, String message) {
        if (fileManager) {
            LogWriter.debugDefaultTag(message);
        } else {
            Log.d("CLEANER", message);
        }
    }

  public static void clearInternalFiles(Context context) {
    deleteFilesInInternalStorage(context, null);
  }
}
