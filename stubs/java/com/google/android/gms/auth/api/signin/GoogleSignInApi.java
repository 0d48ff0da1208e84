// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): the sign-in
// API that Auth hands out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
