// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a task's
// success listener.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
