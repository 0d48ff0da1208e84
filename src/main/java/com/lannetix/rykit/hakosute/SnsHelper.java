/*
 * Starts sharing and viewing intents for particular apps; the app-specific methods open the store
 * page instead when the target package is not installed. Every method catches and ignores
 * exceptions, so a missing activity for an intent, or any other failure, just means nothing is
 * shown.
 */
package com.lannetix.rykit.hakosute;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public final class SnsHelper {

	static public Boolean isInstalledApp(Activity act, String pkgName) {
		try {
			// getApplicationInfo throws NameNotFoundException for a package that is not installed,
			// which is the only case that returns false.
			act.getPackageManager().getApplicationInfo( pkgName, PackageManager.GET_META_DATA );
			return true;
		}
		catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	static public void sendMsgToFacebook(Activity act, String text) {
		if (isInstalledApp( act, D.APP_PACKAGE_FACEBOOK )) {
			try {
				final Intent intent = new Intent( Intent.ACTION_SEND );
				intent.setPackage( D.APP_PACKAGE_FACEBOOK );
				intent.setType( "text/plain" );
				intent.putExtra( Intent.EXTRA_TEXT, text );
				act.startActivity( intent );
			} catch (Exception ignore) {
			}
		}
		else {
			showAppMarket( act, D.APP_PACKAGE_FACEBOOK );
		}
	}

	/**
	 * path must be non-null. An empty path sends text only, but the type stays image/jpeg.
	 */
	static public void sendMsgToTwitter(Activity act, String text, String path) {
		if (isInstalledApp( act, D.APP_PACKAGE_TWITTER )) {
			try {
				final Intent intent = new Intent();
				intent.setAction( Intent.ACTION_SEND );
				intent.setPackage( D.APP_PACKAGE_TWITTER );
				intent.setType( "image/jpeg" );
				intent.putExtra( Intent.EXTRA_TEXT, text );
				if (path.isEmpty() != true) {
					// path goes through Uri.parse, so it is used as a URI string exactly as given;
					// no file provider is involved here.
					intent.putExtra( Intent.EXTRA_STREAM, Uri.parse( path ) );
				}
				act.startActivity( intent );
			} catch (Exception ignore) {
			}
		}
		else {
			showAppMarket( act, D.APP_PACKAGE_TWITTER );
		}
	}

	static public void sendMsgToLine(Activity act, String text) {
		if (isInstalledApp( act, D.APP_PACKAGE_LINE )) {
			try {
				final Intent intent = new Intent();
				intent.setAction( Intent.ACTION_VIEW );
				// Uri.encode escapes the text for the URI path, for example "a b" becomes "a%20b".
				// No package is set, so whichever app handles this scheme receives it.
				intent.setData( Uri.parse( "line://msg/text/" + Uri.encode( text ) ) );
				act.startActivity( intent );
			} catch (Exception ignore) {
			}
		}
		else {
			showAppMarket( act, D.APP_PACKAGE_LINE );
		}
	}

	static public void sendMsgToActivity(Activity act, String text) {
		try {
			// No package and no chooser are set, so the system picks among the apps that accept
			// ACTION_SEND with plain text.
			final Intent sendIntent = new Intent();
			sendIntent.setAction( Intent.ACTION_SEND );
			sendIntent.setType( "text/plain" );
			sendIntent.putExtra( Intent.EXTRA_TEXT, text );
			act.startActivity( sendIntent );
		} catch (Exception ignore) {
		}
	}

	static public void sendMsgToShareCompat(Activity act, String title, String subject, String text, String path) {
		try {
			// The authority must match the manifest's provider declaration.
			// getUriForFile throws for files outside the configured paths, and that error is
			// ignored here.
			File file = new File( path );
			Uri uri = FileProvider.getUriForFile(
				act.getApplicationContext(),
				act.getApplicationContext().getPackageName() + ".provider",
				file
			);

			// The content URI from FileProvider is attached as the stream, and startChooser wraps
			// the send intent in a chooser titled with title.
			ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder( act );
			builder.setChooserTitle( title );
			builder.setSubject( subject );
			builder.setText( text );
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
				// getLaunchIntentForPackage returns null for a package without a launcher
				// activity; startActivity then throws and the exception is ignored.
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
