// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a result that
// its callback receives later, on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    private final R mResult;

    public PendingResult(final R result) {
        mResult = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(mResult));
    }
}
