package com.google.android.gms.auth;

/**
 * Stand-in for Play Services' auth failure, which can't be had here.
 */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
