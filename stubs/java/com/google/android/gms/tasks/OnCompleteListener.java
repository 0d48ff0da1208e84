// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a task's
// completion listener.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
