/*
 * Handles Google sign-in for games and reports sign-in errors. setup must run first: it stores the
 * activity and builds the sign-in client, and the other methods rely on both. silentSignIn tries a
 * sign-in without UI, while startSignInIntent launches the sign-in screen; the activity must
 * forward that screen's result to onActivityResult. Both paths end in the empty onSignInSucceeded
 * or onSignInFailed hooks, which subclasses override. A failed interactive sign-in also shows a
 * dialog built from the status code.
 */
package com.lannetix.rykit.hakosute;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleGameHelper {

    private final static String TAG = "GoogleGameHelper";

    // リクエストコード 戻り値の識別子として使う。（任意の値）
    protected static final int RC_SIGN_IN = 9001;
    protected static final int RC_UNUSED = 5001;

    /**
     * Return values of onActivityResult; PASS means the request code was not RC_SIGN_IN.
     */
    public static final int RESULT_PASS = 9011;
    public static final int RESULT_SIGN_IN_SUCCEEDED = 9101;
    public static final int RESULT_SIGN_IN_FAILED = 9102;

    /**
     * Status codes matched in errorCodeToString in addition to the CommonStatusCodes values.
     */
    public static final int STATUS_RESULT_SERVICE_ERROR = 12500;
    public static final int STATUS_RESULT_AUTHENTICATION_ERROR = 12501;

    // アクティビティ
    private Activity m_activity;
    protected GoogleSignInClient m_client;

    public void setup(final Activity activity) {
        m_activity = activity;
        // A second setup call only swaps the activity and keeps the existing client; if building
        // the client throws, m_client stays null and a later setup tries again.
        if (m_client == null) {
        	try {
           	 	final GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
           	 	m_client = GoogleSignIn.getClient(m_activity, googleSignInOptions);
           	} catch (Exception e) {}
        }
    }

    public boolean isSignedIn() {
        if (null != m_activity && null != m_client) {
        	// m_client is only checked for null; the answer comes from the last signed-in account
        	// known for the activity.
        	final GoogleSignInAccount lastSignInAccount = GoogleSignIn.getLastSignedInAccount(m_activity);
        	if (lastSignInAccount != null) {
            	return true;
            }
        }
        return false;
    }

    /**
     * Returns null without an activity; otherwise the dialog uses the GoogleGameDialog theme and
     * has a single OK button with no handler, which just closes it.
     */
    private Dialog makeSimpleDialog(final String title, final String text) {
        if (m_activity == null) {
            return null;
        }
        final Context context = new ContextThemeWrapper(m_activity,
                R.style.GoogleGameDialog);
        return (new AlertDialog.Builder(context)).setMessage(text).setTitle(title)
                .setPositiveButton(android.R.string.ok, null).create();
    }


    /**
     * Builds the code's name, the number in parentheses and, for some codes, a blank line and a
     * localized hint. Example: STATUS_RESULT_SERVICE_ERROR gives SERVICE_ERROR(12500) followed by
     * the gamehelper_service_failed text; an unlisted code gives Unknown error code and the
     * number.
     */
    private String errorCodeToString(int err) {
        int subMessageId = -1;
        String msg = "";
        switch (err) {
            case CommonStatusCodes.SUCCESS_CACHE:
                msg = "SUCCESS_CACHE";
                break;
            case CommonStatusCodes.SUCCESS:
                msg = "SUCCESS";
                break;
            case CommonStatusCodes.SERVICE_VERSION_UPDATE_REQUIRED:
                msg = "SERVICE_VERSION_UPDATE_REQUIRED";
                break;
            case CommonStatusCodes.SERVICE_DISABLED:
                msg = "SERVICE_DISABLED";
                break;
            case CommonStatusCodes.SIGN_IN_REQUIRED:
                msg = "SIGN_IN_REQUIRED";
                subMessageId = R.string.gamehelper_sign_in_failed;
                break;
            case CommonStatusCodes.INVALID_ACCOUNT:
                msg = "INVALID_ACCOUNT";
                subMessageId = R.string.gamehelper_license_failed;
                break;
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                msg = "RESOLUTION_REQUIRED";
                break;
            case CommonStatusCodes.NETWORK_ERROR:
                msg = "NETWORK_ERROR";
                subMessageId = R.string.gamehelper_sign_in_failed;
                break;
            case CommonStatusCodes.INTERNAL_ERROR:
                msg = "INTERNAL_ERROR";
                break;
            case CommonStatusCodes.DEVELOPER_ERROR:
                msg = "DEVELOPER_ERROR";
                subMessageId = R.string.gamehelper_app_misconfigured;
                break;
            case CommonStatusCodes.ERROR:
                msg = "ERROR";
                break;
            case CommonStatusCodes.INTERRUPTED:
                msg = "INTERRUPTED";
                break;
            case CommonStatusCodes.TIMEOUT:
                msg = "TIMEOUT";
                break;
            case CommonStatusCodes.CANCELED:
                msg = "CANCELED";
                break;
            case CommonStatusCodes.API_NOT_CONNECTED:
                msg = "API_NOT_CONNECTED";
                break;
            case STATUS_RESULT_SERVICE_ERROR:
                msg = "SERVICE_ERROR";
                subMessageId = R.string.gamehelper_service_failed;
                break;
            case STATUS_RESULT_AUTHENTICATION_ERROR:
                msg = "AUTHENTICATION_ERROR";
                subMessageId = R.string.gamehelper_license_failed;
                break;
            default:
                msg = "Unknown error code";
                break;
        }

        msg = msg + "(" + err + ")";
        // -1 marks codes without a hint; with no activity, getString returns an empty string and
        // only the blank line is added.
        if (subMessageId >= 0) {
            msg += "\n\n" + getString(subMessageId);
        }
        return msg;
    }


    private void showErrorDialog(final int err) {
        String msg = errorCodeToString(err);
        final Dialog dialog = makeSimpleDialog(getString(R.string.app_name), msg);
        dialog.show();
    }

    /**
     * Falls back to an empty string when setup has not run, so building a message does not need
     * the activity.
     */
    protected String getString(int id) {
        return m_activity == null ? "" : m_activity.getString(id);
    }

    public void silentSignIn() {
        Log.d(TAG, "signInSilently()");
        try {
        	// Any throw, such as a null client before setup, is swallowed and neither hook runs;
        	// otherwise the listener is registered against m_activity and runs when the task
        	// completes.
        	m_client.silentSignIn().addOnCompleteListener(m_activity, new OnCompleteListener<GoogleSignInAccount>() {
	                @Override
	                public void onComplete(Task<GoogleSignInAccount> task) {
	                    if (task.isSuccessful()) {
	                        Log.d(TAG, "signInSilently(): success");
	                        onSignInSucceeded(task.getResult());
	                    } else {
	                        Log.d(TAG, "signInSilently(): failure", task.getException());
	                        onSignInFailed();
	                    }
	                }
	            });
        } catch (Exception e) {}
    }

    public void startSignInIntent() {
    	try {
        	// The result returns through the activity's onActivityResult with RC_SIGN_IN, which
        	// must pass it to this class's onActivityResult to finish sign-in.
        	m_activity.startActivityForResult(m_client.getSignInIntent(), RC_SIGN_IN);
        } catch (Exception e) {}
    }

    /**
     * Called from both the silent and the interactive sign-in paths.
     */
    protected void onSignInFailed() {
    }

    protected void onSignInSucceeded(GoogleSignInAccount account) {
    }

    public int onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (signInResult.isSuccess()) {
                onSignInSucceeded(signInResult.getSignInAccount());
                return RESULT_SIGN_IN_SUCCEEDED;
            }

            // The failure hook runs before the error dialog is shown.
            onSignInFailed();
            int statusCode = signInResult.getStatus().getStatusCode();
            showErrorDialog(statusCode);
            return RESULT_SIGN_IN_FAILED;
        }
        return RESULT_PASS;
    }
}
