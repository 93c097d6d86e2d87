/*
 * Computes a salted SHA-256 digest of a file's contents and returns it as hex text. The public
 * hashFile opens the file, passes the stream through computeHash to digestStream, and closes it
 * afterwards; any failure comes back as a message string rather than an exception.
 */
package com.jaldario.crypt;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {

    /**
     * Callers must compare the result against expected hex, since error messages share the same
     * String return type.
     */
    public static synchronized String hashFile(String path, byte[] salt) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            return computeHash(is, salt);
        } catch (FileNotFoundException e) {
            return "File not found";
        } catch (IOException e) {
            return "File read error";
        } catch (NoSuchAlgorithmException e) {
            return e.toString();
        } finally {
            // The stream stays null when opening the file failed, so there is nothing to close
            // then.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String computeHash(InputStream is, byte[] salt) throws IOException, NoSuchAlgorithmException {
        return HexCodec.encode(digestStream(is, salt));
    }

    // The salt is fed into the digest before every chunk read.
    private static byte[] digestStream(InputStream is, byte[] salt) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = new byte[1048576];
        int read;
        // An empty file ends the loop at once, so the salt is never added and the result equals
        // the plain SHA-256 of no input.
        while ((read = is.read(bytes)) != -1) {
            digest.update(salt);
            digest.update(bytes, 0, read);
        }

        return digest.digest();
    }
}
