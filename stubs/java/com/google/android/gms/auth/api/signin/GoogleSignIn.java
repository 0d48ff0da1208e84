// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): the service
// holds at most one signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class GoogleSignIn {
    static GoogleSignInAccount sAccount;

    public static GoogleSignInClient getClient(final Activity activity, final GoogleSignInOptions options) {
        Log.i("GoogleSignIn", "client set up");
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(final Context context) {
        return sAccount;
    }
}
