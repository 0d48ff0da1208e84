// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): the leaderboards,
// which keep the best score submitted to each; both calls fail without a signed-in account.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * One static best-score map serves every account and is lost with the process, unlike Play Games,
 * which keeps each player's scores on its servers.
 */
public class LeaderboardsClient {
    private static final String TAG = "Leaderboards";
    private static final Map<String, Long> sBestScores = new HashMap<>();

    private final GoogleSignInAccount mAccount;

    LeaderboardsClient(final GoogleSignInAccount account) {
        mAccount = account;
    }

    static Intent leaderboardsScreen() {
        Log.i(TAG, "all-leaderboards screen requested");
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    static synchronized ScoreSubmissionData submit(final String leaderboardId, final long score) {
        final long best = sBestScores.merge(leaderboardId, score, Math::max);
        Log.i(TAG, leaderboardId + ": score " + score + " submitted, best " + best);
        return new ScoreSubmissionData(leaderboardId);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        if (mAccount == null) return new Task<>(null, new IllegalStateException("SIGN_IN_REQUIRED(4)"));
        return new Task<>(leaderboardsScreen(), null);
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(final String leaderboardId, final long score) {
        if (mAccount == null) return new Task<>(null, new IllegalStateException("SIGN_IN_REQUIRED(4)"));
        return new Task<>(submit(leaderboardId, score), null);
    }
}
