// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a finished
// task whose listeners hear its outcome later, on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TResult mResult;
    private final Exception mException;

    public Task(final TResult result, final Exception exception) {
        mResult = result;
        mException = exception;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        if (mException == null) mHandler.post(() -> listener.onSuccess(mResult));
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        if (mException != null) mHandler.post(() -> listener.onFailure(mException));
        return this;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public TResult getResult() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public Task<TResult> addOnCompleteListener(final Activity activity, final OnCompleteListener<TResult> listener) {
        mHandler.post(() -> listener.onComplete(this));
        return this;
    }
}
