// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): reads the
// sign-in screen's answer.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class Auth {
    public static final GoogleSignInApi GoogleSignInApi = data -> new GoogleSignInResult(data);
}
