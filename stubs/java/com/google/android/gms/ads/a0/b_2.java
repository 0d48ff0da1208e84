// Stand-in for Google Mobile Ads' initialisation status (an ad service that is not rebuilt).
package com.google.android.gms.ads.a0;

public class b_2 {
}
