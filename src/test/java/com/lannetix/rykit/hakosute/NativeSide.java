package com.lannetix.rykit.hakosute;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * What the game's native side and the device do around the activities in the tests, and what the
 * stand-ins logged.
 */
final class NativeSide {
	/** Runs call on a thread of its own, as the native side calls from its GL thread, while the main looper runs. */
	static long call(final Runnable call) {
		final long start = System.currentTimeMillis();
		final Thread thread = new Thread(call, "GLThread");
		thread.start();
		while (thread.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				thread.join(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return System.currentTimeMillis() - start;
	}

	/** Holds Back down on the focused view: a repeat, then a first press. Gives the repeat counts that reach the view. */
	static List<Integer> heldBackReaching(final Activity activity, final View view) {
		final List<Integer> reached = new ArrayList<>();
		view.setFocusable(true);
		view.requestFocus();
		view.setOnKeyListener((v, keyCode, event) -> reached.add(event.getRepeatCount()) && false);
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		return reached;
	}

	/** The messages logged under tag. */
	static List<String> logged(final String tag) {
		final List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
		return lines;
	}

	/** Installs a package with a launcher activity. */
	static void install(final Context context, final String packageName) {
		final ShadowPackageManager pm = shadowOf(context.getPackageManager());
		final PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		pm.installPackage(info);
		final ComponentName main = new ComponentName(packageName, packageName + ".Main");
		pm.addActivityIfNotPresent(main);
		final IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
		filter.addCategory("android.intent.category.LAUNCHER");
		pm.addIntentFilterForActivity(main, filter);
	}
}
