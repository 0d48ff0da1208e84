// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a task's
// failure listener.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
