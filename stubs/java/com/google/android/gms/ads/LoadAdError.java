// Stand-in for Google Mobile Ads' load error (an ad service that is not rebuilt).
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int mCode;
    private final String mMessage;

    public LoadAdError(final int code, final String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage + "(" + mCode + ")";
    }
}
