// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): the entry to the
// leaderboards, through the signed-in account or, in the older API, a connected GoogleApiClient.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

/**
 * getLeaderboardsClient ignores its activity, and submitted scores go to an in-process table
 * rather than to Play Games servers, so nothing is shared between devices or kept after the
 * process ends.
 */
public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards() {
        @Override
        public Intent getAllLeaderboardsIntent(final GoogleApiClient client) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected");
            return LeaderboardsClient.leaderboardsScreen();
        }

        @Override
        public PendingResult<SubmitScoreResult> submitScoreImmediate(final GoogleApiClient client, final String leaderboardId, final long score) {
            final boolean connected = client.isConnected();
            final Status status = new Status(connected ? GamesStatusCodes.STATUS_OK : CommonStatusCodes.SIGN_IN_REQUIRED);
            final ScoreSubmissionData data = connected ? LeaderboardsClient.submit(leaderboardId, score) : new ScoreSubmissionData(leaderboardId);
            return new PendingResult<>(new SubmitScoreResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public ScoreSubmissionData getScoreData() {
                    return data;
                }
            });
        }
    };

    public static LeaderboardsClient getLeaderboardsClient(final Activity activity, final GoogleSignInAccount account) {
        return new LeaderboardsClient(account);
    }
}
