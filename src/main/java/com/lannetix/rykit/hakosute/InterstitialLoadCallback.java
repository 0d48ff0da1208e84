/*
 * Receives the outcome of one interstitial request for one unit. a(error) clears the unit's entry
 * in m_adFulls and reports AD_TASK_FAILED_TO_LOAD. b(ad) stores the ad, reports AD_TASK_LOADED and
 * attaches an InterstitialDismissCallback, which later clears the entry and reloads it. Reports
 * reach native code on the Cocos2d-x GL thread through NotifyListenerTask.
 */
package com.lannetix.rykit.hakosute;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.b0.a_2;
import com.google.android.gms.ads.b0.b_2;

import org.cocos2dx.lib.Cocos2dxHelper;

class InterstitialLoadCallback extends b_2 {
    final GoogleAdHelper helper;
    final String adUnitId;
    final MyAppActivity activity;

    InterstitialLoadCallback(final GoogleAdHelper helper, final String adUnitId, final MyAppActivity activity) {
        this.helper = helper;
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    @Override
    public void a(final LoadAdError error) {
        this.helper.m_adFulls.put(this.adUnitId, null);
        this.notifyListener(GoogleAdHelper.AD_TASK_FAILED_TO_LOAD);
    }

    public void notifyListener(final int task) {
        Cocos2dxHelper.runOnGLThread(new NotifyListenerTask(this, task));
    }

    @Override
    public void b(final a_2 interstitialAd) {
        this.helper.m_adFulls.put(this.adUnitId, interstitialAd);
        this.notifyListener(GoogleAdHelper.AD_TASK_LOADED);
        interstitialAd.b(new InterstitialDismissCallback(this));
    }
}
