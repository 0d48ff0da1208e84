// Stand-in for Google Mobile Ads' banner sizes (an ad service that is not rebuilt).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize("BANNER 320x50");
    public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize("MEDIUM_RECTANGLE 300x250");

    private final String mName;

    private AdSize(final String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
