package com.jaldario.crypt;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * a simple key provider using an empty password.
 * <p>
 * Obviously not to be used though for sensitive data.
 * </p>
 */
public class DefaultDesKeyProvider implements KeyProvider {

    /**
     * Empty password
     */
    static final String EMPTY_PASSWORD = "";

    /**
     * The key.
     */
    private Key key;

    /**
     * Returns the key to be used for encryption.
     *
     * @throws GeneralSecurityException If creating the key failed.
     */
    @Override
    public Key getKey() throws GeneralSecurityException {
        if (null == key) {

            byte[] bytes;

            try {
                bytes = EMPTY_PASSWORD.getBytes("");
            } catch (UnsupportedEncodingException ex) {
                bytes = EMPTY_PASSWORD.getBytes();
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

    @Override
    public String getAlgorithm() {
        return "DES";
    }

    @Override
    public AlgorithmParameterSpec getParams() {
        return null;
    }
}
