/*
 * When b() is called, clears the stored interstitial for its unit and at once requests a new one,
 * using the helper, unit id and activity of the load callback. The entry must be cleared first,
 * because loadInterstitial returns early while an entry is present.
 */
package com.lannetix.rykit.hakosute;

import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialDismissCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    InterstitialDismissCallback(final InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void b() {
        this.loadCallback.helper.m_adFulls.put(this.loadCallback.adUnitId, null);
        loadCallback.helper.loadInterstitial(loadCallback.activity, loadCallback.adUnitId);
    }
}
