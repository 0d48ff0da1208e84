// Stand-in for Google Sign-In and Play Games (a sign-in service that is not rebuilt): an accepted
// score submission.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
    private final String mLeaderboardId;

    public ScoreSubmissionData(final String leaderboardId) {
        mLeaderboardId = leaderboardId;
    }

    public String getLeaderboardId() {
        return mLeaderboardId;
    }
}
