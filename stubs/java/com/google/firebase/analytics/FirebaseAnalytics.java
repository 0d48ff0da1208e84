// Stand-in for Firebase Analytics (an analytics service that is not rebuilt): each logged event is
// written to the log with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * Events only reach logcat, sorted by key, and a null params bundle throws here, unlike Firebase
 * Analytics, which accepts null and uploads events.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    public static final class Event {
        public static final String LOGIN = "login";
        public static final String POST_SCORE = "post_score";
        public static final String UNLOCK_ACHIEVEMENT = "unlock_achievement";
    }

    public static final class Param {
        public static final String SCORE = "score";
        public static final String ACHIEVEMENT_ID = "achievement_id";
    }

    public static synchronized FirebaseAnalytics getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        Log.i("FirebaseAnalytics", "instance handed out");
        return sInstance;
    }

    public void logEvent(final String name, final Bundle params) {
        final StringBuilder line = new StringBuilder(name);
        for (final String key : new TreeSet<>(params.keySet())) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", line.toString());
    }
}
