// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): a task's
// completion listener.
package c.c.b.a.g;

public interface d_2<TResult> {
    void a(h<TResult> task);
}
