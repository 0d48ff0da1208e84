/*
 * Turns static calls into numbered messages that are handled on the activity's main thread, where
 * each code is dispatched to the matching MyAppActivity method. Arguments travel in a
 * BridgeMessage, whose generic fields mean different things for each code. setActivity must be
 * called first: until then, or after it is given anything that is not a MyAppActivity, sendMessage
 * drops every call. Calls marked waitForResult block the caller until the handler has run that
 * message or about five seconds pass; the others return at once.
 */
package com.lannetix.rykit.hakosute;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class PlatformBridge {

	private static MyAppActivity m_activity = null;
	private static ActivityHandler m_handler = null;
	// Set when the app starts, so the first sign-in request of a run may prompt
	private static boolean m_needSignInGooglePlay = true;
	/**
	 * Single shared instance; every member is static, so get() only hands back this object.
	 */
	private static final PlatformBridge m_instance = new PlatformBridge();

	public static PlatformBridge get() {
		return m_instance;
	}

	public static boolean isNeedSignInGooglePlay() {
		return m_needSignInGooglePlay;
	}

	public static void setNeedSignInGooglePlay(boolean newValue) {
		m_needSignInGooglePlay = newValue;
	}

	public static void setActivity(Cocos2dxActivity newValue) {
		// Passing null or the older activity drops the handler, and every later call is ignored.
		m_activity = (newValue instanceof MyAppActivity) ? (MyAppActivity)newValue : null;

		if (m_activity == null) {
			m_handler = null;
		}
		else {
			m_handler = new ActivityHandler( m_activity );
		}
	}

	private static MyAppActivity getActivity() {
		return m_activity;
	}

	/**
	 * The numeric codes used by these senders (0 to 3, 6 to 10, 12 to 14) must match the cases in
	 * ActivityHandler.handleMessage.
	 */
	public static void onLaunched() {
		BridgeMessage message = new BridgeMessage();
		message.waitForResult = true;

		sendMessage( 0, message );
	}

	public static void onStarted() {
		BridgeMessage message = new BridgeMessage();
		message.waitForResult = true;

		sendMessage( 1, message );
	}

	public static void finishApplication() {
		BridgeMessage message = new BridgeMessage();
		message.waitForResult = false;

		sendMessage( 2, message );
	}

	public static void showWeb(String uri) {
		BridgeMessage message = new BridgeMessage();
		message.text = uri;
		message.waitForResult = true;

		sendMessage( 3, message );
	}

	public static void sendRecordToLeaderboard() {
		BridgeMessage message = new BridgeMessage();
		message.waitForResult = false;

		sendMessage( 6, message );
	}

	public static void sendRecordToAchievement() {
		BridgeMessage message = new BridgeMessage();
		message.waitForResult = false;

		sendMessage( 7, message );
	}

	public static void showLeaderboard(String id) {
		BridgeMessage message = new BridgeMessage();
		message.id = id;
		message.waitForResult = true;

		sendMessage( 8, message );
	}

	public static void sendAnalyticsEvent(String id, String value1, int value2) {
		BridgeMessage message = new BridgeMessage();
		message.text = id;
		message.id = value1;
		message.value = value2;
		message.waitForResult = false;

		sendMessage( 9, message );
	}

	public static void sendAnalyticsEvent(String id, String value1, String value2) {
		BridgeMessage message = new BridgeMessage();
		message.text = id;
		message.id = value1;
		message.payload = value2;
		message.waitForResult = false;

		sendMessage( 10, message );
	}

	public static void sendSnsMsg(String msg, String snstype, String path) {
		BridgeMessage message = new BridgeMessage();
		message.text = snstype;
		message.id = msg;
		message.payload = path;
		message.waitForResult = true;

		sendMessage( 12, message );
	}

	public static void showBannerAd(String value, boolean show) {
		BridgeMessage message = new BridgeMessage();
		message.id = value;
		message.visible = show;
		message.waitForResult = false;

		sendMessage( 13, message );
	}

	public static void showFullAd(String value) {
		BridgeMessage message = new BridgeMessage();
		message.id = value;
		message.waitForResult = true;

		sendMessage( 14, message );
	}

	private static void sendMessage(int mark, Object obj) {
		if (m_activity == null || m_handler == null)
			return;

		// what carries the code and obj carries the BridgeMessage. The message targets m_handler,
		// so it runs on the main looper.
		final Message msg = Message.obtain( m_handler, mark, obj );
		m_handler.dispatch( msg );
	}

	/**
	 * completed is true while a waiting caller is blocked on this message, and the handler clears
	 * it once the message has run. waitForResult decides whether dispatch blocks at all.
	 */
	private static class BridgeMessage {
		String text;
		String id;
		int value;
		String payload;
		boolean visible;
		boolean waitForResult;
		boolean completed;

		BridgeMessage() {
			waitForResult = false;
			completed = false;
		}
	}

	private static class ActivityHandler extends Handler {
		/**
		 * Weak, so a pending message does not keep a destroyed activity alive. If the reference is
		 * cleared, the message is skipped but completion is still signalled.
		 */
		private final WeakReference<MyAppActivity> activityRef;

		private ActivityHandler(MyAppActivity activity) {
			super( activity.getMainLooper() );

			activityRef = new WeakReference<MyAppActivity>( activity );
		}

		private synchronized void notifyCompletion(Message msg) {
			final BridgeMessage com = (BridgeMessage)msg.obj;
			// Only waited-for messages notify, and clearing completed first is what ends the loop
			// in dispatch.
			if (com.waitForResult == true && com.completed == true) {
				com.completed = false;
				notifyAll();
			}
		}

		private synchronized void dispatch(Message msg) {
			final BridgeMessage com = (BridgeMessage)msg.obj;
			if (com.waitForResult == true) {
				// Set before posting, so a handler that runs before the wait begins still leaves
				// completed false and the loop exits at once.
				com.completed = true;

				sendMessage( msg );

				// Up to 50 waits of 100 ms each, about 5 seconds in all, after which the caller
				// returns even if the message is still pending. wait releases this handler's
				// monitor, which lets the synchronized handleMessage on the main thread enter and
				// call notifyCompletion.
				for (int i = 0 ; i < 50 ; i++) {
					// Rechecked after every wake-up, so a spurious or unrelated notify only costs
					// another wait.
					if (com.completed == false)
						break;

					try {
						wait( 100 );
					}
					catch (InterruptedException e) {
						// ignore
					}
				}
			}
			else {
				sendMessage( msg );
			}
		}

		@Override
		public synchronized void handleMessage(Message msg) {
			if (activityRef != null && activityRef.get() != null) {
				final BridgeMessage com = (BridgeMessage)msg.obj;

				// Codes with no case go straight to notifyCompletion without any activity call.
				switch (msg.what) {
					case 0:
						activityRef.get().onLaunched();
						break;
					case 1:
						activityRef.get().onStarted();
						break;
					case 2:
						activityRef.get().finishApplication();
						break;
					case 3:
						activityRef.get().showWeb( com.text );
						break;
					case 6:
						activityRef.get().sendRecordToLeaderboard();
						break;
					case 7:
						activityRef.get().sendRecordToAchievement();
						break;
					case 8:
						activityRef.get().showLeaderboard( com.id );
						break;
					case 9:
						activityRef.get().sendAnalyticsEvent( com.text, com.id, com.value );
						break;
					case 10:
						activityRef.get().sendAnalyticsEvent( com.text, com.id, com.payload );
						break;
					case 12:
						activityRef.get().sendSnsMsg( com.text, com.id, com.payload );
						break;
					case 13:
						activityRef.get().showBannerAd( com.id, com.visible );
						break;
					case 14:
						activityRef.get().showFullAd( com.id );
						break;
				}
			}

			// Placed outside the activity check, so a waiting caller is released even when the
			// activity is gone.
			notifyCompletion( msg );
		}
	}
}
