package com.jaldario.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Server IPs, ports, token and passwords are kept in prefs through this (jobs 1-3, 28, 30). */
public class StringCrypterTest {

    @Test
    public void defaultKeyRoundTrip() throws Exception {
        StringCrypter crypter = new StringCrypter(new DefaultDesKeyProvider());
        String hex = crypter.encryptString("10.0.0.1");
        assertNotEquals("10.0.0.1", hex);
        assertEquals("10.0.0.1", new StringCrypter(new DefaultDesKeyProvider()).decryptString(hex));
    }
}
