package com.lannetix.rykit.hakosute.googleplay;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connects one activity to Google Play game services for the older activity. A user-initiated
 * sign-in opens the sign-in screen, and its answer reaches the listener.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInSucceeded();

		void onSignInFailed();
	}

	// Request code of the sign-in screen this helper opens
	private static final int RC_SIGN_IN = 9001;

	private Activity m_activity;
	private final GoogleApiClient m_apiClient;
	private GoogleSignInClient m_client;
	private GameHelperListener m_listener;
	private boolean m_connectOnStart = true;

	/**
	 * clients selects the game services to use; only the games client exists here.
	 */
	public GameHelper(final Activity activity, final int clients) {
		m_activity = activity;
		m_apiClient = new GoogleApiClient(activity);
	}

	public void setup(final GameHelperListener listener) {
		m_listener = listener;
		final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
		m_client = GoogleSignIn.getClient(m_activity, options);
	}

	public void setConnectOnStart(final boolean connectOnStart) {
		m_connectOnStart = connectOnStart;
	}

	public void onStart(final Activity activity) {
		m_activity = activity;
		if (m_connectOnStart) {
			m_apiClient.connect();
		}
	}

	public void onStop() {
		m_apiClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		m_activity.startActivityForResult(m_client.getSignInIntent(), RC_SIGN_IN);
	}

	/**
	 * Only the answer of this helper's own sign-in screen is handled.
	 */
	public void onActivityResult(final int request, final int response, final Intent data) {
		if (request != RC_SIGN_IN) {
			return;
		}
		final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
		if (response == Activity.RESULT_OK && result.isSuccess()) {
			m_apiClient.connect();
			m_listener.onSignInSucceeded();
		} else {
			m_listener.onSignInFailed();
		}
	}

	public boolean isSignedIn() {
		return m_apiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return m_apiClient;
	}

	public void signOut() {
		m_client.signOut();
		m_apiClient.disconnect();
	}
}
