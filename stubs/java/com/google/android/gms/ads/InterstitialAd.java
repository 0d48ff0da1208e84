// Stand-in for Google Mobile Ads' older interstitial ad (an ad service that is not rebuilt). A load
// ends later, on the main looper, and fails for an empty ad unit id; a shown ad is a dialog whose
// dismissal calls onAdClosed(), and it is no longer loaded.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private final Context mContext;
    private String mAdUnitId = "";
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(final Context context) {
        mContext = context;
    }

    public void setAdUnitId(final String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(final AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(final AdRequest request) {
        Log.i(TAG, mAdUnitId + ": loading");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdUnitId.isEmpty()) {
                Log.i(TAG, "failed to load: no ad unit id");
                if (mAdListener != null) mAdListener.onAdFailedToLoad(1);
            } else {
                Log.i(TAG, mAdUnitId + ": loaded");
                mLoaded = true;
                if (mAdListener != null) mAdListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        Log.i(TAG, mAdUnitId + ": shown");
        mLoaded = false;
        new AlertDialog.Builder(mContext).setMessage("Ad: " + mAdUnitId).setOnDismissListener(dialog -> {
            Log.i(TAG, mAdUnitId + ": closed");
            if (mAdListener != null) mAdListener.onAdClosed();
        }).show();
    }
}
