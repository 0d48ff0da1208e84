// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a status code;
// i1() is its obfuscated name.
package com.google.android.gms.common.api;

public final class Status {
    private final int mStatusCode;

    public Status(final int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public int i1() {
        return getStatusCode();
    }

    @Override
    public String toString() {
        return "Status(" + mStatusCode + ")";
    }
}
