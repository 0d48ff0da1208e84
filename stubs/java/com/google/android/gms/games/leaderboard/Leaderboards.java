// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): the older
// leaderboards API, which Games.Leaderboards implements.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface Leaderboards {
    interface SubmitScoreResult {
        Status getStatus();

        ScoreSubmissionData getScoreData();
    }

    Intent getAllLeaderboardsIntent(GoogleApiClient client);

    PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score);
}
