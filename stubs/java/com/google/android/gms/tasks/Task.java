// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a finished
// task whose listeners hear its outcome later, on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.g.d_2;
import c.c.b.a.g.h;

public class Task<TResult> extends h<TResult> {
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

    @Override
    public boolean p() {
        return mException == null;
    }

    @Override
    public TResult m() {
        return mResult;
    }

    @Override
    public Exception l() {
        return mException;
    }

    @Override
    public h<TResult> b(final Activity activity, final d_2<TResult> listener) {
        mHandler.post(() -> listener.a(this));
        return this;
    }
}
