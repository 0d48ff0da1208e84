// Stand-in for Google Mobile Ads' banner view (an ad service that is not rebuilt), with the names
// that the older callers use.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(final Context context) {
        super(context);
    }

    public void destroy() {
        a();
    }

    public void pause() {
        d();
    }

    public void resume() {
        e();
    }
}
