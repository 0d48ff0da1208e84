// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a task, as its
// obfuscated name; com.google.android.gms.tasks.Task does the work.
package c.c.b.a.g;

import android.app.Activity;

public abstract class h<TResult> {
    public abstract boolean p();

    public abstract TResult m();

    public abstract Exception l();

    public abstract h<TResult> b(Activity activity, d_2<TResult> listener);
}
