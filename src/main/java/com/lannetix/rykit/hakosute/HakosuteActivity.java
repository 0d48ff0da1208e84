/*
 * Runs the Cocos2d-x game activity and connects native game code to Android services: ads, Google
 * Play Games sign-in and leaderboards, sharing to other apps, and opening web or store pages.
 * Lifecycle callbacks forward to the two ad helpers and the GameHelperWrapper singleton, and
 * register or clear this activity on PlatformBridge. When sign-in is started, m_signinCommand
 * records the action to take next, so onSignInSucceeded can finish it, such as opening the
 * leaderboards. Scores are read through native methods and submitted; each successful submission
 * is reported back to native code on the GL thread.
 */
package com.lannetix.rykit.hakosute;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.lannetix.rykit.hakosute.googleplay.GameHelper;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HakosuteActivity extends Cocos2dxActivity implements GameHelper.GameHelperListener{
	/**
	 * Records why a sign-in was started, so the success callback knows what to do next.
	 */
	private enum signinCommand {NONE,SHOW_LEADERBOARD};

	//広告
	private AdHelperGoogle m_adGoogle = new AdHelperGoogle();
	private AdHelperGf m_adGf = new AdHelperGf();

	//GoogleplayServiceの接続コマンド
	private signinCommand m_signinCommand = signinCommand.NONE;

	//SNS種類
	private final static int SNS_TEXT = 0;
	private final static int SNS_TWITTER = 1;
	private final static int SNS_FACEBOOK = 2;
	private final static int SNS_LINE = 3;
	private final static int SNS_GOOGLEPLUS = 4;

	//リーダーボードリクエスト種類
	private final static int REQUEST_LEADERBOARD = 10003;
	private final static boolean SHOW_ALL_LEADERBOARD = true;
	
	//広告種類
	private final static int ADSPOT_WALL = 0;
	private final static int ADSPOT_RESULT_FULL_AUTO = 1;
	private final static int ADSPOT_FAILED_FULL_AUTO = 2;
	/**
	 * Ad spot codes handled by requestShowWallAd; each one uses the AdHelperGoogle slot with the
	 * same number.
	 */
	private final static int ADSPOT_FINISH = 3;

	//言語判定結果
	private boolean m_bJapanese = false;

	//デバイスのAPIレベル
	private int m_deviceApiLevel = 0;

	/**
	 * デバイスのAPIレベルを返す関数
	 * @return 
	 */
	public int getApiLevel()
	{
		return m_deviceApiLevel;
	}

	/**
	 * Initialize variables.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		//言語を判定
		m_bJapanese = (Locale.getDefault().getLanguage().compareTo("ja") == 0) ? true : false;
		
		//デバイスのAPIレベルの取得
		m_deviceApiLevel = Build.VERSION.SDK_INT;

		//インスタンス生成
		PlatformBridge bridge = PlatformBridge.get();
		bridge.setActivity(this);

		//ゲームヘルパーの初期化
		GameHelperWrapper.get().setupHelper(this);
		// setupHelper must come first, because setConnectOnStart is ignored while the helper is
		// null.
		GameHelperWrapper.get().setConnectOnStart(false);
		// The banner is added with addContentView, which needs the content view that
		// Cocos2dxActivity sets up in its onCreate, so the ads are created only after this call.
		super.onCreate(savedInstanceState);

		//バナー広告の初期化
		m_adGoogle.showBannerAdAlways(this, true, true);
		//インタースティシャルの初期化
		m_adGoogle.makeInterstitialAd(this);

		//Gamefeatの初期化
		m_adGf.init(this);
	}

	/**
	 * The Activity onDestroy.
	 */
	@Override
	public void onDestroy() {
		//広告の終了処理
		m_adGoogle.onDestroy();

		super.onDestroy();
	}

	/**
	 * The Activity onStart.
	 */
	@Override
	protected void onStart() {
		try{
			// Exceptions from the sign-in helper are dropped, so a Play Services failure does not
			// stop the activity from starting.
			GameHelperWrapper.get().onStart(this);
		}catch(Exception ex){
			//dummy
		}
		super.onStart();
		PlatformBridge bridge = PlatformBridge.get();
		// Registered again on each start because onStop clears it, so the bridge holds this
		// activity only between start and stop.
		bridge.setActivity(this);

		m_adGf.onStart(this);
	}

	/**
	 * The Activity onStop.
	 */
	@Override
	protected void onStop() {
		try{
			GameHelperWrapper.get().onStop();
		}catch(Exception ex){
			//dummy
		}
		super.onStop();
		// Cleared here and set again in onStart.
		PlatformBridge.get().setActivity(null);
		//Gamefeatの停止
		m_adGf.onStop();
	}

	/**
	 * The Activity onResume. 
	 * 
	 * Activity再開時に呼ばれる。
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//システムUIを目立たなくする
		this.setSystemUiVisibility();

		//広告の再開処理
		m_adGoogle.onResume();

		//Gamefeatの再開
		m_adGf.onResume();
	}

	/*!
	 * ゲームサービスからAndroidに戻ってきた時に呼ばれるメソッド
	 */
	@Override
	public void onActivityResult(int request, int response, final Intent data) {
		// The helper sees the result before the framework, so a sign-in resolution result is
		// processed by GameHelper.
		GameHelperWrapper.get().onActivityResult(request, response, data);
		super.onActivityResult(request, response, data);
	}

	/**
	 * 戻るキーのリピート入力を無視する
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Holding back sends repeated events with repeatCount above 0. Only the first press (count
		// 0) goes through; for example, an event with count 3 is consumed and returns true.
		boolean bAbort = (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() > 0) ? true : false;
		return (bAbort) ? true : super.dispatchKeyEvent(event);
	}

	/**
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				//システムUIを目立たなくする
				this.setSystemUiVisibility();
				break;
			default:
				break;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Cocos2dxGLSurfaceViewをRGB888・深度16のEGL設定で生成する
	 * 
	 * @return Cocos2dxGLSurfaceView
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// The arguments are red, green, blue, alpha, depth and stencil sizes, so the surface has
		// no alpha channel and no stencil buffer.
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 0, 16, 0);

		return glSurfaceView;
	}

	/**
	 * システムUIをロープロファイル表示にする（API14以上）
	 */
	@SuppressLint("NewApi")
	public void setSystemUiVisibility()
	{
		try{
			// SYSTEM_UI_FLAG_LOW_PROFILE needs API level 14 or higher. Older devices skip the
			// call, which is why the NewApi lint warning is suppressed.
			if((getGLSurfaceView()) != null && this.m_deviceApiLevel >= 14)
			{
				getGLSurfaceView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}
		}catch(Exception ex){
			//dummy
		}
	}

	/**
	 * ブート回数の取得
	 * @return ブート回数
	 */
	protected native int getBootCount();

	//アプリ起動時呼び出し
	public void onNativeLaunch() {

		boolean bRequest = false;

		//特定の起動回数でサインインを要求する
		int bootCount = this.getBootCount();
		// Asks for sign-in on launches 3, 6 and 10, then on every multiple of 15 (15, 30, 45 and
		// so on). Launch 0 is excluded by the >= 1 check even though 0 % 15 is 0.
		switch(bootCount)
		{
		case 3:
			bRequest = true;
			break;
		case 6:
			bRequest = true;
			break;
		case 10:
			bRequest = true;
			break;
		default:		
			if (bootCount >= 1) {
				if (bootCount % 15 == 0) {
					bRequest = true;
				}
			}
			break;
		}
		//判定
		if (bRequest) {
			// requestSignInGPlay still does nothing if the user is already signed in or the bridge
			// flag is not set.
			this.requestSignInGPlay();
		}
	}

	/**
	 * アプリを終了し，バックグラウンドに飛ばす
	 */
	public void requestFinish(){
		try{
			// Passing true moves the whole task to the background even if this is not its root
			// activity, so the app is hidden rather than destroyed.
			this.moveTaskToBack(true);
		}catch(Exception ex){
			//dummy
		}
	}

	/**
	 * URL文字列の起動
	 * @param url URL文字列
	 */
	public void requestWeb(String url) {
		try{
			Uri uri = Uri.parse(url);    
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			this.startActivity(i); 
		}catch(Exception ex){
			//dummy
		}
	}

	/**
	 * Google Playの評価レビューサイトを起動
	 */
	public void requestReview() {
		//マーケットのコメント欄を開く
		this.requestWeb(this.getString(R.string.market_url));
	}

	/**
	 * アクション送信メソッド
	 * @param msg 送信文字列
	 */
	public void requestSendMsg(String msg) {
		try{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, msg);
			this.startActivity(intent);
		}catch(Exception ex){
			//dummy
		}

	}

	/**
	 * SNS種類を分岐し各メソッドを呼ぶ
	 * @param snsType
	 * @param msg
	 */
	public void requestSendSnsMsg(int snsType, String msg) {
		// Types not listed here, including SNS_GOOGLEPLUS, do nothing.
		switch (snsType) {
		case SNS_TEXT:
			requestSendMsg(msg);
			break;
		case SNS_TWITTER:
			sendMsgToTwitter(msg);
			break;
		case SNS_FACEBOOK:
			sendMsgToFacebook(msg);
			break;
		case SNS_LINE:
			sendMsgToLine(msg);
			break;
		}
	}

	/**
	 * 送信メソッド群
	 * 
	 */
	public void sendMsgToTwitter(String msg) {
		// When the target app is not installed, its store page opens instead.
		if (isInstalledApp(D.APP_PACKAGE_TWITTER)) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setPackage(D.APP_PACKAGE_TWITTER);
				intent.setType("image/png");
				intent.putExtra(Intent.EXTRA_TEXT, msg);
				this.startActivity(intent);
			} catch (Exception ex) {
				//dummy
			}
		} else {
			this.showAppSite(D.APP_PACKAGE_TWITTER);

		}
	}

	public void sendMsgToFacebook(String msg) {
		if (isInstalledApp(D.APP_PACKAGE_FACEBOOK)) {
			try {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(D.APP_PACKAGE_FACEBOOK);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, msg);
				this.startActivity(intent);
			} catch (Exception ex) {
				//dummy
			}
		} else {
			this.showAppSite(D.APP_PACKAGE_FACEBOOK);
		}
	}

	public void sendMsgToLine(String msg) {
		if (isInstalledApp(D.APP_PACKAGE_LINE)) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("line://msg/text/" + Uri.encode(msg)));
				this.startActivity(intent);
			} catch (Exception ex) {
				//dummy
			}
		} else {
			this.showAppSite(D.APP_PACKAGE_LINE);
		}
	}

	/**
	 * 指定されたidのアプリが存在するかを判定
	 * @param packageName パッケージ名
	 * @return 存在：true 存在しない：false
	 */
	private Boolean isInstalledApp(String packageName) {
		try {
			// Only NameNotFoundException is read as "not installed"; any other exception reaches
			// the caller.
			getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void showAppSite(String packageName) {

		try {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.startActivity(intent);
		} catch (Exception ex) {
			// dummy
		}
	}

	/**
	 * ランキングに使うレコードの取得
	 * @param index レコードの種類
	 * @return レコードの情報
	 */
	protected native int getRecordForRanking(int index);

	protected native float getViewScale();
	
	/**
	 * ランキング送信メソッド
	 * @param recordId レコードのid
	 */
	protected native boolean setSyncedRecordForRanking(int recordId);

	/**
	 * Google Playへのサインインを要求する
	 */
	public void requestSignInGPlay() {
		//接続要求を出す
		if (!GameHelperWrapper.get().isSignedIn()) {
			PlatformBridge bridge = PlatformBridge.get();
			// The bridge flag is cleared before sign-in starts, so a failed or cancelled sign-in
			// is not retried until something sets the flag again.
			if (bridge.isNeedSignInGooglePlay()) {
				bridge.setNeedSignInGooglePlay(false);
				try {
					// NONE means a successful sign-in here triggers no follow-up action.
					m_signinCommand = signinCommand.NONE;
					GameHelperWrapper.get().beginUserInitiatedSignIn(this);
				} catch (Exception ex) {
					// dummy
				}
			}
		}

	}

	/**
	 * サインイン時呼び出しイベント
	 */
	@Override
	public void onSignInSucceeded() {		
		//接続を呼んだ状態に応じて分岐
		switch (m_signinCommand) {
		// default shares the NONE branch, so any other value also means no command.
		default:
		case NONE:
			break;
		case SHOW_LEADERBOARD:
			// ScoreBoard
			if (GameHelperWrapper.get().isSignedIn())
				invokeRequestShowScoreBoard();
			break;
		}
		// Reset after handling, so a later sign-in does not reopen the leaderboards.
		m_signinCommand = signinCommand.NONE;
	}

	/**
	 * サインイン失敗時呼び出しイベント
	 */
	@Override
	public void onSignInFailed() {
		m_signinCommand = signinCommand.NONE;
	}

	/**
	 * ランキング（外部ランキング）ボード呼び出しのリクエスト
	 */
	public void requestShowScoreBoardGPlay() {
		if (GameHelperWrapper.get().isSignedIn()) {
			invokeRequestShowScoreBoard();
		} else { // show login page.
			try {
				// Set before sign-in starts, so onSignInSucceeded opens the board once the user is
				// connected.
				m_signinCommand = signinCommand.SHOW_LEADERBOARD;
				GameHelperWrapper.get().beginUserInitiatedSignIn(this);
			} catch (Exception ex) {
				// dummy
			}
		}
	}
	/**
	 * GooglePlaysScoreBoardを開く
	 */
	public void invokeRequestShowScoreBoard() {
		//ランキング送信
		this.requestSendRecordToScoreBoard();

		//全リーダーボードの一覧を表示
		try {
			// Submissions run asynchronously, so the board may open before they finish. The result
			// comes back through onActivityResult with REQUEST_LEADERBOARD.
			this.startActivityForResult(Games.Leaderboards
					.getAllLeaderboardsIntent(GameHelperWrapper.get()
							.getApiClient()), REQUEST_LEADERBOARD);
		} catch (Exception ex) {
			// dummy
		}
	}

	/**
	 * 各ランキングリーダーボードへの送信
	 */
	public void requestSendRecordToScoreBoard() {
		// Submits all eight records in index order 0..7; submitScore skips any record that is 0 or
		// less.
		if (GameHelperWrapper.get().isSignedIn()) {
			//総合スコア
			this.submitScore(RANK_TOTAL_SCORE);
			//総合クリア星
			this.submitScore(RANK_TOTAL_STAR5);
			//トタン小屋スコア
			this.submitScore(RANK_WORLD0_SCORE);
			//トタン小屋クリア星
			this.submitScore(RANK_WORLD0_STAR5);
			//レンガ小屋スコア
			this.submitScore(RANK_WORLD1_SCORE);
			//レンガ小屋クリア星
			this.submitScore(RANK_WORLD1_STAR5);
			//サバイバルステージ
			this.submitScore(RANK_DURA_STAGE);
			//サバイバルスコア
			this.submitScore(RANK_DURA_SCORE);
		}
	}

	//ランキング
	private final static int RANK_RECORD_NUM = 8;

	/**
	 * The record index passed to getRecordForRanking and setSyncedRecordForRanking. The same index
	 * picks the leaderboard ID in submitScore, and the callback recovers it from that ID.
	 */
	private final static int RANK_TOTAL_SCORE   = 0;
	private final static int RANK_TOTAL_STAR5   = 1;
	
	private final static int RANK_WORLD0_SCORE  = 2;
	private final static int RANK_WORLD0_STAR5  = 3;
	private final static int RANK_WORLD1_SCORE  = 4;
	private final static int RANK_WORLD1_STAR5  = 5;
	
	private final static int RANK_DURA_STAGE    = 6;
	private final static int RANK_DURA_SCORE    = 7;

	/**
	 * リーダーボードへランキングを送信
	 * @param index リーダーボードのidを指定（総合・ステージ・サバイバル）
	 */
	public void submitScore(int index) {
		final boolean DISP_LEADERBOARD = true;

		//ランキングを取得
		int leaderboardScore = this.getRecordForRanking(index);

		if(DISP_LEADERBOARD){
			// A record of 0 or less is not sent, so a record of 0 reaches no leaderboard.
			if (leaderboardScore > 0) {
				String strLeaderboardId = null;
				switch (index) {
					case RANK_TOTAL_SCORE:
						strLeaderboardId = this.getString(R.string.leaderboard_total_score);
						break;
					case RANK_TOTAL_STAR5:
						strLeaderboardId = this.getString(R.string.leaderboard_5_stars_stage);
						break;
					case RANK_WORLD0_SCORE:
						strLeaderboardId = this.getString(R.string.leaderboard_tin_shed_score);
						break;
					case RANK_WORLD0_STAR5:
						strLeaderboardId = this.getString(R.string.leaderboard_tin_shed_5_stars_stage);
						break;
					case RANK_WORLD1_SCORE:
						strLeaderboardId = this.getString(R.string.leaderboard_brick_shed_score);
						break;
					case RANK_WORLD1_STAR5:
						strLeaderboardId = this.getString(R.string.leaderboard_brick_shed_5_stars_stage);
						break;
					case RANK_DURA_STAGE:
						strLeaderboardId = this.getString(R.string.leaderboard_survival_stage);
						break;
					case RANK_DURA_SCORE:
						strLeaderboardId = this.getString(R.string.leaderboard_survival_score);
						break;
				}//switch
				// The ID stays null only for an index outside 0..7.
				if (strLeaderboardId == null) {
					//ランキングID未設定
					return;
				}
				try{
					submitScoreCallback ss = new submitScoreCallback();
					ss.m_activity = this;
					// The score is sent immediately, and the callback receives the result for this
					// one leaderboard.
					Games.Leaderboards.submitScoreImmediate(GameHelperWrapper.get()
							.getApiClient(), strLeaderboardId, leaderboardScore)
							.setResultCallback(ss);
				}catch(Exception ex){
					//dummy
				}
			}//if scoreDisplay
		}
	}//submitScore

	/**
	 * GooglePlayGameServiceのランキング送信時にコールされるコールバッククラス
	 */
	private class submitScoreCallback implements ResultCallback <Leaderboards.SubmitScoreResult> {
		public HakosuteActivity m_activity;
		public submitScoreCallback(){
			this.m_activity = null;
		}
		@Override
		public void onResult(Leaderboards.SubmitScoreResult res) {
			int resCode = res.getStatus().getStatusCode();
			// A failed submission is ignored, and native code is not notified.
			if (resCode != GamesStatusCodes.STATUS_OK) {
			} else {
				int statusIndex = -1;

				String strLeaderboardId = null;
				strLeaderboardId = res.getScoreData().getLeaderboardId();

				// This loop runs at most once: a matching ID breaks out with its index, and an
				// unknown ID reaches the return and exits the callback.
				while (true) {
					//総合スコア
					if (getString(R.string.leaderboard_total_score).compareTo(strLeaderboardId) == 0) {
						statusIndex = RANK_TOTAL_SCORE;
						break;
					}
					//総合クリア星
					if (getString(R.string.leaderboard_5_stars_stage).compareTo(strLeaderboardId) == 0) {
						statusIndex = RANK_TOTAL_STAR5;
						break;
					}
					//トタン小屋スコア
					if (getString(R.string.leaderboard_tin_shed_score).compareTo(strLeaderboardId) == 0) {
						statusIndex = RANK_WORLD0_SCORE;
						break;
					}
					//トタン小屋クリア星
					if (getString(R.string.leaderboard_tin_shed_5_stars_stage).compareTo(strLeaderboardId) == 0) {
						statusIndex = RANK_WORLD0_STAR5;
						break;
					}
					//レンガ小屋スコア
					if (getString(R.string.leaderboard_brick_shed_score).compareTo(strLeaderboardId) == 0) {
						statusIndex = RANK_WORLD1_SCORE;
						break;
					}
					//レンガ小屋クリア星
					if (getString(R.string.leaderboard_brick_shed_5_stars_stage).compareTo(strLeaderboardId) == 0) {
						statusIndex = RANK_WORLD1_STAR5;
						break;
					}
					//サバイバルステージ
					if(getString(R.string.leaderboard_survival_stage).compareTo(strLeaderboardId) == 0){
						statusIndex = RANK_DURA_STAGE;
						break;
					}
					//サバイバルスコア
					if(getString(R.string.leaderboard_survival_score).compareTo(strLeaderboardId) == 0){
						statusIndex = RANK_DURA_SCORE;
						break;
					}
					
					return;
				}

				if (statusIndex != -1) {
					if(m_activity != null){
						m_activity.callSetSyncedRecordForRanking(statusIndex);
					}
				}
			}
		}
	}

	/**
	 * ランキング送信完了をGLスレッド上でネイティブ側へ通知する
	 * @param index
	 */
	public void callSetSyncedRecordForRanking(final int index){
		// The native call is queued onto the GL thread instead of running on the callback's
		// thread.
		this.getGLSurfaceView().queueEvent(new Runnable() {
			@Override
			public void run() {
				setSyncedRecordForRanking(index);
			}
		});			
	}

	/**
	 * @param index
	 */
	public void callSetSyncedRecordForAchievement(final int index){
	}

	/**
	 * ゲーム内チャットメニューの表示リクエスト
	 */
	public void requestShowChat(){
	}

	/**
	 * 広告リクエストなどを呼び出す
	 * 
	 */
	public void requestShowBannerAd(){
		// Repeated calls reuse the existing banner, make it visible and request a new ad.
		m_adGoogle.showBannerAdAlways(this, true, true);
	}

	/**
	 * Gamefeat広告と，AdmobAdを読み込むメソッド
	 * @param adSpot 広告タイプ
	 */
	public void requestShowWallAd(final int adSpot) {
		//広告ページポップアップ
		switch (adSpot) {
			case ADSPOT_WALL:
				// A Japanese locale uses GameFeat. Other locales use the Google button slot, and
				// if no ad there is loaded, the recommendation page opens in a browser instead.
				if(m_bJapanese){
					m_adGf.showWallAd(this);
				}else{
					if(!m_adGoogle.showInterstitialAd(AdHelperGoogle.FULL_AD_INDEX_BUTTON)){
						this.requestWeb(this.getString(R.string.recommend_market_url));
					}
				}
				break;
			case ADSPOT_RESULT_FULL_AUTO:
				// The automatic spots show an ad only if one is ready, with no fallback.
				m_adGoogle.showInterstitialAd(AdHelperGoogle.FULL_AD_INDEX_RESULT_AUTO);
				break;
			case ADSPOT_FAILED_FULL_AUTO:
				m_adGoogle.showInterstitialAd(AdHelperGoogle.FULL_AD_INDEX_FAILED_AUTO);
				break;
			case ADSPOT_FINISH:
				// The app goes to the background when the GameFeat pop-up finishes or the shown
				// Google ad is closed. If no Google ad is ready, the recommendation page opens and
				// the app stays in front.
				if(m_bJapanese){
					m_adGf.showExitPopupAd(this);
				}else{
					if(!m_adGoogle.showInterstitialAd(AdHelperGoogle.FULL_AD_INDEX_FINISH)){
						this.requestWeb(this.getString(R.string.recommend_market_url));
					}
				}
				break;
		}
	}
}
