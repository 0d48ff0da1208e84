// Stand-in for Google Mobile Ads' interstitial ad (an ad service that is not rebuilt). A load ends
// later, on the main looper, and fails for an empty ad unit id; a shown ad is a dialog over the
// activity, and dismissing it calls the full-screen content callback's b().
package com.google.android.gms.ads.b0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class a_2 {
    private static final String TAG = "InterstitialAd";

    private final String mAdUnitId;
    private FullScreenContentCallback mCallback;

    private a_2(final String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public static void a(final Context context, final String adUnitId, final AdRequest request, final b_2 callback) {
        Log.i(TAG, adUnitId + ": loading");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                Log.i(TAG, "failed to load: no ad unit id");
                callback.a(new LoadAdError(1, "no ad unit id"));
            } else {
                Log.i(TAG, adUnitId + ": loaded");
                callback.b(new a_2(adUnitId));
            }
        });
    }

    public void b(final FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void d(final Activity activity) {
        Log.i(TAG, mAdUnitId + ": shown");
        new AlertDialog.Builder(activity).setMessage("Ad: " + mAdUnitId).setOnDismissListener(dialog -> {
            Log.i(TAG, mAdUnitId + ": dismissed");
            if (mCallback != null) mCallback.b();
        }).show();
    }
}
