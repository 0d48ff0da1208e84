package com.lannetix.rykit.hakosute;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * What the game's native side and the device do around the activities in the tests.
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
