package com.lannetix.rykit.hakosute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.lannetix.rykit.nativegame.NativeGame;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * MyAppActivity's calls as the native side drives them through PlatformBridge, and its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeTest {
	/**
	 * Kept so that a test can later pause and stop the same activity.
	 */
	private ActivityController<MyAppActivity> controller;
	private MyAppActivity activity;
	private ShadowActivity shadow;

	@Before
	public void setUp() {
		NativeGame.reset();
		controller = Robolectric.buildActivity(MyAppActivity.class).setup();
		activity = controller.get();
		shadow = shadowOf(activity);
	}

	/**
	 * Takes the next started intent off the shadow's queue. Returns null once nothing more was
	 * started, which tests use to show that a call opened nothing.
	 */
	private Intent next() {
		return shadow.getNextStartedActivity();
	}

	@Test
	public void waitingCallReturnsOnceHandledOnTheMainThread() {
		// Each call must return within 4000 ms. The bridge waits until the main thread has handled
		// the call, and NativeSide.call keeps idling the looper, so a timeout would mean the call
		// was never handled.
		assertTrue(NativeSide.call(() -> PlatformBridge.showWeb("https://example.com/a")) < 4000);
		assertEquals(Uri.parse("https://example.com/a"), next().getData());
		assertTrue(NativeSide.call(PlatformBridge::onLaunched) < 4000);
		assertTrue(NativeSide.call(PlatformBridge::onStarted) < 4000);
	}

	@Test
	public void callsAfterStopAreDropped() {
		// Once the activity is stopped, the bridge's calls open no page and do not move the task
		// back.
		controller.pause().stop();
		NativeSide.call(() -> PlatformBridge.showWeb("https://example.com/a"));
		NativeSide.call(PlatformBridge::finishApplication);
		assertNull(next());
		assertFalse(shadow.isTaskMovedToBack());
	}

	@Test
	public void finishApplicationMovesTaskToBack() {
		NativeSide.call(PlatformBridge::finishApplication);
		assertTrue(shadow.isTaskMovedToBack());
		// Like requestFinish in the older activity, the task is moved back but the activity is not
		// finished.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void showWebMapsSelfPages() {
		NativeSide.call(() -> PlatformBridge.showWeb("self://review"));
		assertEquals(activity.getString(R.string.review_url), next().getDataString());
		NativeSide.call(() -> PlatformBridge.showWeb("self://store"));
		assertEquals(activity.getString(R.string.store_url), next().getDataString());
		NativeSide.call(() -> PlatformBridge.showWeb("self://similar"));
		assertEquals("market://details?id=com.lannetix.rykit.hakolulo", next().getDataString());
		NativeSide.install(activity, D.APP_PACKAGE_SIMILAR);
		NativeSide.call(() -> PlatformBridge.showWeb("self://similar"));
		assertEquals(D.APP_PACKAGE_SIMILAR, next().getComponent().getPackageName());
	}

	@Test
	public void analyticsEventsAreLoggedWithTheirParameter() {
		// The parameter is logged as name=value whether the value is an int or a string. With an
		// empty parameter name only the event name is logged, and the value is dropped.
		NativeSide.call(() -> PlatformBridge.sendAnalyticsEvent("stage_clear", "stage", 3));
		NativeSide.call(() -> PlatformBridge.sendAnalyticsEvent("share", "method", "line"));
		NativeSide.call(() -> PlatformBridge.sendAnalyticsEvent("tutorial_done", "", "ignored"));
		final List<String> lines = NativeSide.logged("FirebaseAnalytics");
		assertTrue(lines.contains("stage_clear stage=3"));
		assertTrue(lines.contains("share method=line"));
		assertTrue(lines.contains("tutorial_done"));
	}

	/**
	 * FileProvider keeps a static cache of path strategies, so the test clears it to stop a
	 * strategy built for an earlier test's context from being reused. An empty file in the
	 * external cache is enough to share. The checks show that the chooser wraps a send whose
	 * stream is a content URI of the app's provider, not the file path.
	 */
	@Test
	public void shareOpensChooserWithTheFileThroughTheProvider() throws Exception {
		((Map<?, ?>)ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
		final File shot = new File(activity.getExternalCacheDir(), "shot.jpg");
		new FileOutputStream(shot).close();
		NativeSide.call(() -> PlatformBridge.sendSnsMsg("Cleared!", "sns_share", shot.getPath()));
		final Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Cleared!", share.getStringExtra(Intent.EXTRA_TEXT));
		final Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertEquals("com.lannetix.rykit.hakosute.provider", stream.getAuthority());
	}

	/**
	 * An installed Twitter gets the text and the path given, parsed as a Uri as it stands. LINE
	 * gets the message in a line URI. Facebook, which is not installed, opens its market page, and
	 * an unknown type starts nothing.
	 */
	@Test
	public void snsAppsGetTheMessageOrTheirMarketPage() {
		NativeSide.install(activity, D.APP_PACKAGE_TWITTER);
		NativeSide.install(activity, D.APP_PACKAGE_LINE);
		NativeSide.call(() -> PlatformBridge.sendSnsMsg("Hi", "sns_twitter", "/tmp/shot.jpg"));
		Intent intent = next();
		assertEquals(D.APP_PACKAGE_TWITTER, intent.getPackage());
		assertEquals("Hi", intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("/tmp/shot.jpg"), intent.getParcelableExtra(Intent.EXTRA_STREAM));
		NativeSide.call(() -> PlatformBridge.sendSnsMsg("Hi", "sns_line", ""));
		assertEquals("line://msg/text/Hi", next().getDataString());
		NativeSide.call(() -> PlatformBridge.sendSnsMsg("Hi #1? 50%/day", "sns_line", ""));
		assertEquals("Hi #1? 50%/day", next().getData().getLastPathSegment());
		NativeSide.call(() -> PlatformBridge.sendSnsMsg("Hi", "sns_facebook", ""));
		assertEquals("market://details?id=com.facebook.katana", next().getDataString());
		NativeSide.call(() -> PlatformBridge.sendSnsMsg("Hi", "sns_unknown", ""));
		assertNull(next());
	}

	/**
	 * With a false flag the unknown spot changes nothing, so the banner stays visible. Only a
	 * false flag for the bottom spot hides the banner again.
	 */
	@Test
	public void bannerSpotShowsLoadsAndHides() {
		final AdView banner = LaunchTest.findBanner(activity);
		ShadowLog.clear();
		NativeSide.call(() -> PlatformBridge.showBannerAd("ad_spot_bottom", true));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(NativeSide.logged("AdView").contains(D.GOOGLE_AD_BANNER_BOTTOM + ": banner loaded"));
		NativeSide.call(() -> PlatformBridge.showBannerAd("ad_spot_unknown", false));
		assertEquals(View.VISIBLE, banner.getVisibility());
		NativeSide.call(() -> PlatformBridge.showBannerAd("ad_spot_bottom", false));
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void storeSpotsOpenTheStoreInsteadOfAnAd() {
		// These four spots never show an ad. Each opens the store URL, and no dialog appears at
		// all.
		for (String spot : new String[] {"ad_spot_title", "ad_spot_finish", "ad_spot_pause", "ad_spot_result"}) {
			NativeSide.call(() -> PlatformBridge.showFullAd(spot));
			assertEquals(activity.getString(R.string.store_url), next().getDataString());
		}
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void dismissedInterstitialIsClearedAndTheNextLoads() {
		// Notices are cleared so that only those caused by this ad are checked. While the ad is
		// showing, no notice is sent yet.
		NativeGame.adNotices.clear();
		NativeSide.call(() -> PlatformBridge.showFullAd("ad_spot_result_full_auto"));
		final Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertTrue(NativeGame.adNotices.isEmpty());
		ad.dismiss();
		// An empty call just runs the loop that idles the looper, so the work the dismiss posted
		// gets handled.
		NativeSide.call(() -> {});
		// After the dismiss, a single notice of 0 for the result ad follows. The next test shows 1
		// for a load that failed.
		assertEquals(List.of("0 " + D.GOOGLE_AD_FULL_RESULT), NativeGame.adNotices);
		NativeSide.call(() -> PlatformBridge.showFullAd("ad_spot_failed_full_auto"));
		// A different dialog that is now showing proves that the failed spot has its own
		// interstitial.
		assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unknownSpotLoadFailsAndNativeIsNoticed() {
		// An unknown spot has no ad unit, so the last notice is 1 with an empty id and no dialog
		// is shown.
		NativeSide.call(() -> PlatformBridge.showFullAd("ad_spot_unknown"));
		assertEquals("1 ", NativeGame.adNotices.get(NativeGame.adNotices.size() - 1));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void keysAndSystemUi() {
		final View decor = activity.getWindow().getDecorView();
		// false clears every system UI flag. true sets hide-navigation, fullscreen and sticky
		// immersive together.
		activity.setSystemUiVisibility(false);
		assertEquals(0, decor.getSystemUiVisibility());
		activity.setSystemUiVisibility(true);
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
		// As in the older activity, the Back repeat is consumed and only the first press reaches
		// the GL view.
		assertEquals(List.of(0), NativeSide.heldBackReaching(activity, activity.getGLSurfaceView()));
	}

	@Test
	public void rectangleBannerIsCentredAndHiddenUntilShown() {
		// A rectangle banner is centred and starts hidden. Loading it by id logs a 300x250
		// MEDIUM_RECTANGLE request.
		final GoogleAdHelper helper = new GoogleAdHelper();
		final AdView rect = helper.makeBannerRectangle(activity, "rect");
		assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams)rect.getLayoutParams()).gravity);
		assertEquals(View.INVISIBLE, rect.getVisibility());
		helper.loadBanner("rect");
		assertTrue(NativeSide.logged("AdView").contains("rect: loading a MEDIUM_RECTANGLE 300x250 banner"));
	}

	@Test
	public void achievementIsLogged() {
		// initialize must come before the achievement is logged. The entry appears as
		// unlock_achievement with achievement_id set to the given id.
		final FirebaseHelper firebase = new FirebaseHelper();
		firebase.initialize(activity);
		firebase.logGPlaySendToAchievement("ach_1");
		assertTrue(NativeSide.logged("FirebaseAnalytics").contains("unlock_achievement achievement_id=ach_1"));
	}
}
