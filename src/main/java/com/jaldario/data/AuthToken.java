/*
 * Holds two strings that are set once by the constructor and have no setters. The no-argument
 * constructor leaves both null.
 */
package com.jaldario.data;

/**
 * Body of AuthTokenPacket, sent as JSON {"token": ..., "version": ...}.
 */
public class AuthToken {
    private String token;
    private String version;

    public AuthToken() {
    }

    public AuthToken(String token, String version) {
        this.token = token;
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }
}
