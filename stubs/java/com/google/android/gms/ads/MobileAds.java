// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt:
// initialisation finishes later, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.a0.b_2;
import com.google.android.gms.ads.a0.c_2;

public class MobileAds {
    public static void initialize(final Context context, final c_2 listener) {
        Log.i("MobileAds", "initialize");
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
