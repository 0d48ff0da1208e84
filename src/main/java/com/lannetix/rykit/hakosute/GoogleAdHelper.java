/*
 * Manages AdMob banners and interstitials keyed by ad unit id. makeBanner or makeBannerRectangle
 * create a banner once per unit and add it, hidden, over the activity content; loadBanner and
 * showBanner then load and show it, and the lifecycle methods walk every stored banner.
 * loadInterstitial requests an interstitial, and InterstitialLoadCallback stores the loaded object
 * in m_adFulls, which showInterstitial reads. Load results reach native code through
 * noticeAdListener, and every SDK call sits in a try block, so failures come back as null, false
 * or nothing.
 */
package com.lannetix.rykit.hakosute;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.a0.c_2;
import com.google.android.gms.ads.b0.a_2;

import java.util.HashMap;
import java.util.Iterator;

public class GoogleAdHelper {
    private HashMap<String, AdView> m_adViews;
    /**
     * Package-visible so the interstitial callbacks can write into it; an absent or null value
     * means no interstitial is ready for that unit.
     */
    HashMap<String, a_2> m_adFulls;
    /**
     * Task codes passed to noticeAdListener; the shown callbacks send LOADED and FAILED_TO_LOAD.
     */
    static final int AD_TASK_LOADED = 0;
    static final int AD_TASK_FAILED_TO_LOAD = 1;
    static final int AD_TASK_OPENDED = 2;
    static final int AD_TASK_CLOSED = 3;

    /**
     * Attached to every banner; all its overrides are empty, so banner load outcomes are not
     * passed on.
     */
    private class BannerListener extends AdListener
    {
        @Override
        public void M() {
        }

        @Override
        public void f() {
        }

        @Override
        public void m() {
        }

        @Override
        public void q() {
        }

        @Override
        public void onAdFailedToLoad(final LoadAdError error) {
        }
    }
    
    public GoogleAdHelper() {
        this.m_adViews = new HashMap<String, AdView>();
        this.m_adFulls = new HashMap<String, a_2>();
    }

    public void initialize(final MyAppActivity owner, c_2 listener) {
    	try {
    		MobileAds.initialize(owner, listener);
    	} catch (Exception e) {}
    }

    public void onDestroy() {
    	try {
    		final Iterator<AdView> it = m_adViews.values().iterator();
    		while(it.hasNext()) {
    			final BaseAdView view = it.next();
    			// Null entries stored by a failed creation are skipped.
    			if(null != view) {
    				view.a();
    			}
    		}
    	} catch (Exception e) {}
    }

    public void onPause() {
    	try {
    		final Iterator<AdView> it = m_adViews.values().iterator();
    		while(it.hasNext()) {
    			final BaseAdView view = it.next();
    			if(null != view) {
    				view.d();
    			}
    		}
    	} catch (Exception e) {}
    }

    public void onResume() {
    	try {
    		final Iterator<AdView> it = m_adViews.values().iterator();
    		while(it.hasNext()) {
    			final BaseAdView view = it.next();
    			if(null != view) {
    				view.e();
    			}
    		}
    	} catch (Exception e) {}
    }

    public AdView makeBanner(final MyAppActivity owner, final String spot, final boolean isLandscape, final boolean top) {
        // A cached banner is returned as is; a null entry from a failed attempt counts as absent,
        // so creation is retried.
        AdView adView = this.m_adViews.get(spot);
        if(null != adView) {
            return adView;
        }
        try {
        	final AdSize adSize = (isLandscape ? AdSize.BANNER : AdSize.BANNER);
	        adView = new AdView(owner);
	        adView.setAdSize(adSize);
	        adView.setAdUnitId(spot);
	        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	        params.gravity = Gravity.CENTER_HORIZONTAL;
	        // Example: top=false gives CENTER_HORIZONTAL|BOTTOM, so the full-width banner sits
	        // centred on the bottom edge.
	        params.gravity|=(top ? Gravity.TOP : Gravity.BOTTOM);
	        params.bottomMargin = 0;
	        // addContentView overlays the banner on the existing content rather than replacing it.
	        owner.addContentView(adView, params);
	        // INVISIBLE: the view keeps its layout slot but is not drawn.
	        adView.setVisibility(View.INVISIBLE);
	        adView.setAdListener(new BannerListener());
        } catch (Exception e) { adView = null; }
        // The put runs even after a failure and stores null, which the null check above treats as
        // missing on the next call.
        this.m_adViews.put(spot, adView);
        return adView;
    }

    public AdView makeBannerRectangle(final MyAppActivity owner, final String spot) {
        AdView adView = this.m_adViews.get(spot);
        if(null != adView) {
            return adView;
        }
        try {
	        final AdSize adSize = AdSize.MEDIUM_RECTANGLE;
	        adView = new AdView(owner);
	        adView.setAdUnitId(spot);
	        adView.setAdSize(adSize);
	        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	        params.gravity = Gravity.CENTER_HORIZONTAL;
	        params.gravity|=Gravity.CENTER_VERTICAL;
	        params.bottomMargin = 0;
	        owner.addContentView(adView, params);
	        adView.setVisibility(View.INVISIBLE);
	        adView.setAdListener(new BannerListener());
        } catch (Exception e) { adView = null; }
        this.m_adViews.put(spot, adView);
        return adView;
    }

    /**
     * Returns false when no banner exists for spot or the request throws; true only means the
     * request was handed to the view, not that an ad arrived.
     */
    public boolean loadBanner(final String spot) {
        final BaseAdView adView = this.m_adViews.get(spot);
        if(null==adView) {
            return false;
        }
        try {
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            return true;
        } catch (Exception e) {
        	return false;
        }
    }

    public void loadInterstitial(final MyAppActivity owner, final String spot) {
        final a_2 adFull = this.m_adFulls.get(spot);
        // A stored interstitial means one is already loaded, so no second request is made; a
        // request still in flight leaves the entry empty, so calling again meanwhile starts
        // another request.
        if(null!=adFull) {
            return;
        }
        try {
	        final AdRequest adRequest = new AdRequest.Builder().build();
	        // The callback carries this helper, the unit id and owner so it can fill m_adFulls and
	        // later request a replacement.
	        a_2.a(owner, spot, adRequest, new InterstitialLoadCallback(this, spot, owner));
        } catch (Exception e) {}
    }

    public boolean showBanner(final String spot, final boolean show) {
        final BaseAdView adView = this.m_adViews.get(spot);
        if(null==adView) {
            return false;
        }
        // Showing also triggers a load when b() returns false; hiding uses INVISIBLE, so the
        // banner keeps its layout slot.
        if(show) {
            adView.setVisibility(View.VISIBLE);
            if(!adView.b()) {
                loadBanner(spot);
            }
        }
        else {
            adView.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    public boolean showInterstitial(final MyAppActivity owner, final String spot) {
        final a_2 adFull = this.m_adFulls.get(spot);
        // With nothing loaded, a load is started and false is returned: no ad this time, but a
        // later call may find one.
        if(null==adFull) {
            loadInterstitial(owner, spot);
            return false;
        }
        try {
        	adFull.d(owner);
        	return true;
    	} catch (Exception e) {
        	return false;
        }
    }

    /**
     * Implemented in native code; NotifyListenerTask calls it on the GL thread with an AD_TASK_
     * code and the unit id.
     */
    protected native void noticeAdListener(final int task, final String unit);
}
