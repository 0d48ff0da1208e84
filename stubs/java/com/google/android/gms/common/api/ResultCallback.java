// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a result
// callback.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
