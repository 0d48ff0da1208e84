// Stand-in for Google Mobile Ads' full-screen content callback (an ad service that is not
// rebuilt): b() is called when a shown ad is dismissed.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void b() {
    }
}
