// Stand-in for Google Mobile Ads' interstitial load callback (an ad service that is not rebuilt).
package com.google.android.gms.ads.b0;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void a(final LoadAdError error) {
    }

    public void b(final a_2 interstitialAd) {
    }
}
