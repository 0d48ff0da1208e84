// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): the answer of
// the sign-in screen. Data that names an account ("authAccount") signs it in, and the service
// then holds it; else the status is the code in the data's "status" extra, or 12501 (cancelled).
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final GoogleSignInAccount mAccount;
    private final Status mStatus;

    public GoogleSignInResult(final Intent data) {
        final String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name != null) {
            mAccount = new GoogleSignInAccount(name);
            mStatus = new Status(CommonStatusCodes.SUCCESS);
            GoogleSignIn.sAccount = mAccount;
        } else {
            mAccount = null;
            mStatus = new Status(data == null ? 12501 : data.getIntExtra("status", 12501));
        }
        Log.i("GoogleSignIn", "sign-in result: " + mStatus + (name != null ? " " + name : ""));
    }

    public boolean isSuccess() {
        return mAccount != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return mAccount;
    }

    public Status getStatus() {
        return mStatus;
    }
}
