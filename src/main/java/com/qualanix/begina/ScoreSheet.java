package com.qualanix.begina;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The duplicate score sheet shown over the table: every game of this session with the user's
 * score, the robots' results with the same cards, the matchpoints and the percentages.
 * The running percentage and the number of games are kept across runs.
 */
public class ScoreSheet extends ScrollView
{
	static String TAG = "ScoreSheet";

	static int mGamesPlayed = 0;
	static float mCumulativePercent = 0;
	static ArrayList<Game> mGames = new ArrayList<Game>();		// the games of this session

	TextView mText;

	/** One game; seats are compass seats, scores are from the user's (South's) side. */
	static class Game
	{
		int level, suit, declarer, tricks, score;
		boolean doubled, redoubled, vulnerable;
		Integer robotTricks, robotScore;			// robots playing the user's contract; null if the silent play failed
		String robotContract;						// robots' own contract as BidCtl gave it
		Integer robotOwnTricks, robotOwnScore;		// null if there is no contract to compare
		int mp, comparisons;
		float percent;
	}

	ScoreSheet(Context context)
	{
		super(context);
		setBackgroundColor(Color.argb(230, 0, 40, 0));
		mText = new TextView(context);
		mText.setTextColor(Color.WHITE);
		mText.setTypeface(Typeface.MONOSPACE);
		mText.setPadding(20, 20, 20, 20);
		addView(mText);
		Load();
	}

	static void Load()
	{
		SharedPreferences prefs = BriJ.context().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
		mGamesPlayed = prefs.getInt("gamesPlayed", 0);
		mCumulativePercent = prefs.getFloat("cumulativePercent", 0);
	}

	static void Save()
	{
		BriJ.context().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
				.putInt("gamesPlayed", mGamesPlayed)
				.putFloat("cumulativePercent", mCumulativePercent)
				.commit();
	}

	/**
	 * Duplicate score of a contract from the declarer's side: positive when made, negative when
	 * down. Level 0 (passed out) scores 0. Suits 0..3 are C D H S, 4 is NT.
	 */
	static int Score(int level, int suit, boolean doubled, boolean redoubled, boolean vulnerable, int tricks)
	{
		if (level == 0)
			return 0;
		int multiplier = redoubled ? 4 : doubled ? 2 : 1;
		int needed = level + 6;
		if (tricks >= needed)
		{
			int perTrick = (suit < 2) ? 20 : 30;
			int contractPoints = (level * perTrick + (suit == 4 ? 10 : 0)) * multiplier;
			int score = contractPoints;
			score += (contractPoints >= 100) ? (vulnerable ? 500 : 300) : 50;	// game or part score
			if (level == 6)
				score += vulnerable ? 750 : 500;
			else if (level == 7)
				score += vulnerable ? 1500 : 1000;
			int over = tricks - needed;
			if (multiplier == 1)
				score += over * perTrick;
			else
				score += 25 * multiplier												// the insult: 50 doubled, 100 redoubled
						+ over * (vulnerable ? 100 : 50) * multiplier;
			return score;
		}
		int down = needed - tricks;
		if (multiplier == 1)
			return -down * (vulnerable ? 100 : 50);
		int penalty;		// doubled
		if (vulnerable)
			penalty = 200 + (down - 1) * 300;
		else
			penalty = 100 + Math.min(down - 1, 2) * 200 + Math.max(down - 3, 0) * 300;
		return -penalty * multiplier / 2;
	}

	/** vulnerability: 0 none, 1 N-S, 2 E-W, 3 both */
	static boolean IsVulnerable(int compassSeat)
	{
		int v = BridgeU12Activity.vulnerability;
		return v == 3 || (v == 1 && compassSeat % 2 == 0) || (v == 2 && compassSeat % 2 == 1);
	}

	/**
	 * Called at the end of play: records the game, plays the deal silently for the robots in the
	 * user's contract and in their own, scores the matchpoints and updates the running percentage.
	 */
	static void AddGame()
	{
		Game g = new Game();
		int declarer = PlayCtl.mDeclarer;		// table direction
		g.level = BidCtl.mCurrentLevel;
		g.suit = BidCtl.mCurrentSuit;
		g.doubled = BidCtl.mLatestBidWasDoubled;
		g.redoubled = BidCtl.mLatestBidWasRedoubled;
		g.declarer = C.OrigPosition(declarer);
		g.vulnerable = IsVulnerable(g.declarer);
		g.tricks = PlayCtl.mTricksMade;
		int side = C.SameSide(declarer, 2) ? 1 : -1;
		g.score = side * Score(g.level, g.suit, g.doubled, g.redoubled, g.vulnerable, g.tricks);

		// the silent plays use the hands and the play state: keep them to put them back
		C.stage stage = C.GetGameStage();
		int contractSuit = PlayCtl.mContractSuit, tricksMade = PlayCtl.mTricksMade;
		int computerTricks = PlayCtl.mComputerTricksMade, roundNumber = PlayCtl.mRoundNumber;
		int playDirection = PlayCtl.mPlayDirection, leadDirection = PlayCtl.mRoundLeadDirection;
		int winnerDirection = PlayCtl.mRoundWinnerDirection, leadSuit = PlayCtl.mLeadSuit;
		int playerNo = PlayCtl.mPlayerNo, dummy = BridgeU12Activity.mDummy;
		CardView winningCard = PlayCtl.mWinningCard;
		ArrayList<ArrayList<CardView>> played = new ArrayList<ArrayList<CardView>>();
		ArrayList<CardView.stateType> states = new ArrayList<CardView.stateType>();
		for (HandView hand : BridgeU12Activity.hands)
		{
			played.add(new ArrayList<CardView>(hand.cardsPlayedList));
			for (CardView card : hand.mCards)
				states.add(card.mState);
		}

		C.SetPlayingMode();
		int tricks = RobotTricks(declarer, g.suit);
		if (tricks >= 0)
		{
			g.robotTricks = tricks;
			g.robotScore = side * Score(g.level, g.suit, g.doubled, g.redoubled, g.vulnerable, tricks);
		}

		g.robotContract = BidCtl.mRoboTargetContract == null ? null : BidCtl.mRoboTargetContract.toString();
		int[] robo = ParseContract(g.robotContract);
		if (robo != null && robo[0] == 0)
			g.robotOwnScore = 0;		// the robots passed the deal out
		else if (robo != null)
		{
			int roboDeclarer = C.HandPosition(robo[2]);
			tricks = RobotTricks(roboDeclarer, robo[1]);
			if (tricks >= 0)
			{
				g.robotOwnTricks = tricks;
				g.robotOwnScore = (C.SameSide(roboDeclarer, 2) ? 1 : -1)
						* Score(robo[0], robo[1], robo[3] == 1, robo[3] == 2, IsVulnerable(robo[2]), tricks);
			}
		}

		PlayCtl.mDeclarer = declarer;
		PlayCtl.mContractSuit = contractSuit;
		PlayCtl.mTricksMade = tricksMade;
		PlayCtl.mComputerTricksMade = computerTricks;
		PlayCtl.mRoundNumber = roundNumber;
		PlayCtl.mPlayDirection = playDirection;
		PlayCtl.mRoundLeadDirection = leadDirection;
		PlayCtl.mRoundWinnerDirection = winnerDirection;
		PlayCtl.mLeadSuit = leadSuit;
		PlayCtl.mPlayerNo = playerNo;
		PlayCtl.mWinningCard = winningCard;
		BridgeU12Activity.mDummy = dummy;
		int c = 0;
		for (int i = 0; i < 4; i++)
		{
			BridgeU12Activity.hands[i].cardsPlayedList.clear();
			BridgeU12Activity.hands[i].cardsPlayedList.addAll(played.get(i));
			for (CardView card : BridgeU12Activity.hands[i].mCards)
				card.mState = states.get(c++);
		}
		C.SetGameStage(stage);
		BridgeU12Activity.ReSizeMainView();

		for (Integer robotScore : new Integer[] {g.robotScore, g.robotOwnScore})
		{
			if (robotScore != null)
			{
				g.comparisons++;
				g.mp += (g.score > robotScore) ? 2 : (g.score == robotScore) ? 1 : 0;
			}
		}
		g.percent = (g.comparisons == 0) ? 50 : g.mp * 100f / (2 * g.comparisons);

		mCumulativePercent = (mCumulativePercent * mGamesPlayed + g.percent) / (mGamesPlayed + 1);
		mGamesPlayed++;
		mGames.add(g);
		Save();
		Log.i(TAG, "AddGame score " + g.score + " robots " + g.robotScore + " / " + g.robotOwnScore
				+ " MP " + g.mp + " " + g.percent + "% running " + mCumulativePercent + "% of " + mGamesPlayed);
	}

	/** Silent play of the deal by the robots, as the Aim tab does it; tricks for the declarer's side, negative if it failed. */
	static int RobotTricks(int declarer, int trumps)
	{
		PlayCtl.mDeclarer = declarer;
		BridgeU12Activity.mDummy = C.Partner(declarer);
		PlayCtl.mMakeableTricksMode = true;
		BridgeU12Activity.RedealHands(trumps, BridgeU12Activity.mDummy);
		return PlayCtl.GetMakeableTricks(declarer, trumps, C.Prefs.advancedDeclarerPlay);
	}

	/**
	 * Reads a contract such as "4♠ by S", "3NTX N" or "2HXX by W": the token with the level and
	 * strain, and a seat token (N, E, S, W or the full word). Returns {level, strain, compass
	 * declarer, 0/1/2 for undoubled/doubled/redoubled}, {0, 0, 0, 0} for a passed-out deal, or
	 * null when there is no contract to use.
	 */
	static int[] ParseContract(String contract)
	{
		if (contract == null)
			return null;
		if (contract.toUpperCase().contains("PASS"))
			return new int[] {0, 0, 0, 0};
		int[] result = null;
		int seat = -1;
		for (String token : contract.trim().split("\\s+"))
		{
			String t = token.toUpperCase();
			if (result == null && t.length() >= 2 && t.charAt(0) >= '1' && t.charAt(0) <= '7')
			{
				int suit = -1;
				char s = t.charAt(1);
				for (int i = 0; i < 4; i++)
					if (s == "CDHS".charAt(i) || s == C.suitChar(i).charAt(0))
						suit = i;
				if (s == 'N')
					suit = 4;
				if (suit < 0)
					return null;
				result = new int[] {t.charAt(0) - '0', suit, -1, t.endsWith("XX") ? 2 : t.endsWith("X") ? 1 : 0};
			}
			else if (t.matches("[NESW]|NORTH|EAST|SOUTH|WEST"))
				seat = "NESW".indexOf(t.charAt(0));
		}
		if (result == null || seat < 0)
			return null;
		result[2] = seat;
		return result;
	}

	static String ContractText(int level, int suit, boolean doubled, boolean redoubled, int declarer)
	{
		return level + (suit == 4 ? BriJ.context().getString(R.string.nt) : C.suitChar(suit))
				+ (redoubled ? "XX" : doubled ? "X" : "")
				+ " by " + "NESW".charAt(declarer);
	}

	/** Shows the sheet with every game of this session and the running percentage. */
	void ReDisplayScores()
	{
		StyleableSpannableStringBuilder text = new StyleableSpannableStringBuilder();
		text.appendBold("Duplicate score sheet\n");
		if (mGames.isEmpty())
			text.append("\nNo game has been played to the end yet.\n");
		for (int i = 0; i < mGames.size(); i++)
		{
			Game g = mGames.get(i);
			text.appendBold("\nGame " + (i + 1) + "\n");
			text.append("Your game:             " + ContractText(g.level, g.suit, g.doubled, g.redoubled, g.declarer)
					+ (g.vulnerable ? " (vul)" : "") + ", " + g.tricks + " tricks  " + g.score + "\n");
			text.append("Robots, your contract: "
					+ (g.robotScore == null ? "-" : g.robotTricks + " tricks  " + g.robotScore) + "\n");
			text.append("Robots' own contract:  "
					+ (g.robotContract == null ? "-" : g.robotContract)
					+ (g.robotOwnTricks == null ? "" : ", " + g.robotOwnTricks + " tricks")
					+ (g.robotOwnScore == null ? "" : "  " + g.robotOwnScore) + "\n");
			text.append("MP " + g.mp + " of " + (2 * g.comparisons) + ":  " + String.format("%.0f%%", g.percent) + "\n");
		}
		text.appendBold("\nRunning score: " + String.format("%.1f%%", mCumulativePercent)
				+ " over " + mGamesPlayed + " games\n");
		HintView.ShowSuitColours(text, (int) mText.getTextSize());
		mText.setText(text);
		scrollTo(0, 0);
		setVisibility(View.VISIBLE);
		bringToFront();
	}
}
