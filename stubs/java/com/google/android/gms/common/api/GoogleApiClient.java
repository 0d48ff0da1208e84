// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): the older
// client, connected only while the service holds a signed-in account.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class GoogleApiClient {
    private static final String TAG = "GoogleApiClient";

    private final Context mContext;
    private boolean mConnected;

    public GoogleApiClient(final Context context) {
        mContext = context;
    }

    public void connect() {
        mConnected = GoogleSignIn.getLastSignedInAccount(mContext) != null;
        Log.i(TAG, mConnected ? "connected" : "connect failed: SIGN_IN_REQUIRED");
    }

    public void disconnect() {
        mConnected = false;
        Log.i(TAG, "disconnected");
    }

    public boolean isConnected() {
        return mConnected && GoogleSignIn.getLastSignedInAccount(mContext) != null;
    }
}
