/*
 * Connects the game's stored records to Google Play Games leaderboards. Eight record slots, 0 to
 * 7, map to leaderboard-id string resources in both directions, so a slot can be submitted and a
 * submission result traced back to its slot. Opening the leaderboard list goes through sign-in:
 * requestShowLeaderboard stores a pending command, and the sign-in callbacks run it at most once
 * and then clear it. After each successful submission, the slot is reported back to the activity
 * on the GL thread. setup must run before any other call, because the activity and Firebase fields
 * stay null until then.
 */
package com.lannetix.rykit.hakosute;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyGoogleGameHelper extends GoogleGameHelper
{
	private FirebaseHelper	m_firebase;
	private MyAppActivity	m_myActivity;

	// サインイン完了後に実行する処理
	private enum SignInCommand
	{
		NONE,
		SHOW_LEADERBOARD
	}

	// 保留中のサインイン後処理
	private SignInCommand	m_signinCommand = SignInCommand.NONE;

	// リクエストコード
	private static final int	RC_SHOW_LEADERBOARD	= 10003;

	// スコア記録ID定数
	private static final int	RANK_TOTAL_SCORE		= 0;
	private static final int	RANK_TOTAL_STAR5		= 1;
	private static final int	RANK_WORLD0_SCORE		= 2;
	private static final int	RANK_WORLD0_STAR5		= 3;
	private static final int	RANK_WORLD1_SCORE		= 4;
	private static final int	RANK_WORLD1_STAR5		= 5;
	private static final int	RANK_DURA_STAGE			= 6;
	private static final int	RANK_DURA_SCORE			= 7;
	/**
	 * Count of slots, one past the last id handled by the two lookup methods.
	 */
	private static final int	RANK_RECORD_NUM			= 8;

	/**
	 * Reverse of getLeaderboardResId: compares name against each leaderboard-id string and returns
	 * its slot, or -1 when none matches. For example, a name equal to the tin_shed_score string
	 * gives 2. compareTo( name ) == 0 is exact string equality.
	 */
	private int getLeaderboardRecordId(String name)
	{
		if (getString( R.string.leaderboard_total_score ).compareTo( name ) == 0)
			return RANK_TOTAL_SCORE;

		if (getString( R.string.leaderboard_5_stars_stage ).compareTo( name ) == 0)
			return RANK_TOTAL_STAR5;

		if (getString( R.string.leaderboard_tin_shed_score ).compareTo( name ) == 0)
			return RANK_WORLD0_SCORE;

		if (getString( R.string.leaderboard_tin_shed_5_stars_stage ).compareTo( name ) == 0)
			return RANK_WORLD0_STAR5;

		if (getString( R.string.leaderboard_brick_shed_score ).compareTo( name ) == 0)
			return RANK_WORLD1_SCORE;

		if (getString( R.string.leaderboard_brick_shed_5_stars_stage ).compareTo( name ) == 0)
			return RANK_WORLD1_STAR5;

		if (getString( R.string.leaderboard_survival_stage ).compareTo( name ) == 0)
			return RANK_DURA_STAGE;

		if (getString( R.string.leaderboard_survival_score ).compareTo( name ) == 0)
			return RANK_DURA_SCORE;

		return -1;
	}

	/**
	 * Maps a slot id to its string resource id. Any id outside 0 to 7 gives -1, which submitScore
	 * treats as a reason to skip the slot.
	 */
	private int getLeaderboardResId(int id)
	{
		switch (id)
		{
			case RANK_TOTAL_SCORE:
				return R.string.leaderboard_total_score;
			case RANK_TOTAL_STAR5:
				return R.string.leaderboard_5_stars_stage;
			case RANK_WORLD0_SCORE:
				return R.string.leaderboard_tin_shed_score;
			case RANK_WORLD0_STAR5:
				return R.string.leaderboard_tin_shed_5_stars_stage;
			case RANK_WORLD1_SCORE:
				return R.string.leaderboard_brick_shed_score;
			case RANK_WORLD1_STAR5:
				return R.string.leaderboard_brick_shed_5_stars_stage;
			case RANK_DURA_STAGE:
				return R.string.leaderboard_survival_stage;
			case RANK_DURA_SCORE:
				return R.string.leaderboard_survival_score;
		}

		return -1;
	}

	private void invokeShowScoreBoard()
	{
		// The activity is told before the async intent lookup, so this runs even when the lookup
		// later fails or throws.
		m_myActivity.onShowLeaderboard();

		try
		{
			GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount( m_myActivity );

			Games.getLeaderboardsClient( m_myActivity, signedInAccount )
				.getAllLeaderboardsIntent()
				.addOnSuccessListener( new OnSuccessListener<Intent>()
				{
					@Override
					public void onSuccess(Intent intent)
					{
						// The request code lets the activity's result handling recognise the
						// return from the leaderboard screen.
						m_myActivity.startActivityForResult( intent, RC_SHOW_LEADERBOARD );
					}
				} )
				.addOnFailureListener( new OnFailureListener()
				{
					@Override
					public void onFailure(Exception e)
					{
					}
				} );
		}
		catch (Exception e)
		{
		}
	}

	@Override
	protected void onSignInSucceeded(GoogleSignInAccount googleSignInAccount)
	{
		m_firebase.logGPlaySignin();

		switch (m_signinCommand)
		{
			case SHOW_LEADERBOARD:
				if (isSignedIn())
					invokeShowScoreBoard();
				break;
		}

		// Cleared whatever the command was, so a later, unrelated sign-in does not reopen the
		// leaderboards.
		m_signinCommand = SignInCommand.NONE;
	}

	@Override
	protected void onSignInFailed()
	{
		m_signinCommand = SignInCommand.NONE;
	}

	public void requestShowLeaderboard(String key)
	{
		// Always goes through sign-in, even when already signed in; the leaderboard then opens
		// from onSignInSucceeded.
		m_signinCommand = SignInCommand.SHOW_LEADERBOARD;
		startSignInIntent();
	}

	public void sendRecordToLeaderboard()
	{
		if (!isSignedIn())
			return;

		submitScore( RANK_TOTAL_SCORE );
		submitScore( RANK_TOTAL_STAR5 );
		submitScore( RANK_WORLD0_SCORE );
		submitScore( RANK_WORLD0_STAR5 );
		submitScore( RANK_WORLD1_SCORE );
		submitScore( RANK_WORLD1_STAR5 );
		submitScore( RANK_DURA_STAGE );
		submitScore( RANK_DURA_SCORE );
	}

	private void invokeSetSyncedRecordForAchievement(int ids)
	{

	}

	private void invokeSetSyncedRecordForRanking(final int ids)
	{
		final Cocos2dxActivity activity = m_myActivity;
		if (activity == null)
			return;

		// queueEvent runs the runnable later on the GLSurfaceView's rendering thread, and any
		// exception thrown there is swallowed.
		activity.getGLSurfaceView().queueEvent( new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					m_myActivity.setSyncedRecordForLeaderboard( ids );
				}
				catch (Exception ignore)
				{
				}
			}
		} );
	}

	private void submitScore(int score_id)
	{
		final MyAppActivity activity = m_myActivity;
		if (activity == null)
			return;

		// Records of zero or less are never submitted or logged. For example, a survival slot
		// reading 0 returns here.
		final int score = m_myActivity.getRecordForLeaderboard( score_id );
		if (score <= 0)
			return;

		final int res_id = getLeaderboardResId( score_id );
		if (res_id < 0)
			return;

		final String leaderboardId = getString( res_id );

		try
		{
			GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount( m_myActivity );

			Games.getLeaderboardsClient( m_myActivity, account )
				.submitScoreImmediate( leaderboardId, score )
				.addOnSuccessListener( new OnSuccessListener<ScoreSubmissionData>()
				{
					@Override
					public void onSuccess(ScoreSubmissionData scoreSubmissionData)
					{
						// The callback only knows the leaderboard id, so it is mapped back to a
						// slot before that slot is marked as synced.
						String leaderboardName = scoreSubmissionData.getLeaderboardId();
						int rankId = getLeaderboardRecordId( leaderboardName );
						if (rankId < 0)
							return;

						invokeSetSyncedRecordForRanking( rankId );
					}
				} );
		}
		catch (Exception ignore)
		{
		}

		// Logged as soon as the submit call is issued, before its result arrives, and even if
		// building the request threw.
		m_firebase.logGPlaySendToLeaderboard( leaderboardId, score );
	}

	public void setup(MyAppActivity activity, FirebaseHelper firebase)
	{
		super.setup( activity );

		m_myActivity = activity;
		m_firebase = firebase;
	}
}
