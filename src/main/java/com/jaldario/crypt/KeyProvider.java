package com.jaldario.crypt;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Specifies the key and algorithm used for Cipher.init().
 */
public interface KeyProvider {

    /**
     * Returns the algorithm to be used with the cipher.
     *
     * @return The encryption algorithm.
     */
    String getAlgorithm();

    /**
     * Returns the key to be used for encryption.
     *
     * @return The encryption key.
     * @throws GeneralSecurityException If there was a security error.
     */
    Key getKey() throws GeneralSecurityException;

    /**
     * Returns optional algorithm parameters to be used with the cipher.
     *
     * @return The encryption parameters, null if not applicable.
     */
    AlgorithmParameterSpec getParams() throws GeneralSecurityException;
}
