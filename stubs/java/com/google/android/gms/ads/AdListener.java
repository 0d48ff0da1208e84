// Stand-in for Google Mobile Ads' ad listener (an ad service that is not rebuilt): the events that
// the project overrides, empty.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void M() {
    }

    public void f() {
    }

    public void m() {
    }

    public void q() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(final LoadAdError error) {
    }

    public void onAdFailedToLoad(final int errorCode) {
    }

    public void onAdClosed() {
    }
}
