/*
 * Drives HakosuteActivity under Robolectric and checks what each request leads to: an ad dialog,
 * the Gamefeat wall, the recommend page or the task sent back for each wall-ad spot, a banner
 * reload, an intent per SNS type, and the key and GL view setup. Each test first calls start with
 * a locale, because the Japanese and US runs take different ad paths. setUp and tearDown reset
 * NativeGame, the default locale and GameHelperWrapper so that no state carries from one test to
 * the next. Dialogs are read through shownDialog, which idles the main looper first so that posted
 * work has already run.
 */
package com.lannetix.rykit.hakosute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.lannetix.rykit.nativegame.NativeGame;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older activity's ads, sharing, pages and keys.
 */
@RunWith(RobolectricTestRunner.class)
public class HakosuteActivityTest {
	/**
	 * Captured when the test instance is built, before any test changes it, so that tearDown can
	 * restore it. Otherwise a test that sets Locale.JAPAN would send later tests down the Japanese
	 * path.
	 */
	private final Locale locale = Locale.getDefault();
	private HakosuteActivity activity;
	/**
	 * Reads the intents the activity started and whether it moved its task to the back.
	 */
	private ShadowActivity shadow;

	@Before
	public void setUp() {
		// NativeGame's fields are static, so notices and records from an earlier test would
		// otherwise stay visible.
		NativeGame.reset();
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		// GameHelperWrapper is reached through a static get, so it is destroyed here to keep one
		// test's helper and sign-in state out of the next.
		GameHelperWrapper.destroy();
	}

	private void start(final Locale language) {
		// Set before the activity is built, so it is already in force when the activity is created
		// and started.
		Locale.setDefault(language);
		// setup takes the activity through create, start and resume, so the ads and Gamefeat are
		// set up before the test's first request.
		activity = Robolectric.buildActivity(HakosuteActivity.class).setup().get();
		shadow = shadowOf(activity);
	}

	/**
	 * Returns null when no dialog was ever shown or the latest one is no longer showing, which
	 * lets tests assert that nothing is on screen.
	 */
	private static AlertDialog shownDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static String message(final AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private String recommendUrl() {
		return activity.getString(R.string.recommend_market_url);
	}

	/**
	 * Spot 0's first request shows its loaded ad. The second request falls back to the recommend
	 * page, so there is still one dialog, and the only started intent carries
	 * recommend_market_url.
	 */
	@Test
	public void wallSpotShowsTheButtonAdElseTheRecommendPage() {
		start(Locale.US);
		activity.requestShowWallAd(0);
		// The shown ad is no longer loaded and its reload has not ended yet.
		activity.requestShowWallAd(0);
		assertEquals("Ad: YOUR_INTERSTITIAL_AD_UNIT_ID_0", message(shownDialog()));
		// One shown dialog for the two requests proves that the second request did not show an ad.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(recommendUrl(), shadow.getNextStartedActivity().getDataString());
		shownDialog().dismiss();
		// Spot 0 is not the exit spot, so dismissing its ad must leave the task in front.
		assertFalse(shadow.isTaskMovedToBack());
	}

	/**
	 * Under Locale.JAPAN, spot 0 shows the Gamefeat wall in place of an interstitial and starts no
	 * activity.
	 */
	@Test
	public void japaneseWallSpotShowsGamefeat() {
		start(Locale.JAPAN);
		activity.requestShowWallAd(0);
		assertEquals("Gamefeat offer wall", message(shownDialog()));
		assertNull(shadow.getNextStartedActivity());
	}

	/**
	 * Spots 1 and 2 show their own interstitials. Unlike spot 0, a second spot 1 request with no
	 * loaded ad starts nothing.
	 */
	@Test
	public void autoSpotsShowTheirAdOrNothing() {
		start(Locale.US);
		activity.requestShowWallAd(1);
		activity.requestShowWallAd(1);
		assertEquals("Ad: YOUR_INTERSTITIAL_AD_UNIT_ID_1", message(shownDialog()));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		shownDialog().dismiss();
		activity.requestShowWallAd(2);
		assertEquals("Ad: YOUR_INTERSTITIAL_AD_UNIT_ID_2", message(shownDialog()));
		shownDialog().dismiss();
		assertNull(shadow.getNextStartedActivity());
		assertFalse(shadow.isTaskMovedToBack());
	}

	/**
	 * Spot 3 is the exit spot. The task moves back only after its ad is dismissed and the looper
	 * has run the dismiss handling, not while the ad is showing.
	 */
	@Test
	public void exitSpotClosingTheAdSendsTheAppBack() {
		start(Locale.US);
		activity.requestShowWallAd(3);
		final AlertDialog ad = shownDialog();
		assertEquals("Ad: YOUR_INTERSTITIAL_AD_UNIT_ID_3", message(ad));
		assertFalse(shadow.isTaskMovedToBack());
		ad.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadow.isTaskMovedToBack());
	}

	/**
	 * On the second spot 3 request no ad is loaded, so the recommend page opens and the app stays
	 * in front.
	 */
	@Test
	public void exitSpotWithNoAdOpensTheRecommendPage() {
		start(Locale.US);
		activity.requestShowWallAd(3);
		activity.requestShowWallAd(3);
		assertEquals(recommendUrl(), shadow.getNextStartedActivity().getDataString());
		assertFalse(shadow.isTaskMovedToBack());
	}

	/**
	 * The negative button of the Japanese exit popup keeps the app in front. Only the positive
	 * button sends the task back, and each check is made after the looper has idled.
	 */
	@Test
	public void japaneseExitPopupFinishesOnlyOnFinish() {
		start(Locale.JAPAN);
		activity.requestShowWallAd(3);
		shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadow.isTaskMovedToBack());
		activity.requestShowWallAd(3);
		shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadow.isTaskMovedToBack());
	}

	/**
	 * The activity is built with create only, so it is never started. The exit request then shows
	 * no popup and moves the task back at once.
	 */
	@Test
	public void japaneseExitPopupViewErrorFinishes() {
		Locale.setDefault(Locale.JAPAN);
		// Not started, so Gamefeat was never activated for it.
		activity = Robolectric.buildActivity(HakosuteActivity.class).create().get();
		activity.requestShowWallAd(3);
		assertNull(shownDialog());
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void bannerRequestReusesTheBannerAndLoadsAgain() {
		start(Locale.US);
		final AdView banner = LaunchTest.findBanner(activity);
		// The banner is hidden and the log cleared so that only the request's effects are checked
		// afterwards.
		banner.setVisibility(View.INVISIBLE);
		ShadowLog.clear();
		activity.requestShowBannerAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
		final ViewGroup content = activity.findViewById(android.R.id.content);
		// Two children in the content view means the request reused the existing AdView and did
		// not add a second one.
		assertEquals(2, content.getChildCount());
		// The second AdView line logged after the clear is expected to be the SMART_BANNER load of
		// the banner unit.
		assertEquals("YOUR_BANNER_AD_UNIT_ID: loading a SMART_BANNER banner", ShadowLog.getLogsForTag("AdView").get(1).msg);
	}

	@Test
	public void snsTypesSendOrOpenTheMarket() {
		start(Locale.US);
		// Twitter and LINE are installed, so types 1 and 3 go to those apps. Facebook is not
		// installed, so type 2 opens its market page.
		NativeSide.install(activity, D.APP_PACKAGE_TWITTER);
		NativeSide.install(activity, D.APP_PACKAGE_LINE);
		activity.requestSendSnsMsg(0, "Hi");
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("Hi", intent.getStringExtra(Intent.EXTRA_TEXT));
		activity.requestSendSnsMsg(1, "Hi");
		intent = shadow.getNextStartedActivity();
		assertEquals(D.APP_PACKAGE_TWITTER, intent.getPackage());
		assertEquals("Hi", intent.getStringExtra(Intent.EXTRA_TEXT));
		activity.requestSendSnsMsg(2, "Hi");
		assertEquals("market://details?id=com.facebook.katana", shadow.getNextStartedActivity().getDataString());
		activity.requestSendSnsMsg(3, "Hi");
		assertEquals("line://msg/text/Hi", shadow.getNextStartedActivity().getDataString());
		// The message contains '#', '?', '%' and '/'. If these were not escaped, they would start
		// a fragment or query or split the path, so getting the whole message back as the last
		// path segment shows that the message is encoded into the line URI.
		activity.requestSendSnsMsg(3, "Hi #1? 50%/day");
		assertEquals("Hi #1? 50%/day", shadow.getNextStartedActivity().getData().getLastPathSegment());
		// Type 4 is not an SNS type the activity knows, so nothing is started.
		activity.requestSendSnsMsg(4, "Hi");
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void webReviewAndFinish() {
		start(Locale.US);
		activity.requestWeb("https://example.com/b");
		assertEquals("https://example.com/b", shadow.getNextStartedActivity().getDataString());
		activity.requestReview();
		assertEquals(activity.getString(R.string.market_url), shadow.getNextStartedActivity().getDataString());
		// requestFinish moves the task back but does not finish the activity.
		activity.requestFinish();
		assertTrue(shadow.isTaskMovedToBack());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void keysAndTheGlView() {
		start(Locale.US);
		final View view = activity.getGLSurfaceView();
		// The GL view starts in low-profile mode. A Back key-up puts the flag back after the test
		// clears it.
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, view.getSystemUiVisibility());
		view.setSystemUiVisibility(0);
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, view.getSystemUiVisibility());
		// The repeat event is consumed by the activity. Only the first press, with repeat count 0,
		// reaches the view's listener.
		assertEquals(List.of(0), NativeSide.heldBackReaching(activity, view));
		// The EGL config sizes are read by reflection and expected to be 8-bit red, green and
		// blue, with no alpha, a 16-bit depth buffer and no stencil. Each assertion carries the
		// field name, so a failure names the size that differs.
		final Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		for (String[] size : new String[][] {{"mRedSize", "8"}, {"mGreenSize", "8"}, {"mBlueSize", "8"}, {"mAlphaSize", "0"}, {"mDepthSize", "16"}, {"mStencilSize", "0"}}) {
			assertEquals(size[0], Integer.parseInt(size[1]), (int)ReflectionHelpers.getField(chooser, size[0]));
		}
	}
}
