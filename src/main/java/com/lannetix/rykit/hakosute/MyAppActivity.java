package com.lannetix.rykit.hakosute;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.a0.c_2;

import java.io.File;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyAppActivity extends Cocos2dxActivity
{
	/**
	 * Pseudo-URLs that showWeb swaps for the review or store URL, or for launching the similar
	 * app.
	 */
	private static final String CxUrlSimilarApp = "self://similar";
	private static final String CxUrlSelfStore = "self://store";
	private static final String CxUrlReview = "self://review";

	private final FirebaseHelper m_firebase = new FirebaseHelper();
	private final GoogleAdHelper m_adGoogle = new GoogleAdHelper();
	private final MyGoogleGameHelper m_googleGame = new MyGoogleGameHelper();
    
	private boolean m_isJapanese = false;
	private int m_deviceApiLevel = 0;

	@SuppressLint("NewApi")
	public void finishApplication()
	{
		try {
	        moveTaskToBack(true);
        } catch (Exception e) {}
	}

	public int getApiLevel()
	{
		return m_deviceApiLevel;
	}

	@Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        final int keyCode = event.getKeyCode();
        // Repeated back-key events from holding the key are consumed, so only the first press
        // reaches the game.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() > 0) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

	@SuppressLint("NewApi")
	public void setSystemUiVisibility(final boolean hide)
    {
    	try {
	        int mode = 0;
	        if(hide) {
	        	// Example: API 19 and above get hide-navigation, fullscreen and sticky immersive;
	        	// 16 to 18 drop the sticky flag; 14 and 15 only hide navigation; lower levels, or
	        	// hide=false, use mode 0, which shows the bars.
	        	if(m_deviceApiLevel>18) {
	        		mode = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	        	}
	        	else if(m_deviceApiLevel>15) {
	        		mode = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN;
	            } else if(m_deviceApiLevel>13)
	            {
	            	mode = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	            }
	        }
	        // Once content has been added this throws; the mode is still set below.
	        try {
	        	requestWindowFeature(Window.FEATURE_NO_TITLE);
	        } catch (Exception e) {}
	        getWindow().getDecorView().setSystemUiVisibility(mode);
	        if(hide) {
	            // On API 15 and above the same flags also go to the GL surface view when one
	            // exists.
	            if(m_deviceApiLevel>14) {
	            	if(null!=getGLSurfaceView()) {
	                    getGLSurfaceView().setSystemUiVisibility(mode);
	            	}
	            }
	            Window window = getWindow();
	            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        }
        } catch (Exception e) {}
    }

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		setTheme(R.style.AppTheme);
		// compareTo()==0 is an exact match, so only the bare language code ja counts as Japanese.
		m_isJapanese = Locale.getDefault().getLanguage().compareTo("ja")==0;
		m_deviceApiLevel = Build.VERSION.SDK_INT;
		PlatformBridge.setActivity(this);
		// Runs before super.onCreate, while requestWindowFeature inside it can still succeed.
		setSystemUiVisibility(true);
		super.setEnableVirtualButton(false);
		super.onCreate(savedInstanceState);
		// Only the root task sets up the helpers and ads
		if(!isTaskRoot()) {
			return;
		}
		// getExternalCacheDir returns null when external storage is unavailable, and then no path
		// is passed to native code.
		final File externalCacheDir = getExternalCacheDir();
		if(null!=externalCacheDir) {
			setExternalCacheDir(externalCacheDir.getPath());
		}
		m_firebase.initialize(this);
		m_googleGame.setup(this, m_firebase);
		// Ad requests are made inside the listener given to MobileAds.initialize, so they wait
		// until its a() is called.
		m_adGoogle.initialize(this, new c_2() {
			@Override
			public void a(com.google.android.gms.ads.a0.b_2 status) {
				// The bottom banner is created at the bottom edge and loaded while still
				// invisible, so showBannerAd later only has to reveal it.
				m_adGoogle.makeBanner(MyAppActivity.this, D.GOOGLE_AD_BANNER_BOTTOM, true, false);
				m_adGoogle.loadBanner(D.GOOGLE_AD_BANNER_BOTTOM);
				m_adGoogle.loadInterstitial(MyAppActivity.this, D.GOOGLE_AD_FULL_RESULT);
				m_adGoogle.loadInterstitial(MyAppActivity.this, D.GOOGLE_AD_FULL_FAILED);
			}
		});
	}

	@Override
    protected void onPause()
    {
        m_adGoogle.onPause();
		super.onPause();	    
    }

	@Override
	protected void onResume()
	{
	    super.onResume();

	    m_adGoogle.onResume();
	}

    public void onStarted() {
	}

    public void onLaunched() {
	}

	@Override
	protected void onStart()
	{
		// The bridge holds the activity between onStart and onStop and is cleared while the
		// activity is stopped.
		PlatformBridge.setActivity(this);
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		PlatformBridge.setActivity(null);
	}

	@Override
    public void onDestroy() {
    	m_adGoogle.onDestroy();
        super.onDestroy();
    }

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also forwarded to the game helper; its return value is ignored.
		m_googleGame.onActivityResult(requestCode, resultCode, data);
	}

    protected native float getViewScale();

	public void sendAnalyticsEvent(final String eventKey,final String paramKey,final String value) {
		m_firebase.sendAnalyticsEvent(eventKey, paramKey, value);
	}

	public void sendAnalyticsEvent(final String eventKey,final String paramKey,final int value) {
		m_firebase.sendAnalyticsEvent(eventKey, paramKey, value);
	}

	protected native int getRecordForLeaderboard(final int index);
	protected native boolean setSyncedRecordForLeaderboard(final int leaderBoard);
	public void sendRecordToLeaderboard() {
	    m_googleGame.sendRecordToLeaderboard();
	}

	public void onShowLeaderboard() {
	    m_googleGame.sendRecordToLeaderboard();
	}

	public void sendRecordToAchievement() {
	}

	public void showLeaderboard(String leaderBoard) {
		m_googleGame.requestShowLeaderboard(leaderBoard);
	}

	protected native int getBootCount();

	protected native void setExternalCacheDir(final String path);

	public void sendSnsMsg(final String sns,final String text,final String path) {
	    // Unrecognized sns names do nothing; the share path passes app_name twice alongside the
	    // text and path.
	    if(sns.compareTo("sns_share")==0) {
	        SnsHelper.sendMsgToShareCompat(this, getString(R.string.app_name), getString(R.string.app_name), text,path);
	    }
	    else if(sns.compareTo("sns_twitter")==0) {
	        SnsHelper.sendMsgToTwitter(this, text,path);
	    }
	    else if(sns.compareTo("sns_facebook")==0) {
	        SnsHelper.sendMsgToFacebook(this, text);
	    }
	    else if(sns.compareTo("sns_line")==0) {
	        SnsHelper.sendMsgToLine(this, text);
	    }
	}

	public void showWeb(final String url)
	{
		String testUrl = url;
		if(url.compareTo(CxUrlReview)==0) {
			testUrl = getString(R.string.review_url);
        } else if(url.compareTo(CxUrlSelfStore)==0) {
            testUrl = getString(R.string.store_url);
        } else if(url.compareTo(CxUrlSimilarApp)==0) {
			SnsHelper.startAppOrMarket(this, D.APP_PACKAGE_SIMILAR);
			return;
		}
		try {
			final Uri uri = Uri.parse(testUrl);
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
	    } catch (Exception e) {}
	}

	public void showBannerAd(final String unit,final boolean show) {
		// An unknown spot maps to an empty unit, for which showBanner finds no banner and does
		// nothing.
		final String formalUnit = getAdUnitFromSpot(unit);
	    m_adGoogle.showBanner(formalUnit, show);
	}

	public void showFullAd(final String unit) {
		// These four spots open the store page instead of an interstitial, so ad_spot_result
		// returns here before reaching its unit mapping.
		if ( (unit.compareTo("ad_spot_title")==0) 
		   || (unit.compareTo("ad_spot_finish")==0) 
		   || (unit.compareTo("ad_spot_pause")==0) 
		   || (unit.compareTo("ad_spot_result")==0) ) {
			showWeb(this.getString(R.string.store_url));
			return;
		}
		final String formalUnit = getAdUnitFromSpot(unit);
        // If nothing is loaded, showInterstitial starts a load and no ad appears this time.
        m_adGoogle.showInterstitial(this,formalUnit);
	}

	public String getAdUnitFromSpot(final String spot) {
	    // Spot names map to ad unit ids; each _full_auto variant shares the unit of its base spot,
	    // and unknown spots give an empty string.
	    String unit = "";
	    if(spot.compareTo("ad_spot_bottom")==0) unit = D.GOOGLE_AD_BANNER_BOTTOM;
	    else if(spot.compareTo("ad_spot_result")==0) unit = D.GOOGLE_AD_FULL_RESULT;
	    else if(spot.compareTo("ad_spot_result_full_auto")==0) unit = D.GOOGLE_AD_FULL_RESULT;
	    else if(spot.compareTo("ad_spot_failed")==0) unit = D.GOOGLE_AD_FULL_FAILED;
	    else if(spot.compareTo("ad_spot_failed_full_auto")==0) unit = D.GOOGLE_AD_FULL_FAILED;
	    return unit;
	}
}
