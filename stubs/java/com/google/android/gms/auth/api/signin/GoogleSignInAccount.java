// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a signed-in
// account, known by its name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mName;

    GoogleSignInAccount(final String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
