package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Play Services' token fetch, which can't be had here: the token is the one Android's
 * AccountManager holds for the Google account and the scope.
 */
public final class GoogleAuthUtil {
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        String token;
        try {
            token = AccountManager.get(context).blockingGetAuthToken(
                    new Account(accountName, GOOGLE_ACCOUNT_TYPE), scope, true);
        } catch (OperationCanceledException | AuthenticatorException e) {
            throw new GoogleAuthException(e.getMessage());
        }
        if (token == null) {
            throw new GoogleAuthException("No token for " + accountName + " and " + scope);
        }
        return token;
    }
}
