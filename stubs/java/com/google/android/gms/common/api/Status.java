// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a status code.
package com.google.android.gms.common.api;

public final class Status {
    private final int mStatusCode;

    public Status(final int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String toString() {
        return "Status(" + mStatusCode + ")";
    }
}
