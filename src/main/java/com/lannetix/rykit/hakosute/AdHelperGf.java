/*
 * Wraps a GameFeat controller so the activity can show a GameFeat interstitial and an exit pop-up
 * without any SDK exception reaching it. init must create the controller before onStart activates
 * it. Every later call checks for a null controller, so a failed init turns them all into no-ops.
 * The exit pop-up gets a listener that sends the activity to the background when the pop-up errors
 * or its click flow finishes.
 */
package com.lannetix.rykit.hakosute;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.android.sdk.view.listener.GameFeatPopupListener;

/*
 * アドメガGamefeatヘルパー
 * 
 */
public class AdHelperGf {
	private static final boolean c_USE_ICON_AD = false;
	private static final boolean c_USE_POPUP_AD = true;	

	/**
	 * Stays null until init succeeds, and the other methods treat null as the signal to skip the
	 * SDK.
	 */
	private GameFeatAppController m_gfController = null;

	public AdHelperGf() {
		super();
	}

	public void init(final HakosuteActivity target) {
		try{
			m_gfController = new GameFeatAppController();
		}catch(Exception ex){
			//dummy
		}
	}

	public void onStart(final HakosuteActivity target) {
		if (m_gfController != null) {
			try{
				m_gfController.activateGF(target, false, false, true);
			}catch(Exception ex){
				//dummy
			}
		}
	}

	public void onStop() {
	}

	public void onResume() {
	}

	//Gamefeatインターティシャル
	public void showWallAd(final HakosuteActivity target) {
		if (m_gfController != null) {
			try{
				m_gfController.show(target);
			}catch(Exception ex){
				//dummy
			}
		}
	}

	/*!
	 * 終了時にポップアップするアドバタイズアイコンを表示する
	 * @param target　広告を表示する親アクティビティ
	 */
	public void showExitPopupAd(final HakosuteActivity target) {
		if (m_gfController != null) {
			try{
				// A new handler is built on each call and holds the activity, so the pop-up's
				// callbacks can move it to the background.
				final PopupAdHandler hdl = new PopupAdHandler();
				hdl.setTarget(target);
				m_gfController.showExitPopupAdDialog(target, hdl);
			}catch(Exception ex){
				//dummy
			}
		}
	}

	//GamefeatのPopup広告でFinishする場合のための処理
	private class PopupAdHandler implements GameFeatPopupListener {
		private HakosuteActivity m_activity = null;

		void setTarget(final HakosuteActivity target) {
			this.m_activity = target;
		}
		//広告表示後に行う処理
		void doFinish() {
			if (this.m_activity != null) {
				m_activity.requestFinish();
			}
		}

		@Override
		public void onViewSuccess() {
		}

		@Override
		public void onViewError() {
			// An error also ends in finishing, so an exit request is still carried out when the
			// pop-up cannot be shown.
			this.doFinish();
		}

		@Override
		public void onClickFinished() {
			this.doFinish();
		}

		@Override
		public void onClickClosed() {
		}
	}

}
