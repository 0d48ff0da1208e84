/*
 * Covers Google Play sign-in and leaderboards in both activities: MyAppActivity through
 * PlatformBridge and its MyGoogleGameHelper, and HakosuteActivity through GameHelperWrapper. Each
 * test answers the sign-in screen the activity opened with answerSignIn. It then checks the login
 * and post_score lines logged, the records that reached NativeGame.syncedRecords, and whether a
 * board opened with RC_LEADERBOARD. setUp seeds eight records and marks sign-in as needed, and
 * tearDown signs out the shared client and destroys the wrapper so that no account carries over.
 */
package com.lannetix.rykit.hakosute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.lannetix.rykit.nativegame.NativeGame;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Sign-in and leaderboards in both versions.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/**
	 * The request code the tests expect the leaderboard screen to be started with.
	 */
	private static final int RC_LEADERBOARD = 10003;

	@Before
	public void setUp() {
		NativeGame.reset();
		// The non-zero records sit at positions 0, 2 and 7. These match the expected syncedRecords
		// of 0, 2 and 7 and the three post_score lines.
		System.arraycopy(new int[] {120, 0, 40, 0, 0, 0, 0, 7}, 0, NativeGame.records, 0, 8);
		// Sign-in starts out needed, so the boot-count test can see the flag turned off.
		PlatformBridge.setNeedSignInGooglePlay(true);
	}

	@After
	public void tearDown() {
		GoogleSignIn.getClient(null, null).signOut();
		GameHelperWrapper.destroy();
	}

	/**
	 * Sign-in data carrying an account name under authAccount. It is used both as a screen's
	 * result and passed straight to getSignInResultFromIntent, which leaves the account held by
	 * the service.
	 */
	private static Intent account(final String name) {
		return new Intent().putExtra("authAccount", name);
	}

	/** Answers the sign-in screen that the activity opened, as the user would. */
	private static void answerSignIn(final Activity activity, final int result, final Intent data) {
		final ShadowActivity shadow = shadowOf(activity);
		// Takes the next activity started for a result and asserts that it is the sign-in screen.
		// It then delivers the answer to the activity and idles the looper so the result handling
		// and anything it posts have run.
		final ShadowActivity.IntentForResult screen = shadow.getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", screen.intent.getAction());
		shadow.receiveResult(screen.intent, result, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts the lines logged under tag that begin with start. An empty start counts every line
	 * under the tag.
	 */
	private static long count(final String tag, final String start) {
		return NativeSide.logged(tag).stream().filter(line -> line.startsWith(start)).count();
	}

	private static String errorDialogText() {
		return shadowOf((AlertDialog)ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void showLeaderboardSignsInSendsRecordsAndOpensTheBoard() {
		// After a successful sign-in the queued leaderboard command runs: one login is logged, the
		// three non-zero records are synced and posted, and the board opens.
		final MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
		NativeSide.call(() -> PlatformBridge.showLeaderboard("all"));
		answerSignIn(activity, Activity.RESULT_OK, account("player@example.com"));
		assertEquals(1L, count("FirebaseAnalytics", "login"));
		assertEquals(List.of(0, 2, 7), NativeGame.syncedRecords);
		assertEquals(3L, count("FirebaseAnalytics", "post_score"));
		assertEquals(RC_LEADERBOARD, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void failedSignInShowsTheStatusAndDropsTheCommand() {
		final MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
		NativeSide.call(() -> PlatformBridge.showLeaderboard("all"));
		// A cancelled answer with no data shows the status text, a blank line and the
		// licence-failed message. A status extra of 8 shows only INTERNAL_ERROR(8).
		answerSignIn(activity, Activity.RESULT_CANCELED, null);
		assertEquals("AUTHENTICATION_ERROR(12501)\n\n" + activity.getString(R.string.gamehelper_license_failed), errorDialogText());
		NativeSide.call(() -> PlatformBridge.showLeaderboard("all"));
		answerSignIn(activity, Activity.RESULT_CANCELED, new Intent().putExtra("status", 8));
		assertEquals("INTERNAL_ERROR(8)", errorDialogText());
		// A later sign-in of another kind opens no board.
		Auth.GoogleSignInApi.getSignInResultFromIntent(account("player@example.com"));
		// The helper is read by reflection and signs in silently with the held account. That logs
		// exactly one login, while the leaderboard command dropped by the failed sign-in opens no
		// board.
		final MyGoogleGameHelper helper = ReflectionHelpers.getField(activity, "m_googleGame");
		helper.silentSignIn();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1L, count("FirebaseAnalytics", "login"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void recordsAreNotSentWhileSignedOutAndUnknownIdsAreNotSynced() {
		final MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
		// While signed out, sending records logs no post_score line and nothing under
		// Leaderboards.
		NativeSide.call(PlatformBridge::sendRecordToLeaderboard);
		assertEquals(0L, count("FirebaseAnalytics", "post_score"));
		assertEquals(0L, count("Leaderboards", ""));
		final MyGoogleGameHelper helper = ReflectionHelpers.getField(activity, "m_googleGame");
		// An id the helper does not know maps to -1.
		assertEquals(-1, (int)ReflectionHelpers.callInstanceMethod(helper, "getLeaderboardRecordId", ClassParameter.from(String.class, "unknown")));
	}

	@Test
	public void silentSignInUsesTheHeldAccount() {
		final MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
		final MyGoogleGameHelper helper = ReflectionHelpers.getField(activity, "m_googleGame");
		// Silent sign-in logs no login while no account is held. After one is seeded, it logs
		// exactly one.
		helper.silentSignIn();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0L, count("FirebaseAnalytics", "login"));
		Auth.GoogleSignInApi.getSignInResultFromIntent(account("player@example.com"));
		helper.silentSignIn();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1L, count("FirebaseAnalytics", "login"));
	}

	@Test
	public void bootCountsAskForSignInOnce() {
		final HakosuteActivity activity = Robolectric.buildActivity(HakosuteActivity.class).setup().get();
		// Boot counts 0, 1, 4 and 16 open no sign-in screen, but a count of 30 does. Cancelling
		// that screen clears the needed flag, so count 6 later opens nothing.
		for (int boot : new int[] {0, 1, 4, 16}) {
			NativeGame.bootCount = boot;
			activity.onNativeLaunch();
			assertNull(shadowOf(activity).getNextStartedActivityForResult());
		}
		NativeGame.bootCount = 30;
		activity.onNativeLaunch();
		answerSignIn(activity, Activity.RESULT_CANCELED, null);
		assertFalse(PlatformBridge.isNeedSignInGooglePlay());
		NativeGame.bootCount = 6;
		activity.onNativeLaunch();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void scoreBoardSignsInThenSendsRecordsAndOpens() {
		final HakosuteActivity activity = Robolectric.buildActivity(HakosuteActivity.class).setup().get();
		// A cancelled sign-in opens no board. A successful one opens the board, and after the
		// looper idles the records are synced.
		activity.requestShowScoreBoardGPlay();
		answerSignIn(activity, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		activity.requestShowScoreBoardGPlay();
		answerSignIn(activity, Activity.RESULT_OK, account("player@example.com"));
		assertEquals(RC_LEADERBOARD, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(0, 2, 7), NativeGame.syncedRecords);
		// Signed in, the board opens straight away.
		activity.requestShowScoreBoardGPlay();
		// Already signed in, the board is the next started activity, with no sign-in screen in
		// between.
		assertEquals(RC_LEADERBOARD, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void signOutEndsTheSession() {
		final HakosuteActivity activity = Robolectric.buildActivity(HakosuteActivity.class).setup().get();
		activity.requestShowScoreBoardGPlay();
		answerSignIn(activity, Activity.RESULT_OK, account("player@example.com"));
		// signOut both signs out the client and disconnects it, so isSignedIn turns false.
		assertTrue(GameHelperWrapper.get().isSignedIn());
		GameHelperWrapper.get().signOut();
		assertFalse(GameHelperWrapper.get().isSignedIn());
		activity.requestSendRecordToScoreBoard();
		shadowOf(Looper.getMainLooper()).idle();
		// After the signed-out send, syncedRecords still reads the 0, 2, 7 from the earlier
		// sign-in.
		assertEquals(List.of(0, 2, 7), NativeGame.syncedRecords);
	}
}
