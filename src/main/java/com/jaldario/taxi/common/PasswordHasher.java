/*
 * Turns a password, encoded with the platform default charset, into the lowercase hex text of the
 * digest from FileUtils.md5. Returns an empty string if NoSuchAlgorithmException occurs.
 */
package com.jaldario.taxi.common;

import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import app.format.FileUtils;

import com.jaldario.log.LogWriter;

public class PasswordHasher {
    public static String hashPassword(String password){
        String result="";
        try {
            byte[] hash = FileUtils.md5(password.getBytes());

            Formatter formatter = new Formatter();
            for (byte b : hash) {
                // %02x prints each byte as two hex digits and treats negatives as unsigned: byte
                // -1 becomes "ff" and byte 10 becomes "0a".
                formatter.format("%02x", b);
            }
            result = formatter.toString();
            formatter.close();
        } catch (NoSuchAlgorithmException e){
            LogWriter.errorDefaultTagWithThrowable("can't get hash",e);
        }
        return result;
    }
}
