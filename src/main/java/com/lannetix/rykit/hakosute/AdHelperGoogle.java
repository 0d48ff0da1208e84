/*
 * Owns one bottom banner view and four interstitial ads, one per slot index, which the activity
 * shows at fixed points. The banner is created on the first showBannerAdAlways call and added over
 * the content. After that it is paused, resumed and reloaded along with the activity lifecycle.
 * makeInterstitialAd must run before showInterstitialAd. Each slot is created once, loaded at
 * once, and loaded again after every show attempt. SDK exceptions are caught and dropped
 * throughout, so failures show only as null views or false returns.
 */
package com.lannetix.rykit.hakosute;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/*
 * Googleアドヘルパー
 * 
 */
public class AdHelperGoogle {
	//下部バナー広告（常時表示）
	private static final String c_BANNER_AD_UNITID_ALWAYS = "YOUR_BANNER_AD_UNIT_ID";

	//フルスクリーン広告
	private static final String c_FULL_AD_UNITID_0 = "YOUR_INTERSTITIAL_AD_UNIT_ID_0";	//ボタンタップ
	private static final String c_FULL_AD_UNITID_1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";	//結果表示時自動
	private static final String c_FULL_AD_UNITID_2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";	//失敗時自動
	private static final String c_FULL_AD_UNITID_3 = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";	//終了時

	//フルスクリーン広告の配列指定
	public static final int FULL_AD_NUM = 4;
	public static final int FULL_AD_INDEX_BUTTON = 0;
	public static final int FULL_AD_INDEX_RESULT_AUTO = 1;
	public static final int FULL_AD_INDEX_FAILED_AUTO = 2;
	public static final int FULL_AD_INDEX_FINISH = 3;

	//フルスクリーン広告
	private InterstitialAd[] m_fullAdArr = new InterstitialAd[FULL_AD_NUM];
	//下部バナー
	private AdView m_viewBannerAdAlways = null;

	//コンストラクタ
	public AdHelperGoogle() {
		super();
	}

	//終了処理
	public void onDestroy() {
		//バナーの終了処理
		try{
			if (m_viewBannerAdAlways != null) {
				m_viewBannerAdAlways.destroy();
			}
		}catch(Exception ex){
			//dummy
		}
	}
	//中断復帰時
	public void onResume() {
		//バナーの復帰処理
		try{
			if (m_viewBannerAdAlways != null) {
				m_viewBannerAdAlways.resume();
			}
		}catch(Exception ex){
			//dummy
		}
		// A new banner ad is requested on every resume, not only on the first show; before the
		// banner exists loadBannerAd gets null and does nothing.
		loadBannerAdAlways();
	}
	//中断処理
	public void onPause() {
		//バナーの中断処理
		try{
			if (m_viewBannerAdAlways != null) {
				m_viewBannerAdAlways.pause();
			}
		}catch(Exception ex){
			//dummy
		}
	}

	//バナー（AdView）のインスタンスをつくる
	private AdView makeBannerAdView(final HakosuteActivity target,final String unitId,final boolean bSmart,final boolean bTop) {
		// Stays null only if the AdView constructor itself throws; a failure after that returns a
		// view that may not be attached to the layout.
		AdView retView = null;
		try{
			AdSize adSize = null;
			if (bSmart) {
				adSize = AdSize.SMART_BANNER;
			}else{
				adSize = AdSize.BANNER;
			}
			retView = new AdView(target);
			retView.setAdUnitId(unitId);
			retView.setAdSize(adSize);
			//画面の上端または下端の中央に配置
			FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			// Gravity flags are OR-ed together, e.g. CENTER_HORIZONTAL | BOTTOM for the always-on
			// banner, which passes bTop as false.
			lParams.gravity = Gravity.CENTER_HORIZONTAL;
			if (bTop) {
				lParams.gravity = lParams.gravity | Gravity.TOP;
			}else{
				lParams.gravity = lParams.gravity | Gravity.BOTTOM;
			}
			lParams.bottomMargin = 0;
			target.addContentView(retView, lParams);
		}catch(Exception ex){
			//dummy
		}
		return retView;
	}
	//下部バナー広告開始
	public void showBannerAdAlways(final HakosuteActivity target,final boolean bSmart,final boolean bShow) {
		// The banner is created only once; later calls only switch its visibility and, when
		// showing it, request another ad.
		if (m_viewBannerAdAlways == null) {
			m_viewBannerAdAlways = makeBannerAdView(target,c_BANNER_AD_UNITID_ALWAYS,bSmart,false);
		}
		this.showBannerAd(target,m_viewBannerAdAlways,bShow);
	}
	public void showBannerAdSecond(final HakosuteActivity target,final boolean bShow) {
	}
	//バナー広告表示/非表示切り替え
	public void showBannerAd(final HakosuteActivity target,final AdView tView,final boolean bShow) {
		if (tView != null) {
			if (bShow) {
				tView.setVisibility(View.VISIBLE);
				loadBannerAd(tView);
			}else{
				// INVISIBLE rather than GONE keeps the banner's space in the layout.
				tView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void loadBannerAdAlways() {
		this.loadBannerAd(m_viewBannerAdAlways);
	}
	public void loadBannerAdSecond() {
	}

	//表示リクエスト指示
	public void loadBannerAd(final AdView tView) {
		if (tView != null) {
			try{
				AdRequest adReq = (new AdRequest.Builder()).build();
				tView.loadAd(adReq);
			}catch(Exception ex){
				//dummy
			}
		}
	}

	//インタースティシャルを作る
	public void makeInterstitialAd(final HakosuteActivity target) {
		this.makeInterstitialAd(target,FULL_AD_INDEX_BUTTON,c_FULL_AD_UNITID_0);
		this.makeInterstitialAd(target,FULL_AD_INDEX_RESULT_AUTO,c_FULL_AD_UNITID_1);
		this.makeInterstitialAd(target,FULL_AD_INDEX_FAILED_AUTO,c_FULL_AD_UNITID_2);
		this.makeInterstitialAd(target,FULL_AD_INDEX_FINISH,c_FULL_AD_UNITID_3);
	}

	//インタースティシャルを作る
	private void makeInterstitialAd(final HakosuteActivity target,final int index,final String unitId) {
		try{
			// Returning here also skips the load at the end, so a second makeInterstitialAd call
			// sends no new request for a slot that already exists.
			if (m_fullAdArr[index] != null) {
				//作成済みなのでスキップ
				return;
			}
			//全面広告の生成
			m_fullAdArr[index] = new InterstitialAd(target);
			m_fullAdArr[index].setAdUnitId(unitId);
			OrgAdListener tAdListener = new OrgAdListener();
			tAdListener.setTarget(target);
			// The overloaded setter stores the slot index, so onAdClosed can tell the finish slot
			// from the others.
			tAdListener.setTarget(index);
			m_fullAdArr[index].setAdListener(tAdListener);
		}catch(Exception ex){
		}
		// loadInterstitialAd skips a null slot, so this call does nothing if the InterstitialAd
		// constructor threw.
		this.loadInterstitialAd(index);
	}

	//全面広告表示リクエスト
	public void loadInterstitialAd(final int index){
		try{
			// An index outside 0..3 throws inside the try and the exception is dropped, so such an
			// index acts like an empty slot.
			if (m_fullAdArr[index] != null) {
				AdRequest adRequest = (new AdRequest.Builder()).build();
				m_fullAdArr[index].loadAd(adRequest);
			}
		}catch(Exception ex){
		}
	}

	//全画面広告表示
	public boolean showInterstitialAd(final int index){
		// Becomes true only when a loaded ad was actually shown; callers use false to choose a
		// fallback.
		boolean bShow = false;
		try{
			if (m_fullAdArr[index] == null) {
				return false;
			}
			if (m_fullAdArr[index].isLoaded()) {
				m_fullAdArr[index].show();
				bShow = true;
			}
		}catch(Exception ex){
			//dummy
		}
		// A load is requested whether or not an ad was shown, so a slot that was not ready gets
		// another try and a shown slot starts loading its next ad.
		this.loadInterstitialAd(index);
		return bShow;
	}


	//Googleのインタースティシャルのため
	private class OrgAdListener extends AdListener {
		private HakosuteActivity m_activity = null;
		private int m_adIndex = 0;
		public void setTarget(final HakosuteActivity target) {
			this.m_activity = target;
		}
		public void setTarget(final int adIndex){
			this.m_adIndex = adIndex;
		}

		private void doFinish() {
			if (this.m_activity != null) {
				m_activity.requestFinish();
			}
		}

		@Override
		public void onAdLoaded() {
		}
		@Override
		public void onAdFailedToLoad(int errorCode) {
		}
		@Override
		public void onAdClosed() {
			// Only the finish slot sends the activity to the background when its ad is closed;
			// closing the other slots returns to the game.
			if (m_adIndex == AdHelperGoogle.FULL_AD_INDEX_FINISH) {
				this.doFinish();
			}
		}
	}

}
