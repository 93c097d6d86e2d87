package com.jaldario.crypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * <p>This class can both decrypt and encrypt strings in Java.</p>
 */
public class StringCrypter {

    /**
     * Key provider.
     */
    private KeyProvider provider;

    public StringCrypter(KeyProvider cryptProvider) {
        provider = cryptProvider;
    }

    public String encryptString(String text) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new DataOutputStream(baos).writeUTF(text);
        return encryptToHex(baos.toByteArray());
    }

    /**
     * Returns an initialized Cipher.
     *
     * @param encryptMode a valid mode from {@link Cipher}.
     * @return A suitable, initialized {@link Cipher}.
     * @throws GeneralSecurityException If Cipher creation failed.
     */
    public Cipher getCipher(int encryptMode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(provider.getAlgorithm());
        cipher.init(encryptMode, provider.getKey(), provider.getParams());
        return cipher;
    }

    /**
     * Do the cipher!
     *
     * @param mode a valid mode from {@link Cipher}.
     * @param src  The source byte[] to transform.
     * @return The transformed byte[].
     * @throws GeneralSecurityException If Encryption fails.
     * @see #encryptBytes(byte[])
     * @see #decryptBytes(byte[])
     * @see #getCipher(int)
     */
    public byte[] doCipher(int mode, byte[] src) throws GeneralSecurityException {
        return getCipher(mode).doFinal(src);
    }

    public String decryptString(String text) throws Exception {
        byte[] bytes = decryptHex(text);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        return new DataInputStream(bais).readUTF();
    }

    /**
     * Encrypts an array of bytes returning a result array of bytes.
     *
     * @param bytes The bytes to encrypt.
     * @return The encrypted bytes.
     * @throws GeneralSecurityException If Encryption fails.
     */
    public byte[] encryptBytes(byte[] bytes) throws GeneralSecurityException {
        return doCipher(Cipher.ENCRYPT_MODE, bytes);
    }

    /**
     * Decrypts the supplied hex encoded data.
     *
     * @param hex The hex string to decrypt.
     * @return The decrypted bytes.
     * @throws Exception If decoding or decryption fails.
     * @see #decryptBytes(byte[])
     */
    public byte[] decryptHex(String hex) throws Exception {
        byte[] bytes = HexCodec.decode(hex);
        return decryptBytes(bytes);
    }

    /**
     * Decrypts an array of bytes (created from {@link #encryptBytes(byte[])}) returning a result array of bytes.
     *
     * @return The decrypted bytes.
     * @throws GeneralSecurityException If Decryption fails.
     */
    public byte[] decryptBytes(byte[] bytes) throws GeneralSecurityException {
        return doCipher(Cipher.DECRYPT_MODE, bytes);
    }

    public String encryptToHex(byte[] bytes) throws GeneralSecurityException {
        return HexCodec.encode(encryptBytes(bytes));
    }
}
