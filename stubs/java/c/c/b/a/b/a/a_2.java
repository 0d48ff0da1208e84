// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): reads the
// sign-in screen's answer.
package c.c.b.a.b.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class a_2 {
    public static final a_2 f = new a_2();

    public GoogleSignInResult a(final Intent data) {
        return new GoogleSignInResult(data);
    }
}
