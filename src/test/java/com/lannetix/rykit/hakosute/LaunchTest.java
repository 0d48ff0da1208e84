/*
 * Starts each activity under Robolectric and checks the state it is left in. For MyAppActivity
 * that is the immersive full-screen window, the cache directory handed to NativeGame, the hidden
 * banner and the first interstitial notices. For HakosuteActivity it is a visible bottom banner,
 * four loaded interstitials and Gamefeat activated with its popup. tearDown clears the held
 * sign-in account and the GameHelperWrapper so that neither reaches the next test, and findBanner
 * is reused by the other test classes.
 */
package com.lannetix.rykit.hakosute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.lannetix.rykit.nativegame.NativeGame;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of each activity. Also the README's start commands: run alone with
 * -Drobolectric.logging=stdout, each prints what its start did.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() {
		NativeGame.reset();
	}

	@After
	public void tearDown() {
		// The account is held by the sign-in service, not by the activity, so it is cleared
		// through a client built from nulls.
		GoogleSignIn.getClient(null, null).signOut();
		GameHelperWrapper.destroy();
	}

	@Test
	public void myAppActivityStarts() {
		final MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();

		final int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		assertEquals(hidden, activity.getWindow().getDecorView().getSystemUiVisibility());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNotNull(activity.getGLSurfaceView());
		assertEquals(activity.getExternalCacheDir().getPath(), NativeGame.externalCacheDir);
		final AdView banner = findBanner(activity);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// At start, the native side gets exactly these two notices, in this order: one for the
		// result interstitial and one for the failed interstitial, each with 0.
		assertEquals(Arrays.asList("0 " + D.GOOGLE_AD_FULL_RESULT, "0 " + D.GOOGLE_AD_FULL_FAILED), NativeGame.adNotices);
		assertTrue(NativeSide.logged("FirebaseAnalytics").contains("instance handed out"));
		assertTrue(NativeSide.logged("GoogleSignIn").contains("client set up"));
	}

	@Test
	public void hakosuteActivityStarts() {
		// The service already holds an account, but the helper does not connect on start.
		Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent().putExtra("authAccount", "player@example.com"));
		final HakosuteActivity activity = Robolectric.buildActivity(HakosuteActivity.class).setup().get();

		// isSignedIn reports the API client's connection. Nothing has connected it at start, even
		// though an account is held.
		assertFalse(GameHelperWrapper.get().isSignedIn());
		final AdView banner = findBanner(activity);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Bottom and centre gravity places the banner at the bottom of the screen, across its
		// middle.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams)banner.getLayoutParams()).gravity);
		assertTrue(NativeSide.logged("AdView").contains("YOUR_BANNER_AD_UNIT_ID: banner loaded"));
		// Interstitials 0 to 3 must all be loaded at start, because the wall-spot tests rely on
		// the first request finding an ad.
		for (int i = 0; i < 4; i++) assertTrue(NativeSide.logged("InterstitialAd").contains("YOUR_INTERSTITIAL_AD_UNIT_ID_" + i + ": loaded"));
		assertTrue(NativeSide.logged("GameFeat").contains("activateGF(custom false, icon false, popup true)"));
	}

	/**
	 * Checks only the direct children of the content view and returns the first AdView found, or
	 * null when there is none.
	 */
	static AdView findBanner(final android.app.Activity activity) {
		final android.view.ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) return (AdView)content.getChildAt(i);
		}
		return null;
	}
}
