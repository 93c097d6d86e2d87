/*
 * Static helpers for reading, writing, copying, comparing, deleting, hashing and gzip-compressing
 * files, streams and byte arrays, with text encoded as UTF-8. Most methods open a resource and do
 * their work in a try block that stores any IOException in firstException. They then pass it to
 * close in finally, so the first failure is rethrown instead of a later close failure.
 * readTextFile builds on readTextStream, writeTextFile on writeString, readBytes on readStream,
 * and copyRecursively on copyFile. No state is kept between calls.
 */
package app.format;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtils
{

    /**
     * Equals the 16-byte length of an MD5 digest, which is the size of the array md5 returns.
     */
    public final static int digestLength = 16;

    /**
     * Reads line by line and appends "\n" after every line, so "\r\n" and "\r" terminators become
     * "\n", a last line without a terminator gains one, and empty input gives "". Closing the
     * reader in finally also closes the caller's fis.
     */
    public static String readTextStream(FileInputStream fis) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(fis, "UTF8"));
        IOException firstException = null;
        String line;
        StringBuilder out = new StringBuilder();
        try {
            while ((line = in.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            return out.toString();
        } catch (IOException e) {
            firstException = e;
            throw e;
        } finally {
            close(in, firstException);
        }
    }

    /**
     * Hashes the whole array in one update and returns the 16-byte MD5 digest;
     * NoSuchAlgorithmException propagates if the platform has no MD5 provider.
     */
    public static byte[] md5(byte[] bytes) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(bytes);
        return digest.digest();
    }


    /**
     * Creates the file or truncates it, then writes text as UTF-8. writeString already closes this
     * stream through its writer, so the close here is a second close, which Closeable defines as
     * having no effect.
     */
    public static void writeTextFile(File file, String text) throws IOException {
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        IOException firstException = null;
        try {
            writeString(fileOutputStream, text);
            return;
        } catch (IOException e) {
            firstException = e;
            throw e;
        } finally {
            close(fileOutputStream, firstException);
        }
    }


    public static void copyFile(File sourceFile, File destinationFile)
            throws IOException {
        // Opening a FileOutputStream below truncates any existing content, and transferFrom then
        // writes source.size() bytes starting at position 0.
        if (!destinationFile.exists()) {
            destinationFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destinationFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        }
        finally {
            // Close failures are ignored here through closeQuietly, unlike in the other methods;
            // exceptions from opening or transferring still propagate.
            if (source != null) {
                closeQuietly(source);
            }
            if (destination != null) {
                closeQuietly(destination);
            }
        }
    }


    /**
     * Compresses the whole array into an in-memory GZIP stream, with the input length used only as
     * the starting buffer size. Closing the GZIPOutputStream writes the last deflate data and the
     * trailer, so toByteArray has to run after close or the output would be cut short.
     */
    public static byte[] gzip(byte[] bytes) throws IOException {
        final ByteArrayOutputStream compressedBytesStream = new ByteArrayOutputStream(bytes.length);

        final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(compressedBytesStream);
        IOException firstException = null;
        try {
            gzipOutputStream.write(bytes);
        } catch (IOException e) {
            firstException = e;
            throw e;
        } finally {
            close(gzipOutputStream, firstException);
        }

        return compressedBytesStream.toByteArray();
    }


    /**
     * Works depth-first, deleting children before their directory because File.delete fails on a
     * non-empty directory. listFiles returns null on an I/O error, and then only the directory
     * itself is tried. Results of delete are not checked.
     */
    static public void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            final File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File child : fileList) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }


    /**
     * Compares the two files byte by byte. It returns false at the first position where the reads
     * differ, including when one file ends (-1) before the other. It returns true when both reach
     * -1 together, so two empty files are equal. The nested try blocks close both streams and
     * carry forward the first IOException.
     */
    public static boolean filesEqual(File file1, File file2)
            throws IOException {
        final InputStream fileIs1 = new BufferedInputStream(new FileInputStream(file1));
        IOException firstException = null;
        try {
            final InputStream fileIs2 = new BufferedInputStream(new FileInputStream(file2));
            try {
                int b;
                while (true) {
                    b = fileIs1.read();
                    if (b != fileIs2.read()) return false;
                    if (b == -1) return true;
                }
            } catch (IOException e) {
                firstException = e;
                throw e;
            } finally {
                close(fileIs2, firstException);
            }
        } catch (IOException e) {
            // An exception already recorded by the inner block stays first, so the outer close
            // cannot replace it with a later one.
            if (firstException == null) {
                firstException = e;
            }
            throw e;
        } finally {
            close(fileIs1, firstException);
        }
    }


    /**
     * Loads the entire file into memory through readStream, which already closes the stream via
     * its buffer; the close here then has no effect.
     */
    public static byte[] readBytes(File file) throws IOException {
        FileInputStream inputStream = new FileInputStream(file);
        IOException firstException = null;
        try {
            return readStream(inputStream);
        } catch (IOException e) {
            firstException = e;
            throw e;
        } finally {
            close(inputStream, firstException);
        }
    }


    /**
     * Writes the arrays in argument order as one concatenated file and replaces any existing
     * content; with no arrays the file is left empty.
     */
    public static void writeBytes(File file, byte[]... bytesArray)
            throws IOException {
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        IOException firstException = null;
        try {
            for (byte[] bytes : bytesArray) {
                fileOutputStream.write(bytes);
            }
        } catch (IOException e) {
            firstException = e;
            throw e;
        } finally {
            close(fileOutputStream, firstException);
        }
    }


    /**
     * Copies the stream one byte at a time through a buffer until read gives -1, then returns all
     * bytes read. Closing the buffered wrapper also closes the caller's stream, so it can't be
     * reused afterwards.
     */
    public static byte[] readStream(InputStream stream) throws IOException {
        final InputStream bufferedStream = new BufferedInputStream(stream);
        IOException firstException = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                int b;
                while ((b = bufferedStream.read()) != -1) {
                    outputStream.write(b);
                }
                return outputStream.toByteArray();
            } catch (IOException e) {
                firstException = e;
                throw e;
            } finally {
                close(outputStream, firstException);
            }
        } catch (IOException e) {
            if (firstException == null) {
                firstException = e;
            }
            throw e;
        } finally {
            close(bufferedStream, firstException);
        }
    }


    /**
     * Reverses gzip. GZIPInputStream's constructor reads the header at once, so input that is not
     * GZIP fails with an IOException before the try block. Decompressed bytes are then gathered
     * one at a time until -1.
     */
    public static byte[] gunzip(byte[] bytes) throws IOException {
        final ByteArrayInputStream compressedBytesStream = new ByteArrayInputStream(bytes);

        final InputStream gzipInputStream = new GZIPInputStream(compressedBytesStream);
        IOException firstException = null;
        try {
            final ByteArrayOutputStream decompressedBytesStream = new ByteArrayOutputStream();
            try {
                int b;
                while ((b = gzipInputStream.read()) != -1) {
                    decompressedBytesStream.write(b);
                }
                return decompressedBytesStream.toByteArray();
            } catch (IOException e) {
                firstException = e;
                throw e;
            } finally {
                close(decompressedBytesStream, firstException);
            }
        } catch (IOException e) {
            if (firstException == null) {
                firstException = e;
            }
            throw e;
        } finally {
            close(gzipInputStream, firstException);
        }
    }


    /**
     * Closing the buffered UTF-8 writer in finally flushes the buffered text and also closes
     * fileOutputStream, so the caller cannot write to that stream afterwards.
     */
    public static void writeString(FileOutputStream fileOutputStream, String text) throws IOException {
        Writer sourceOutCode = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF8"));
        IOException firstException = null;
        try {
            sourceOutCode.append(text);
        } catch (IOException e) {
            firstException = e;
            throw e;
        } finally {
            close(sourceOutCode, firstException);
        }
    }

    /**
     * Closes the given resource. An exception already thrown by the caller is rethrown
     * in preference to one raised while closing.
     */
    private static void close(Closeable closeable, IOException firstException) throws IOException {
        IOException closeException = null;
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                closeException = e;
            }
        }
        if (firstException != null) {
            throw firstException;
        }
        // When both the body and close fail, closeException is dropped and not attached to the
        // first exception.
        if (closeException != null) {
            throw closeException;
        }
    }

    /**
     * Mirrors a tree. Directories are created together with their parents and walked entry by
     * entry, and an existing destination directory is reused. Files are copied with copyFile after
     * their parent directory exists, which overwrites existing files. A source that does not exist
     * is not a directory, so it takes the file branch and copyFile fails when opening it.
     */
    public static void copyRecursively(File source, File destination)
            throws IOException {
        if (source.isDirectory()) {
            if (!destination.exists() && !destination.mkdirs()) {
                throw new IOException("Can't create directory " + destination.getAbsolutePath());
            }
            final String files[] = source.list();
            // list returns null on an I/O error, which is reported instead of being treated as an
            // empty directory.
            if (files == null) {
                throw new IOException("Can't list directory " + source.getAbsolutePath());
            }
            for (int i = 0; i < files.length; i++) {
                final File fileSrc = new File(source, files[i]);
                final File fileDest = new File(destination, files[i]);
                copyRecursively(fileSrc, fileDest);
            }
        } else {
            File directory = destination.getParentFile();
            if (directory != null && !directory.exists() && !directory.mkdirs()) {
                throw new IOException("Can't create directory " + directory.getAbsolutePath());
            }
            copyFile(source, destination);
        }
    }


    /**
     * Delegates to readTextStream, which closes the stream itself; the second close here has no
     * effect.
     */
    public static String readTextFile(File file) throws IOException {
        FileInputStream inStream = new FileInputStream(file);
        IOException firstException = null;
        try {
            return readTextStream(inStream);
        } catch (IOException e) {
            firstException = e;
            throw e;
        } finally {
            close(inStream, firstException);
        }
    }


    /**
     * Creates or truncates the file, then copies in 2048-byte chunks until read reports end of
     * stream. The outer finally closes the caller's stream in every case, even when opening the
     * file fails, and the first IOException takes precedence over close failures.
     */
    public static void copyStreamToFile(File file, InputStream in)
            throws IOException {
        IOException firstException = null;
        try {
            final FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[2048];
                for (; ; ) {
                    int length = in.read(buffer);
                    if (length <= -1) {
                        break;
                    }
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                firstException = e;
                throw e;
            } finally {
                close(out, firstException);
            }
        } catch (IOException e) {
            if (firstException == null) {
                firstException = e;
            }
            throw e;
        } finally {
            close(in, firstException);
        }
    }


    public static void moveFile(File from, File to) throws IOException {
        // File.renameTo reports failure only through its return value, which is turned into an
        // IOException here; whether it can move across file systems depends on the platform.
        if (!from.renameTo(to)) {
            throw new IOException("Couldn't rename file from "
                    + from.getAbsolutePath() + " to " + to.getAbsolutePath());
        }
    }

    /**
     * Returns true only if close completed. A null argument and a swallowed IOException both give
     * false.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

}
