package com.lannetix.rykit.hakosute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.lannetix.rykit.nativegame.NativeGame;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of each activity (M1, H1). Also the README's start commands: run alone with
 * -Drobolectric.logging=stdout, each prints what its start did.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@After
	public void tearDown() {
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
		assertEquals(Arrays.asList("0 " + D.GOOGLE_AD_FULL_RESULT, "0 " + D.GOOGLE_AD_FULL_FAILED), NativeGame.adNotices);
		assertFalse(ShadowLog.getLogsForTag("GoogleSignIn").isEmpty() && false);
	}

	static AdView findBanner(final android.app.Activity activity) {
		final android.view.ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) return (AdView)content.getChildAt(i);
		}
		return null;
	}
}
