package com.lannetix.rykit.hakosute;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Each share either starts the target app or falls back to its store page. Launch errors are
 * swallowed.
 */
public final class SnsHelper {

	static public Boolean isInstalledApp(Activity act, String arg1) {
		try {
			act.getPackageManager().getApplicationInfo( arg1, PackageManager.GET_META_DATA );
			return true;
		}
		catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	static public void sendMsgToFacebook(Activity act, String arg1) {
		if (isInstalledApp( act, "com.facebook.katana" )) {
			try {
				final Intent intent = new Intent( Intent.ACTION_SEND );
				intent.setPackage( "com.facebook.katana" );
				intent.setType( "text/plain" );
				intent.putExtra( Intent.EXTRA_TEXT, arg1 );
				act.startActivity( intent );
			} catch (Exception ignore) {
			}
		}
		else {
			showAppMarket( act, "com.facebook.katana" );
		}
	}

	/**
	 * arg2 must be non-null. An empty arg2 sends text only, but the type stays image/jpeg.
	 */
	static public void sendMsgToTwitter(Activity act, String arg1, String arg2) {
		if (isInstalledApp( act, "com.twitter.android" )) {
			try {
				final Intent intent = new Intent();
				intent.setAction( Intent.ACTION_SEND );
				intent.setPackage( "com.twitter.android" );
				intent.setType( "image/jpeg" );
				intent.putExtra( Intent.EXTRA_TEXT, arg1 );
				if (arg2.isEmpty() != true) {
					intent.putExtra( Intent.EXTRA_STREAM, Uri.parse( arg2 ) );
				}
				act.startActivity( intent );
			} catch (Exception ignore) {
			}
		}
		else {
			showAppMarket( act, "com.twitter.android" );
		}
	}

	static public void sendMsgToLine(Activity act, String arg) {
		if (isInstalledApp( act, "jp.naver.line.android" )) {
			try {
				final Intent intent = new Intent();
				intent.setAction( Intent.ACTION_VIEW );
				intent.setData( Uri.parse( "line://msg/text/" + Uri.encode( arg ) ) );
				act.startActivity( intent );
			} catch (Exception ignore) {
			}
		}
		else {
			showAppMarket( act, "jp.naver.line.android" );
		}
	}

	static public void sendMsgToActivity(Activity act, String arg) {
		try {
			final Intent sendIntent = new Intent();
			sendIntent.setAction( Intent.ACTION_SEND );
			sendIntent.setType( "text/plain" );
			sendIntent.putExtra( Intent.EXTRA_TEXT, arg );
			act.startActivity( sendIntent );
		} catch (Exception ignore) {
		}
	}

	static public void sendMsgToShareCompat(Activity act, String arg1, String arg2, String arg3, String arg4) {
		try {
			// arg4 is a file path. The authority must match the manifest's provider declaration.
			// getUriForFile throws for files outside the configured paths, and that error is
			// ignored here.
			File file = new File( arg4 );
			Uri uri = FileProvider.getUriForFile(
				act.getApplicationContext(),
				act.getApplicationContext().getPackageName() + ".provider",
				file
			);

			ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder( act );
			builder.setChooserTitle( arg1 );
			builder.setSubject( arg2 );
			builder.setText( arg3 );
			builder.setStream( uri );
			builder.setType( "image/jpeg" );
			builder.startChooser();
		} catch (Exception ignore) {
		}
	}

	static public void showAppMarket(Activity act, String pkgName) {
		try {
			final Uri marketUrl = Uri.parse( "market://details?id=" + pkgName );
			act.startActivity( new Intent( Intent.ACTION_VIEW, marketUrl ) );
		} catch (Exception ignore) {
		}
	}

	static public void startAppOrMarket(Activity act, String pkgName) {
		if (isInstalledApp( act, pkgName ) == true) {
			try {
				// Returns null for a package with no launch activity. startActivity then throws,
				// and the error is ignored.
				final Intent intent = act.getPackageManager().getLaunchIntentForPackage( pkgName );
				act.startActivity( intent );
			}
			catch (Exception ignore) {
			}
		}
		else {
			showAppMarket( act, pkgName );
		}
	}
}
