package com.jaldario.crypt;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * A DES key provider built from a password.
 */
public class PasswordDesKeyProvider implements KeyProvider {

    /**
     * The key.
     */
    private Key key;
    private String password;

    public PasswordDesKeyProvider(String password) {

        if (password.length() < 8) {
            password += DefaultDesKeyProvider.EMPTY_PASSWORD;
        }

        this.password = password;
    }

    /**
     * Returns the key to be used for encryption, a DES key built from the first eight UTF-8 bytes of the password,
     * zero-padded when it is shorter.
     *
     * @return The encryption key.
     * @throws GeneralSecurityException If there was a security error.
     */
    @Override
    public Key getKey() throws GeneralSecurityException {

        if (null == key) {

            byte[] bytes;

            try {
                bytes = password.getBytes("UTF-8");
            } catch (UnsupportedEncodingException ex) {
                bytes = password.getBytes();
            }

            // construct a keyspec from the array of bytes.
            DESKeySpec spec = new DESKeySpec(java.util.Arrays.copyOf(bytes, DESKeySpec.DES_KEY_LEN));
            SecretKeyFactory factory = null;

            // create a cryptographic key for use with the factory.
            factory = SecretKeyFactory.getInstance("DES");
            key = factory.generateSecret(spec);
        }
        return key;
    }

    /**
     * @return null, no special algorithm parameters to return.
     */
    @Override
    public AlgorithmParameterSpec getParams() {
        return null;
    }

    @Override
    public String getAlgorithm() {
        return "DES";
    }
}
