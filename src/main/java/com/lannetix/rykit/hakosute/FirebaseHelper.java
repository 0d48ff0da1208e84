/*
 * Wraps Firebase Analytics so that callers can log events without handling failures. initialize
 * obtains the instance. Each logging method builds a Bundle, fills it and calls logEvent inside a
 * try block that swallows any exception. If initialize was never called or failed, m_analytics
 * stays null, logEvent throws, and the event is dropped without notice. The lifecycle methods are
 * empty hooks.
 */
package com.lannetix.rykit.hakosute;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseHelper
{
    private FirebaseAnalytics m_analytics;

    public void initialize(final MyAppActivity owner) {
    	try {
    		m_analytics = FirebaseAnalytics.getInstance(owner);
    	} catch (Exception e) {}
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void sendAnalyticsEvent(final String eventKey, final String paramKey, final String value)
    {
    	try {
    		final Bundle bundle = new Bundle();
    		// An empty paramKey logs the event with an empty bundle and ignores value, while a
    		// null paramKey throws here and the event is dropped.
    		if(!paramKey.isEmpty()) {
    			bundle.putString(paramKey, value);
    		}
    		m_analytics.logEvent(eventKey, bundle);
    	} catch (Exception e) {}
    }

    public void sendAnalyticsEvent(final String eventKey, final String paramKey, final int value)
    {
    	try {
    		final Bundle bundle = new Bundle();
    		if(!paramKey.isEmpty()) {
    			bundle.putInt(paramKey, value);
    		}
    		m_analytics.logEvent(eventKey, bundle);
    	} catch (Exception e) {}
    }

    public void logGPlaySignin() {
    	try {
    		final Bundle bundle = new Bundle();
    		m_analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    	} catch (Exception e) {}
    }

    public void logGPlaySendToLeaderboard(final String leaderBoard, final int score) {
    	try {
    		final Bundle bundle = new Bundle();
    		// The int score is widened to long for the standard score parameter.
    		bundle.putLong(FirebaseAnalytics.Param.SCORE, score);
    		bundle.putString("leaderboard_id", leaderBoard);
    		m_analytics.logEvent(FirebaseAnalytics.Event.POST_SCORE, bundle);
    	} catch (Exception e) {}
    }

    public void logGPlaySendToAchievement(final String achievement) {
    	try {
	        final Bundle bundle = new Bundle();
	        bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, achievement);
	        m_analytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle);
    	} catch (Exception e) {}
    }
}
