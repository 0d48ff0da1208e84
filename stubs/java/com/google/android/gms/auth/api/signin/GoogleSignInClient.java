// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt):
// getSignInIntent() is the service's sign-in screen, which a user (a run or a test) answers with
// RESULT_OK and the chosen account's name in the data's "authAccount" extra, or with a cancel;
// silentSignIn() signs in with the account the service holds, and fails without one.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private static final String TAG = "GoogleSignIn";

    public Intent getSignInIntent() {
        Log.i(TAG, "sign-in screen requested");
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        final GoogleSignInAccount account = GoogleSignIn.sAccount;
        Log.i(TAG, "silent sign-in: " + (account != null ? account : "SIGN_IN_REQUIRED"));
        return new Task<>(account, account != null ? null : new IllegalStateException("SIGN_IN_REQUIRED(4)"));
    }

    public void signOut() {
        Log.i(TAG, "signed out");
        GoogleSignIn.sAccount = null;
    }
}
