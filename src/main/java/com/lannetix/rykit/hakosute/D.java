/*
 * Package-wide constants: package names of other apps, a debug switch, test device identifiers,
 * and the AdMob app and ad unit identifiers. MyAppActivity maps ad spot names to the unit
 * identifiers and uses them to create and preload ads.
 */
package com.lannetix.rykit.hakosute;

public final class D
{
	static final String APP_PACKAGE_SIMILAR = "com.lannetix.rykit.hakolulo";
	static final String APP_PACKAGE_FACEBOOK = "com.facebook.katana";
	static final String APP_PACKAGE_LINE = "jp.naver.line.android";
	static final String APP_PACKAGE_TWITTER = "com.twitter.android";
	
	static final boolean DEBUG = false;

	static final String GOOGLE_AD_TEST_DEV_NEXUS7 = "YOUR_TEST_DEVICE_ID_1";
	static final String GOOGLE_AD_TEST_DEV_NOVALITE3 = "YOUR_TEST_DEVICE_ID_2";
	
    static final String GOOGLE_AD_APP = "YOUR_ADMOB_APP_ID";
    static final String GOOGLE_AD_BANNER_BOTTOM = "YOUR_BANNER_BOTTOM_AD_UNIT_ID";
    static final String GOOGLE_AD_FULL_RESULT = "YOUR_FULL_RESULT_AD_UNIT_ID";
    static final String GOOGLE_AD_FULL_FAILED = "YOUR_FULL_FAILED_AD_UNIT_ID";
}
