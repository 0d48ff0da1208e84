/*
 * Holds one process-wide GameHelper behind a lazily created singleton, so the activity's lifecycle
 * callbacks and sign-in requests share the same connection state. The helper is created by
 * setupHelper, which onStart and beginUserInitiatedSignIn also call, so those two work even if
 * nothing set the helper up earlier. The other methods forward only when the helper exists and
 * otherwise return null or false. destroy drops the singleton, so the next get builds a new
 * wrapper with no helper.
 */
package com.lannetix.rykit.hakosute;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.lannetix.rykit.hakosute.googleplay.GameHelper;

/*!
 * GameHelperの単一インスタンス化ラッパー
 * <summary>
 * 
 * Activityライフサイクルメソッド（onStart/onStop/onActivityResult）
 * の内部でGameHelperのActivityLifeCycleメソッドを呼び出す
 * </summary>
 */
public class GameHelperWrapper {
	//唯一あるインスタンス
	private static GameHelperWrapper m_instance = null;

	public static GameHelperWrapper get() {
		if(m_instance == null){
			m_instance = new GameHelperWrapper();
		}
		return m_instance;
	}

	//保有するGameHelperのメンバ変数
	protected GameHelper m_helper;

	/**
	 * インスタンス破棄
	 */
	public static void destroy() {
		m_instance = null;
	}

	/**
	 * The Activity onStart.
	 * @param activity
	 */
	public void onStart(final HakosuteActivity activity) {
		this.setupHelper(activity);
		if (m_helper != null) {
			m_helper.onStart(activity);		
		}
	}

	/**
	 * The Activity onStop.
	 */
	public void onStop() {
		if (m_helper != null) {
			m_helper.onStop();
		}
	}

	/**
	 * The Activity onActivityResult.
	 * @param request
	 * @param response
	 * @param data
	 */
	public void onActivityResult(int request, int response, final Intent data) {
		if (m_helper != null) {
			m_helper.onActivityResult(request, response, data);
		}
	}

	/**
	 * getApiClient()を呼び出して返す
	 * @return GoogleApiClient
	 */
	public GoogleApiClient getApiClient(){
		return (m_helper != null) ? m_helper.getApiClient() : null;
	}

	/**
	 * isSignedIn()を呼び出して返す
	 * @return
	 */
	public boolean isSignedIn(){
		return (m_helper != null) ? m_helper.isSignedIn() : false;
	}

	protected void setupHelper(final HakosuteActivity activity){
		// The helper is built and set up only once; later calls with another activity keep the
		// first activity it was built with.
		if(m_helper == null){
			m_helper = new GameHelper(activity, 1);
			m_helper.setup(activity);
		}
	}

	
	public void beginUserInitiatedSignIn(final HakosuteActivity activity){
		this.setupHelper(activity);
		if (m_helper != null) {
			m_helper.beginUserInitiatedSignIn();
		}
	}
	
	/**
	 * The Activity signOut.
	 */
	public void signOut(){
		if (m_helper != null) {
			m_helper.signOut();
		}
	}
	
	/**
	 * This has effect only after setupHelper has created the helper; the activity calls
	 * setupHelper just before it.
	 */
	public void setConnectOnStart(boolean connectOnStart){
		if (m_helper != null) {
			m_helper.setConnectOnStart(connectOnStart);
		}
	};
}
