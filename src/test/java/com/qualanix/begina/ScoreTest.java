package com.qualanix.begina;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The score sheet: a game bid and played to the end by Auto is listed with its duplicate score,
 * its matchpoints against the robots' two results, and a running percentage that survives a
 * restart; then the scoring rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest
{
	@Before
	public void runRobotPlayInline()
	{
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);	// the robots' cards come from an AsyncTask
		ScoreSheet.mGames.clear();
	}

	static void touch(View v)
	{
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** Auto bids and plays until one more game is on the sheet (a passed-out deal is dealt again). */
	static ScoreSheet.Game playGame()
	{
		int games = ScoreSheet.mGames.size();
		for (int i = 0; i < 100 && ScoreSheet.mGames.size() == games; i++)
		{
			if (C.pauseIsVisible)
				touch(C.pauseView);
			AppRun.idle(100);
			if (C.Playing() ? !ContractLayout.mAutoPressed : BidCtl.IsUsersTurn())
				HintView.btnAuto.performClick();	// Auto (it may take two clicks where the button was left on)
			AppRun.idle(3000);
		}
		assertEquals(games + 1, ScoreSheet.mGames.size());
		return ScoreSheet.mGames.get(games);
	}

	static String sheet()
	{
		HintView.btnScores.performClick();
		assertEquals(View.VISIBLE, BridgeU12Activity.mScoreSheet.getVisibility());
		return BridgeU12Activity.mScoreSheet.mText.getText().toString();
	}

	@Test
	public void playedGameIsScoredAgainstTheRobotsAndTheRunningScoreSurvivesARestart()
	{
		AppRun.startMain();
		ScoreSheet.Game g = playGame();

		// the game as the table ended it, scored from South's side
		int declarer = C.OrigPosition(PlayCtl.mDeclarer), v = BridgeU12Activity.vulnerability;
		boolean vulnerable = v == 3 || v == 1 + declarer % 2;
		int score = (declarer % 2 == 0 ? 1 : -1) * ScoreSheet.Score(BidCtl.mCurrentLevel, BidCtl.mCurrentSuit,
				BidCtl.mLatestBidWasDoubled, BidCtl.mLatestBidWasRedoubled, vulnerable, PlayCtl.mTricksMade);
		String contract = ScoreSheet.ContractText(BidCtl.mCurrentLevel, BidCtl.mCurrentSuit,
				BidCtl.mLatestBidWasDoubled, BidCtl.mLatestBidWasRedoubled, declarer);
		String text = sheet();
		assertTrue(text, text.contains(contract + (vulnerable ? " (vul)" : "") + ", " + PlayCtl.mTricksMade + " tricks  " + score + "\n"));

		int mp = 0, comparisons = 0;
		for (Integer robots : new Integer[] {g.robotScore, g.robotOwnScore})
			if (robots != null)
			{
				comparisons++;
				mp += score > robots ? 2 : score == robots ? 1 : 0;
			}
		assertTrue("the robots played the user's contract", g.robotScore != null);
		float percent = mp * 100f / (2 * comparisons);
		assertTrue(text, text.contains("MP " + mp + " of " + 2 * comparisons + ":  " + Math.round(percent) + "%"));
		assertTrue(text, text.contains(String.format("Running score: %.1f%% over 1 games", percent)));
		HintView.btnNewGame.performClick();
		assertEquals(View.GONE, BridgeU12Activity.mScoreSheet.getVisibility());

		// a restart: the session's games and the counters go, the counters come back from the prefs
		BridgeU12Activity.mBrij.finish();
		ScoreSheet.mGames.clear();
		ScoreSheet.mGamesPlayed = 0;
		ScoreSheet.mCumulativePercent = 0;
		AppRun.startMain();
		assertEquals(1, ScoreSheet.mGamesPlayed);
		assertEquals(percent, ScoreSheet.mCumulativePercent, 0.001);
		assertTrue(sheet().contains(String.format("Running score: %.1f%% over 1 games", percent)));

		ScoreSheet.Game second = playGame();
		assertEquals(2, ScoreSheet.mGamesPlayed);
		assertEquals((percent + second.percent) / 2, ScoreSheet.mCumulativePercent, 0.001);
	}

	@Test
	public void duplicateScoresOfPartScoresGamesSlamsDoubledAndRedoubled()
	{
		final int CL = 0, D = 1, H = 2, S = 3, NT = 4;
		int[][] cases =
		{	// level, strain, doubled, redoubled, vulnerable, tricks, score
			{2, S, 0, 0, 0, 8, 110}, {1, NT, 0, 0, 1, 8, 120}, {3, CL, 0, 0, 0, 9, 110},	// part scores, overtrick
			{4, S, 0, 0, 0, 10, 420}, {4, S, 0, 0, 1, 12, 680}, {3, NT, 0, 0, 1, 9, 600}, {5, D, 0, 0, 0, 11, 400},	// games
			{6, H, 0, 0, 0, 12, 980}, {6, NT, 0, 0, 1, 12, 1440}, {7, S, 0, 0, 1, 13, 2210}, {7, NT, 0, 0, 0, 13, 1520},	// slams
			{3, NT, 0, 0, 1, 8, -100}, {4, H, 0, 0, 0, 8, -100},		// down, undoubled
			{2, S, 1, 0, 0, 8, 470}, {2, S, 1, 0, 1, 9, 870}, {1, NT, 1, 0, 0, 7, 180}, {1, CL, 1, 0, 0, 8, 240},	// doubled made
			{2, S, 0, 1, 0, 8, 640}, {1, CL, 0, 1, 1, 8, 630},			// redoubled made
			{4, S, 1, 0, 0, 9, -100}, {4, S, 1, 0, 0, 7, -500}, {4, S, 1, 0, 0, 6, -800}, {4, S, 1, 0, 1, 9, -200}, {4, S, 1, 0, 1, 7, -800},	// doubled down
			{4, S, 0, 1, 0, 8, -600}, {4, S, 0, 1, 1, 9, -400},		// redoubled down
			{0, 0, 0, 0, 0, 0, 0},									// passed out
		};
		for (int[] c : cases)
			assertEquals(java.util.Arrays.toString(c), c[6], ScoreSheet.Score(c[0], c[1], c[2] == 1, c[3] == 1, c[4] == 1, c[5]));
	}

	@Test
	public void robotsOwnContractIsReadFromItsText()
	{
		assertArrayEquals(new int[] {4, 3, 2, 0}, ScoreSheet.ParseContract("4\u2660 by S"));
		assertArrayEquals(new int[] {3, 4, 0, 1}, ScoreSheet.ParseContract("3NTX by N"));
		assertArrayEquals(new int[] {2, 2, 3, 2}, ScoreSheet.ParseContract("2HXX W"));
		assertArrayEquals(new int[] {0, 0, 0, 0}, ScoreSheet.ParseContract("All pass"));
		assertNull(ScoreSheet.ParseContract("4S"));
		assertNull(ScoreSheet.ParseContract(null));
	}
}
