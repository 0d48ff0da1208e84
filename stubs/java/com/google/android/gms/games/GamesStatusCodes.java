// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): the games
// status codes.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
}
