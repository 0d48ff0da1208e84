// Stand-in for Google Mobile Ads' banner view (an ad service that is not rebuilt). A load ends
// later, on the main looper: it fails for an empty ad unit id and succeeds otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Loads make no network request and finish on the main looper, succeeding for any non-empty ad
 * unit id, unlike Google Mobile Ads, which fetches an ad and can fail for network errors or no
 * fill.
 */
public class BaseAdView extends FrameLayout {
    private static final String TAG = "AdView";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdSize mAdSize;
    private String mAdUnitId = "";
    private AdListener mAdListener;
    private boolean mLoading;

    public BaseAdView(final Context context) {
        super(context);
    }

    public void setAdSize(final AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(final String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(final AdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        Log.i(TAG, mAdUnitId + ": " + (visibility == VISIBLE ? "shown" : "hidden"));
    }

    public void loadAd(final AdRequest request) {
        Log.i(TAG, mAdUnitId + ": loading a " + mAdSize + " banner");
        mLoading = true;
        mHandler.post(() -> {
            mLoading = false;
            if (mAdUnitId.isEmpty()) {
                Log.i(TAG, "banner failed to load: no ad unit id");
                if (mAdListener != null) mAdListener.onAdFailedToLoad(new LoadAdError(1, "no ad unit id"));
            } else {
                Log.i(TAG, mAdUnitId + ": banner loaded");
                if (mAdListener != null) mAdListener.onAdLoaded();
            }
        });
    }

    public boolean b() {
        return mLoading;
    }

    public void a() {
        Log.i(TAG, mAdUnitId + ": destroyed");
        mHandler.removeCallbacksAndMessages(null);
        mLoading = false;
    }

    public void d() {
        Log.i(TAG, mAdUnitId + ": paused");
    }

    public void e() {
        Log.i(TAG, mAdUnitId + ": resumed");
    }
}
