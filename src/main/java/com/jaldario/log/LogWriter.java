/*
 * Writes log lines to numbered .tlog files in the app's internal files directory, mirrors them to
 * logcat when enabled, and keeps the latest 500 in memory. Every level method funnels into the
 * synchronized log, which formats the line and hands it to writeLine. writeLine opens the shared
 * writer lazily and passes the line through the optional LogPreprocessor. Past the size limit it
 * moves to the next index and deletes older files. initialize must run first to set the directory
 * and pick a file; until then, or after stopLogging, lines reach only the history and logcat.
 * decryptLogFileToCache turns an encrypted file back into plain text.
 */
package com.jaldario.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import app.messaging.FileCleaner;
import app.messaging.MemoryUtils;

public class LogWriter {

    /**
     * These values only choose the letter that log writes; they are never compared with one
     * another, so no level is filtered out.
     */
    private static final int WARN_LEVEL = 4;

    private static final int DEBUG_LEVEL = 7;

    private static final int INFO_LEVEL = 6;

    private static final int ERROR_LEVEL = 3;

    private static final int VERBOSE_LEVEL = 7;

    public static final String LOG_EXTENSION = ".tlog";

    /**
     * 1024 * 1536 = 1,572,864 bytes (1.5 MiB); writeLine rotates once the current file's on-disk
     * length exceeds this.
     */
    private static final long MAX_FILE_SIZE = 1024L * 1536L;

    /**
     * Cap on recentLogs; log drops the oldest entry when the 501st is added.
     */
    private static final int MAX_HISTORY_SIZE = 500;

    /**
     * Absolute internal files path with a trailing separator, set once by the first initialize
     * call that finds a files directory; file names are appended to it by plain concatenation.
     */
    private static String logDir;

    /**
     * Full path of the file lines go to, e.g. logDir + "3.tlog"; null turns file output off, which
     * writeLine checks before anything else.
     */
    private static String currentLogPath;

    /**
     * Tag for this class's own logcat messages and for the DefaultTag methods; initialize replaces
     * it with the given tag plus the same suffix.
     */
    private static String logTag = "DefaultLogTag(690)";

    /**
     * Set from initialize's printLogs: gates all logcat output, both mirrored lines and this
     * class's own error reports.
     */
    private static boolean logEnabled;

    /**
     * Set from initialize's enableLogs: when false, initialize calls stopLogging so nothing goes
     * to file.
     */
    private static boolean writeLogs;

    /**
     * Lazily opened shared stream: a plain FileOutputStream, or a DataOutputStream over a
     * CipherOutputStream when encryption is on, a shape processAndWrite depends on. closeWriter
     * resets it to null so the next write reopens it.
     */
    private static OutputStream writer;

    /**
     * Counter stamped into each line and incremented on every call to log; it is never reset, not
     * even on rotation or stopLogging.
     */
    private static long logSequence;

    private static LogPreprocessor logPreprocessor;

    /**
     * Lines written since the writer was last opened; openWriter resets it, and decryption errors
     * report it next to linesRead.
     */
    public static int linesWritten;

    /**
     * Records read by the most recent decryptLogFileToCache call.
     */
    public static int linesRead;

    public static LinkedList<String> recentLogs = new LinkedList<>(); // буфер последних строк лога

    /**
     * Hook for file output. preprocess rewrites each line before it is written.
     * isEncryptionEnabled selects the encrypted record format for both writing and decrypting.
     * createCipher supplies a Cipher for Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE, and the
     * decrypting one must match the one used when the file was written.
     */
    public interface LogPreprocessor {

        String preprocess(String input);
        boolean isEncryptionEnabled();
        Cipher createCipher(int op) throws Exception;
    }

    /**
     * Расшифровывает файл лога с помощью LogPreprocessor и сохраняет результат в кеш.
     * Возвращает файл в кеше или null, если ни одной строки прочитать не удалось.
     */
    public static File decryptLogFileToCache(Context context, String logFileName, LogPreprocessor logPreprocessor) {
        // Files written without encryption hold raw UTF-8 bytes rather than writeUTF records, so
        // this reader does not fit them; such cases return null at once.
        if (logPreprocessor == null || !logPreprocessor.isEncryptionEnabled()) {
            return null;
        }

        // The copy goes to the cache directory as e.g. "3.tlog.txt", while the source is read from
        // the files directory, the same place initialize uses for logDir.
        String logCacheFileName = logFileName + ".txt";
        File cacheLogFile = new File(context.getCacheDir(), logCacheFileName);
        File encodedFile = new File(context.getFilesDir(), logFileName);

        DataInputStream encodedStream = null;
        OutputStream decodedOutputStream = null;

        // Reset so that the count and the null-on-empty decision below reflect only this file.
        linesRead = 0;

        try {
            encodedStream = openDecryptedReader(encodedFile.getAbsolutePath(), logPreprocessor);
            decodedOutputStream = new BufferedOutputStream(new FileOutputStream(cacheLogFile));

            // читаем, пока readUTF не бросит исключение в конце файла
            while (true) {
                // Each record is one writeUTF string from processAndWrite and already ends with
                // its own line breaks, so it is written back as UTF-8 bytes with nothing added
                // between records.
                decodedOutputStream.write(encodedStream.readUTF().getBytes("UTF8"));
                linesRead++;
            }
        } catch (Exception e) {
            if (logEnabled) {
                Log.e(logTag, "Ошибка при дешифровке файла linesRead = " + linesRead + " linesWritten = " + linesWritten, e);
            }
        } finally {
            closeQuietly(encodedStream);
            closeQuietly(decodedOutputStream);

            // A copy with no lines is removed and never returned; e.g. a missing source file
            // throws before any read, which leaves linesRead at 0 and the result null.
            if (linesRead == 0) {
                cacheLogFile.delete();
            }
        }

        return linesRead == 0 ? null : cacheLogFile;
    }

    /**
     * Returns true only when a non-null stream closed without IOException; the callers here ignore
     * the result.
     */
    private static boolean closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                if (logEnabled) {
                    Log.e(logTag, "Ошибка при закрытии файла", e);
                }
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Layers the file stream, the decrypting CipherInputStream and a DataInputStream, so readUTF
     * sees the plain records.
     */
    private static DataInputStream openDecryptedReader(String encodedFileName, LogPreprocessor logPreprocessor) throws Exception {
        InputStream inputStream = new BufferedInputStream(new FileInputStream(encodedFileName));

        final Cipher cipher;
        try {
            cipher = logPreprocessor.createCipher(Cipher.DECRYPT_MODE);
        } catch (Exception e) {
            closeQuietly(inputStream);
            throw e;
        }

        inputStream = new CipherInputStream(inputStream, cipher);

        return new DataInputStream(inputStream);
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                if (logEnabled) {
                    Log.e(logTag, "Ошибка при закрытии файла логов", e);
                }
            }

            // Cleared even when close failed, so openWriter builds a fresh stream instead of
            // reusing a broken one.
            writer = null;
        }
    }

    private static OutputStream openWriter() throws Exception {
        if (writer == null) {
            // Append mode: reopening an existing file adds to it instead of overwriting it.
            writer = new FileOutputStream(currentLogPath, true);

            if (logPreprocessor != null && logPreprocessor.isEncryptionEnabled()) {
                // Each open starts a new cipher stream that is appended to the file; the
                // DataOutputStream layer gives processAndWrite its writeUTF records.
                Cipher cipher = logPreprocessor.createCipher(Cipher.ENCRYPT_MODE);
                writer = new CipherOutputStream(writer, cipher);
                writer = new DataOutputStream(writer);
            }

            // Counts lines per open writer, not per file.
            linesWritten = 0;
        }

        return writer;
    }

    private static void deleteOldLogFiles(File dirWithLogs) {
        final int maxIndex = findMaxLogIndex(dirWithLogs);

        FileCleaner.deleteFiles(dirWithLogs, new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                try {
                    // Deletes each .tlog whose index is at least two below the highest, keeping
                    // the newest two; e.g. with files 3, 4 and 5, maxIndex is 5, 3 + 2 <= 5
                    // removes 3, and 4 and 5 stay. The extension test runs first, so
                    // parseIndexFromName only sees names it can cut.
                    return name.endsWith(LOG_EXTENSION) && (parseIndexFromName(name) + 2 <= maxIndex);
                } catch (Exception e) {
                    if (logEnabled) {
                        Log.w(logTag, "Ошибка при парсинге имени файла логов", e);
                    }

                    // A name that is not a number, such as "x.tlog", is kept rather than deleted.
                    return false;
                }
            }
        }, false);
    }

    public static String stackTraceToString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    private static int findMaxLogIndex(File dir) {
        // Stays 0 when no index parses, so the first file becomes 1.tlog.
        int maxIndex = 0;

        File[] logFiles = dir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(LOG_EXTENSION);
            }
        });

        // listFiles returns null when the directory cannot be listed; the result is then 0.
        if (logFiles != null) {
            if (logEnabled) {
                Log.d(logTag, "Найдены файлы терминальных логов, ищем максимальный");
            }

            for (File f : logFiles) {
                try {
                    int currentIndex = parseLogIndex(f);

                    if (currentIndex > maxIndex) {
                        maxIndex = currentIndex;
                    }
                } catch (Exception e) {
                    if (logEnabled) {
                        Log.w(logTag, "Ошибка при парсинге имени файла логов", e);
                    }
                }
            }

            if (logEnabled) {
                Log.d(logTag, "Максимум - " + maxIndex);
            }
        }

        return maxIndex;
    }

    private static int parseLogIndex(File logFile) {
        return parseIndexFromName(logFile.getName());
    }

    private static int parseIndexFromName(String logFileName) {
        // Strips the extension and parses the rest, e.g. "12.tlog" gives 12; any other prefix
        // throws NumberFormatException, which every caller here catches.
        String indexStr = logFileName.substring(0, logFileName.length() - LOG_EXTENSION.length());
        return Integer.parseInt(indexStr);
    }

    private static void setCurrentLogFile(int maxIndex) {
        // Points at the index after the one given, e.g. 5 gives logDir + "6.tlog"; openWriter
        // creates the file later.
        currentLogPath = logDir + (maxIndex + 1) + LOG_EXTENSION;
    }

    public static void clearOldLogs(Context context) {
        debugDefaultTag("Пытаемся удалить старые файлы логов терминала");

        // Lists context.getFilesDir() directly, so this does not depend on initialize having set
        // logDir.
        File internalDir = context.getFilesDir();

        if (internalDir == null) {
            debugDefaultTag("internal storage is unavailable");
        } else {
            deleteOldLogFiles(internalDir);
        }
    }

    /**
     * Builds one line from the timestamp, pid, tag, sequence number, level letter, "(thread
     * name=tid)" and then the message, e.g. "... 1234 Net 17:W(main=1240):text". It runs under the
     * class lock, which serializes logSequence, the shared writer and recentLogs. It runs whatever
     * the enable flags are, so the history always fills.
     */
    public static synchronized void log(int level, String tag, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.getDefault()).format(new Date())); //time generation
        sb.append(android.os.Process.myPid());
        sb.append(" ");
        sb.append(tag);
        sb.append(" ");
        sb.append(logSequence++);
        sb.append(":");

        switch (level) {
            case INFO_LEVEL:
                sb.append("I");
                break;

            case WARN_LEVEL:
                sb.append("W");
                break;

            case ERROR_LEVEL:
                sb.append("E");
                break;

            case DEBUG_LEVEL:
                sb.append("D");
                break;

            // A level outside 3, 4, 6 and 7 adds no letter, so "(" follows the sequence number's
            // colon directly.
            default:
                break;
        }

        sb.append('(');

        final String threadName = Thread.currentThread().getName();

        if (threadName != null) {
            sb.append(threadName);
            sb.append('=');
        }

        final String tid = "" + android.os.Process.myTid();
        sb.append(tid);
        sb.append(')');

        sb.append(':');

        sb.append(message);
        sb.append("\n");

        // File output runs before the history update, and writeLine swallows its own errors, so a
        // failing disk never stops the line from reaching recentLogs.
        writeLine(sb.toString());

        recentLogs.add(sb.toString());

        if (recentLogs.size() > MAX_HISTORY_SIZE) {
            recentLogs.remove();
        }
    }

    private static void writeLine(String line) {
        // A null path means logging was never initialized or has been stopped; the line then skips
        // file output only.
        if (currentLogPath != null) {
            try {
                openWriter();

                processAndWrite(line);

                File currentLog = new File(currentLogPath);

                // Rotation example: when 5.tlog passes the limit, the path moves to 6.tlog and the
                // old writer is closed. Cleanup still sees 5 as the highest existing file and
                // deletes up to 3.tlog. 6.tlog is created on the next write, so 4, 5 and 6 remain.
                if (currentLog.length() > MAX_FILE_SIZE) {
                    int maxIndex = parseLogIndex(currentLog);
                    setCurrentLogFile(maxIndex);
                    closeWriter();
                    cleanUpLogDirectory();
                }
            } catch (Exception e) {
                if (logEnabled) {
                    Log.e(logTag, "Ошибка при записи логов", e);
                }

                // On any failure, the writer is dropped and logging moves to a fresh file after
                // the highest existing index, so one broken stream or file does not block later
                // lines.
                chooseCurrentLogFile();
                closeWriter();
                cleanUpLogDirectory();
            }
        }
    }

    private static void processAndWrite(String line) throws Exception {
        if (logPreprocessor != null) {
            // If preprocessing throws, the original line is written instead.
            try {
                line = logPreprocessor.preprocess(line);
            } catch (Exception e) {
                if (logEnabled) {
                    Log.e(logTag, "Ошибка при обработке логов", e);
                }
            }
        }

        line += "\n";

        // The cast relies on openWriter having built the DataOutputStream under this same check.
        if (logPreprocessor != null && logPreprocessor.isEncryptionEnabled()) {
            ((DataOutputStream) writer).writeUTF(line);
        } else {
            writer.write(line.getBytes("UTF8"));
        }

        linesWritten++;
    }

    private static void cleanUpLogDirectory() {
        deleteOldLogFiles(new File(logDir));
    }

    private static void chooseCurrentLogFile() {
        // Used at start-up and after a write failure; it always starts a new file past the highest
        // existing one and never appends to that one.
        int maxIndex = findMaxLogIndex(new File(logDir));
        setCurrentLogFile(maxIndex);
    }

    /**
     * enableLogs controls writing to file, and printLogs controls logcat. Later calls update the
     * tag, flags and preprocessor but keep logDir, and they keep the current file unless logging
     * was stopped.
     */
    public static synchronized void initialize(Context context, String logtag, boolean enableLogs, boolean printLogs, LogPreprocessor preprocessor) {
        logTag = logtag + "(690)";
        logEnabled = printLogs;
        writeLogs = enableLogs;
        logPreprocessor = preprocessor;

        if (logDir == null) {
            File internalDir = context.getFilesDir();

            if (internalDir == null) {
                // Returns before any file is chosen, so currentLogPath stays null and only logcat
                // and the history receive lines.
                LogWriter.debugDefaultTag("internal storage is unavailable");
                return;
            } else {
                logDir = internalDir.getAbsolutePath();

                // Adds a trailing separator because setCurrentLogFile appends the file name by
                // plain string concatenation.
                if (logDir.charAt(logDir.length() - 1) != File.separatorChar) {
                    logDir += File.separator;
                }
            }
        }

        if (!writeLogs || logDir == null) {
            stopLogging();
        } else {
            // A running file is kept on re-initialization; only the first start, or a start after
            // stopLogging, picks a new index.
            if (currentLogPath == null) {
                chooseCurrentLogFile();
            }
        }
    }

    public static synchronized void stopLogging() {
        // Clearing the path first makes writeLine skip file output; closing the writer then
        // releases the file. A later initialize with enableLogs true resumes on a new index.
        currentLogPath = null;
        closeWriter();
    }

    /**
     * Each level method writes through log (file and history) regardless of printLogs, and mirrors
     * to logcat only when printLogs is on.
     */
    public static void debug(String tag, String msg) {
        log(DEBUG_LEVEL, tag, msg);

        if (logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        // The stack trace is folded into the stored message, while logcat receives the Throwable
        // separately.
        log(DEBUG_LEVEL, tag, msg + "\n" + stackTraceToString(tr));

        if (logEnabled) {
            Log.d(tag, msg, tr);
        }
    }

    public static void warn(String tag, String msg) {
        log(WARN_LEVEL, tag, msg);

        if (logEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        log(WARN_LEVEL, tag, msg + "\n" + stackTraceToString(tr));

        if (logEnabled) {
            Log.w(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        log(INFO_LEVEL, tag, msg);

        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        log(INFO_LEVEL, tag, msg + "\n" + stackTraceToString(tr));

        if (logEnabled) {
            Log.i(tag, msg, tr);
        }
    }

    public static void error(String tag, String msg) {
        log(ERROR_LEVEL, tag, msg);

        if (logEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        log(ERROR_LEVEL, tag, msg + "\n" + stackTraceToString(tr));

        if (logEnabled) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * VERBOSE_LEVEL has the same value as DEBUG_LEVEL, so these lines carry D in the file, while
     * logcat still gets Log.v.
     */
    public static void verbose(String tag, String msg) {
        log(VERBOSE_LEVEL, tag, msg);

        if (logEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void verboseWithThrowable(String tag, String msg, Throwable tr) {
        log(VERBOSE_LEVEL, tag, msg + "\n" + stackTraceToString(tr));

        if (logEnabled) {
            Log.v(tag, msg, tr);
        }
    }

    // One-argument forms, as many callers write them: the default tag.
    public static void info(String msg) {
        infoDefaultTag(msg);
    }

    public static void debug(String msg) {
        debugDefaultTag(msg);
    }

    public static void verbose(String msg) {
        verboseDefaultTag(msg);
    }

    public static void debugDefaultTag(String msg) {
        // The default-tag forms read logTag at call time, so they use whatever tag the last
        // initialize set, or the built-in default before that.
        debug(logTag, msg);
    }

    public static void infoDefaultTag(String msg) {
        info(logTag, msg);
    }

    public static void verboseDefaultTag(String msg) {
        verbose(logTag, msg);
    }

    public static void debugWithThrowableDefaultTag(String msg, Throwable tr) {
        debugWithThrowable(logTag, msg, tr);
    }

    public static void infoWithThrowableDefaultTag(String msg, Throwable tr) {
        infoWithThrowable(logTag, msg, tr);
    }

    public static void verboseWithThrowableDefaultTag(String msg, Throwable tr) {
        verboseWithThrowable(logTag, msg, tr);
    }

    public static void warnDefaultTag(String msg) {
        warn(logTag, msg);
    }

    public static void warnWithThrowableDefaultTag(String msg, Throwable tr) {
        warnWithThrowable(logTag, msg, tr);
    }

    public static void errorDefaultTag(String msg) {
        error(logTag, msg);
    }

    public static void errorDefaultTagWithThrowable(String msg, Throwable tr) {
        error(logTag, msg, tr);
    }

    /**
     * Собирает сведения об устройстве, версии ОС, push-токене и памяти.
     */
    public static StringBuilder getDeviceInfo(Context context, String pushToken)
    {
        try
        {
            // FirebaseApp.getInstance throws IllegalStateException when the default app has not
            // been initialized; it is then initialized from the app's resource configuration
            // before the report is built.
            FirebaseApp.getInstance();
        }
        catch (IllegalStateException e)
        {
            FirebaseApp.initializeApp(context, FirebaseOptions.fromResource(context));
        }

        if (TextUtils.isEmpty(pushToken)) {
            pushToken = "unknown";
        }
        // TIME is the build time in milliseconds since the epoch, written as a raw number.
        StringBuilder deviceInfo = new StringBuilder()
                .append("Device Info:\n")
                .append("BOARD = ").append(Build.BOARD).append('\n')
                .append("BRAND = ").append(Build.BRAND).append('\n')
                .append("CPU_ABI = ").append(Build.CPU_ABI).append('\n')
                .append("DEVICE = ").append(Build.DEVICE).append('\n')
                .append("DISPLAY = ").append(Build.DISPLAY).append('\n')
                .append("FINGERPRINT = ").append(Build.FINGERPRINT).append('\n')
                .append("HOST = ").append(Build.HOST).append('\n')
                .append("ID = ").append(Build.ID).append('\n')
                .append("MANUFACTURER = ").append(Build.MANUFACTURER).append('\n')
                .append("MODEL = ").append(Build.MODEL).append('\n')
                .append("PRODUCT = ").append(Build.PRODUCT).append('\n')
                .append("TAGS = ").append(Build.TAGS).append('\n')
                .append("TIME = ").append(Build.TIME).append('\n')
                .append("TYPE = ").append(Build.TYPE).append('\n')
                .append("USER = ").append(Build.USER).append('\n')
                .append("Version RELEASE = ").append(Build.VERSION.RELEASE).append('\n')
                .append("Version SDK = ").append(Build.VERSION.SDK_INT).append('\n')
                .append("Version CODENAME = ").append(Build.VERSION.CODENAME).append('\n')
                .append("FCM push-token = ").append(pushToken).append('\n');

        String availableInternalStorage;
        // Each memory query is wrapped separately, so one failure only replaces its own value with
        // the error text and stack trace, and the report is still returned.
        try {
            availableInternalStorage = MemoryUtils.getFormattedAvailableStorage();
        } catch (Exception e) {
            availableInternalStorage = "Error while getting free internal space: " + Log.getStackTraceString(e);
        }

        String totalDeviceMemory;
        try {
            totalDeviceMemory = MemoryUtils.getFormattedTotalMemory(context);
        } catch (Exception e) {
            totalDeviceMemory = "Error while getting free internal space: " + Log.getStackTraceString(e);
        }

        String memoryReport;
        try {
            memoryReport = MemoryUtils.getMemoryReport(context);
        } catch (Exception e) {
            memoryReport = "Error while getting free internal space: " + Log.getStackTraceString(e);
        }

        deviceInfo.append("\nFree internal space size is ").append(availableInternalStorage).append("\n");

        deviceInfo.append("Total device RAM size is ").append(totalDeviceMemory).append("\n");

        deviceInfo.append(memoryReport).append("\n");

        return deviceInfo;
    }
}
