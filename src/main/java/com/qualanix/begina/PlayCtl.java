package com.qualanix.begina;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** PLAYCTL encapsulates play functionality
 */
public class PlayCtl
{
	static String TAG = "PlayCtl =========================";

	// ********************************************************************** Fields
	static int mPlayDirection = 4;
	/**
	 * 0 before play, 1..13 during play, 14 once the last trick is complete.
	 */
	static int mRoundNumber = 0;
	static int mPlayerNo = 0;		// cards played so far in this round
	/**
	 * 4 means no winner yet in this trick.
	 */
	static int mRoundWinnerDirection = 4;
	static int mRoundLeadDirection = 4;
	static int mTricksMade = 0;
	static int mComputerTricksMade = 0;
	static int mDeclarer = 4;
	static int mContractSuit;
	static int myDirection = 2;

	static PlayEngine mPlayEngine = new PlayEngine();

	/**
	 * -1 until a card has been led in the current trick.
	 */
	static int mLeadSuit = -1;
	static CardView mWinningCard = null;
	static CardView cardSuggested;
	public static boolean mMakeableTricksMode = false;
	/**
	 * Milliseconds to pause before the lead of each trick after the first.
	 */
	static int mStartOfRoundPause = 0;
	static boolean mUndoMode = false;

	// *********************************************************************** TRIGGER CLEAR PLAYS variables
	static Handler mPutAwayHandler;
	static Runnable mPutAwayCallBack;
	static Handler mDelayHelpHandler;
	static Runnable mDelayHelpCallback;
	static int mDelayRoundWinnerDirection;		// winner of the trick waiting to be put away
	static DelayView mDelayView;

	// ************************************************************************* COMPUTE MAKEABLES
	/**
	 * Rotate the play state one position round the table
	 * 	rotates 'mPlayDirection', 'mRoundWinnerDirection', 'mRoundLeadDirection' and the declarer,
	 * 	then re-initialises the play engine for the rotated declarer
	 */
	static void  RotateTable()
	{
		mPlayDirection = 		C.Rotate(mPlayDirection);
		// 4 means no direction yet and is kept as is; only real seats 0..3 are rotated.
		if (mRoundWinnerDirection != 4)
		{
			mRoundWinnerDirection = 	C.Rotate(mRoundWinnerDirection);
		}
		if (mRoundLeadDirection != 4)
		{
			mRoundLeadDirection = 	C.Rotate(mRoundLeadDirection);
		}

		mDeclarer = C.Rotate(mDeclarer);
		// The engine is re-initialised for the rotated declarer.
		mPlayEngine.Initialise(mDeclarer, mContractSuit, BriJ.context());
	}


	/**
	 * bidding is complete; silently play the whole hand for the given declarer and trumps
	 * <p>
	 * If play proceeds as expected, we return with the number of tricks made by the declarer's side.
	 * @param declarer		: north .. west
	 * @param trumps		: contract suit
	 * @param changeToAdvancedPlay : play style used for the silent play
	 */
	static int GetMakeableTricks(int declarer, int trumps, boolean  changeToAdvancedPlay)
	{
		// The play style preference is swapped only for the silent play and restored afterwards.
		boolean oldPlayStyle = C.Prefs.advancedDeclarerPlay;

		C.Prefs.advancedDeclarerPlay = changeToAdvancedPlay;
		Log.i(TAG, "GetMakeableTricks start");
		Log.d(TAG, "QQQ start decl " + C.dirText(declarer) + " trumps " + C.suitLetter(trumps));
		mMakeableTricksMode = true;

		mDeclarer = declarer;
		mContractSuit = trumps;
		mRoundNumber = 0;
		mTricksMade = 0;
		// The opening lead comes from the seat after the declarer; SetupNextRoundLite moves
		// mRoundNumber from 0 to 1.
		mRoundLeadDirection = C.Rotate(mDeclarer);
		mPlayDirection = SetupNextRoundLite(mRoundLeadDirection);
		mPlayEngine.Initialise(mDeclarer, mContractSuit, BriJ.context());

		for (int i=0; i<4; i++)
		{
			// must remember the inferred data that applied before the hands were rotated
			if (BidCtl.mEndOfBiddingInfo[0] != null)			// if there is some doubt about the hands, endofbiddinginfo might be null
			{
				C.GetHandForCompassDir(i).mBidAndCountInfers = BidCtl.mEndOfBiddingInfo[i].CopyInferredData();
				C.GetHandForCompassDir(i).mRhoInferred       = BidCtl.mEndOfBiddingInfo[C.rho(i)].CopyInferredData();
				C.GetHandForCompassDir(i).mPartnerInferred   = BidCtl.mEndOfBiddingInfo[C.Partner(i)].CopyInferredData();
				C.GetHandForCompassDir(i).mLhoInferred 	     = BidCtl.mEndOfBiddingInfo[C.lho(i)].CopyInferredData();
			}
			// No hand has seen dummy in silent play.
			C.GetHandAtUpDownOrientation(i).SetCardsSeen(i, false);
		}

		Log.i(TAG, "StartFirstRound() triggering DoAutoPlay in PlayCtl");

		int leadSuit= -1;
		for (int i=0; i<4; i++)
		{
			// Clears the count of leads in each suit before the silent play.
			PlayEngineConfirm.mSuitsPlayed[i].timesLead = 0;
		}
		int tricks = PlaySilentToEnd(mRoundLeadDirection, leadSuit, changeToAdvancedPlay);
		C.Prefs.advancedDeclarerPlay = oldPlayStyle;
		Log.i(TAG, "GetMakeableTricks for " + C.suitChar(trumps) + (changeToAdvancedPlay? "(Advanced)" : "(oldStylePlay)" )+ " returns " + Integer.toString(tricks));
		return ( tricks);
	}

	/////////////////////////
	static int PlayToFindClaimTricks()
	{
		mMakeableTricksMode = true;
		// Only the round number is restored; the other play state is left as the silent play ends
		// it.
		int oldRnd = mRoundNumber;

		int tricks = PlaySilentToEnd(mPlayDirection, mLeadSuit, true);

		// restore variables
		mRoundNumber = oldRnd;
		return ( tricks);
	}


	/**
	 *silently play a complete hand to the end, return the number of tricks
	 *
	 * @param playDirection
	 * @param leadSuit
	 * @param changeToAdvancedPlay : changes playstyle to advanced
	 * @return tricks made by the declarer's side, or a negative value on failure
     */
	static int PlaySilentToEnd(int playDirection, int leadSuit, boolean changeToAdvancedPlay)
	{
		boolean oldPlayStyle = C.Prefs.advancedDeclarerPlay;

		C.Prefs.advancedDeclarerPlay = changeToAdvancedPlay;
		while (true) {
			Log.d(TAG, "DoMakeablesLoop direction " + C.dirText(playDirection));
			int direction = playDirection;
			// A play direction of 4 means none; it falls back to direction 0.
			if (mPlayDirection > 3) {
				Log.e(TAG, "RobotPlay failed because playDirection = " + Integer.toString(mPlayDirection));
				direction = 0;
			}
			CardView card = Suggest(direction, mRoundLeadDirection, leadSuit, mWinningCard);

			if (card == null) {
				Log.e(TAG, "Suggest failed to find a card");
				Toast.makeText(BriJ.context(), "In DoMakeablesLoop Suggest() failed to find a card", Toast.LENGTH_LONG).show();
				mMakeableTricksMode = false;
				C.Prefs.advancedDeclarerPlay = oldPlayStyle;
				return -111;
			} else if (cardPlayedLite(card, direction) == false) {
				Log.e(TAG, "autoPlay failed in 'cardPlayed', explain = " + card.toString() + ":" + card.getExplain());
				Toast.makeText(BriJ.context(), "autoPlay failed", Toast.LENGTH_SHORT).show();
				mMakeableTricksMode = false;
				C.Prefs.advancedDeclarerPlay = oldPlayStyle;
				return -222;
			}

			Log.i(TAG, "QQQ played silent (hold-up?):" + C.StrDenom(card.GetDenom(), false) + C.suitLetter(card.GetSuit()) + " " +
					C.dirText(direction) + " " + card.getExplain() + " " + C.suitChar(card.GetSuit()) + " timesLead = " + Integer.toString(PlayEngineConfirm.mSuitsPlayed[card.GetSuit()].timesLead) + " Winning: " + (mWinningCard == null ? "null" : mWinningCard.toString()) + " tricks " + Integer.toString(mTricksMade) + " trumps " + C.suitLetter(mContractSuit));
			Log.d(TAG, "MAKEABLES cardPlayedLite returned for " + card.ToPbnString() + " " + C.dirText(direction));
			playDirection = mPlayDirection;
			leadSuit = mLeadSuit;
			Log.d(TAG, "MAKEABLESDEBUG changed after " + card.toString() + " " + C.dirText(playDirection));

			// Stops after the 13th trick, when SetupNextRoundLite has moved mRoundNumber to 14.
			if (mRoundNumber > 13)		// this is true only after final cardPlayed
				break;
		}
		mMakeableTricksMode = false;
		Log.i(TAG, "QQQ end silent tricks made " + Integer.toString(mTricksMade));
		// Leaves the round number at 0.
		mRoundNumber = 0;
		C.Prefs.advancedDeclarerPlay = oldPlayStyle;
		// Returns the count copied when the last card was played; failures return early with -111
		// (no card suggested) or -222 (card rejected).
		return mComputerTricksMade;
	}

	/**
	 * set up the variables at the start of a round during silent play
	 *
	 * @param roundLeadDirection
	 * @return new played direction	- always same
     */
	static int SetupNextRoundLite(int roundLeadDirection)
	{
		// Matches SetupNextRound without any screen updates.
		mRoundNumber++;
		mPlayerNo = 0;
		mLeadSuit = -1;
		mWinningCard = null;
		mRoundWinnerDirection = 4;
		mPlayDirection = roundLeadDirection;
		mRoundLeadDirection = roundLeadDirection;
		PlayEngineConfirm.InitialiseNewRound();
		return roundLeadDirection;
	}




	/**
	 * play a card during silent play: update the round state and confirm the play to the engine
	 */
	public static boolean cardPlayedLite(CardView card, int thisDirection)
	{
		Log.i(TAG, "MAKEABES cardPlayedLite entry for " + card.toString() + " " + C.dirText(thisDirection));
		boolean result = true;

		if (IsCardLegit(card, thisDirection) == false)
			result = false;
		else
		{
			// The leader's card is the winning card until a later card beats it.
			if (thisDirection == mRoundLeadDirection)
			{
				Log.d(TAG, "card played in roundLeadDirection");
				mLeadSuit = card.GetSuit();

				// note: this assumes that any lead card initially set as winningCard
				mRoundWinnerDirection = thisDirection;
				Log.d(TAG, "roundLeadDirection: " + C.dirText(mRoundLeadDirection) + " suit lead = " + C.suitChar(mLeadSuit));
				mWinningCard = card;
				PlayEngineConfirm.InitialiseNewRound();
			}
			else
			{
				Log.d(TAG, "card NOT played in roundLeadDirection");
				if (card.Beats(mWinningCard, mContractSuit))
				{
					Log.d(TAG, "roundWinnerDirection set to " + C.dirText(thisDirection));
					mRoundWinnerDirection = thisDirection;
					mWinningCard = card;
				}
			}

			// update the model of the losers remaining
			PlayEngineConfirm.ConfirmPlay(cardSuggested, card, (thisDirection + 4 - mRoundLeadDirection) % 4, thisDirection, mLeadSuit);
			Log.i(TAG, "hold-up ConfirPlay in cardPlayedLite");

			mPlayerNo++;
			Log.d(TAG, "MAKEABLES cardPlayedLite after ConfirmPlay of " + card.toString() + " " + C.dirText(thisDirection) + " roundWinner =  " + C.dirText(mRoundWinnerDirection));

			card.setState(CardView.stateType.PLAYED);
			card.myHand.cardsPlayedList.add(card);
			// The turn moves on here; at the end of a trick this also scores it and sets up the
			// next round.
			mPlayDirection = ChangePlayDirectionLite(thisDirection);
			Log.d(TAG, "MAKEABLES playDirection changed at end of cardPlayedLite to " + C.dirText(mPlayDirection));

			// ChangePlayDirectionLite has already called SetupNextRoundLite after the 13th trick,
			// so mRoundNumber is 14 here only after the last card. Only then is the trick count
			// published to mComputerTricksMade.
			if (mRoundNumber > 13)        // this is true only after final cardPlayed
			{
				mComputerTricksMade = mTricksMade;
				Log.i(TAG, "QQQ end tricks (cardPlayedLite) made " + Integer.toString(mTricksMade));
			}
		}
		return(result);
	}

	/**
	 *
	 * @param declarer
     */
	public static void StartFirstRound(int declarer, int trumps)
	{
		HintView.SetCardVisibility(C.Prefs.cardsVisible);		// must initialise card visibility;
		BridgeU12Activity.ReSizeMainView();

		Log.i(TAG, "StartFirstRound");
		Log.d(TAG, "QQQ startFirstRound decl " + C.dirText(declarer) + " trumps " + C.suitLetter(trumps));
		mRoundNumber = 0;
		mTricksMade = 0;

		mDeclarer = declarer;
		mContractSuit = trumps;
		mRoundLeadDirection = C.Rotate(mDeclarer);

		ContractLayout.SetAutoState(false);
		HintView.SetAutoState(false);		// leaving hint state in the wrong state jams the screen
		C.EndBusy();

		mPlayDirection = SetupNextRound(mRoundLeadDirection);
		mPlayEngine.Initialise(mDeclarer, mContractSuit, BriJ.context());

		// copy all of the inferred data we know about each hand into the hand being made

		for (int i=0; i<4; i++)
		{
			// must remember the inferred data that applied before the hands were rotated
			if (BidCtl.mEndOfBiddingInfo[0] != null)	// copy bidding inferred data only if there is some end-of-bidding data
			{
				C.GetHandForCompassDir(i).mBidAndCountInfers = BidCtl.mEndOfBiddingInfo[i].CopyInferredData();
				C.GetHandForCompassDir(i).mRhoInferred = BidCtl.mEndOfBiddingInfo[C.rho(i)].CopyInferredData();
				C.GetHandForCompassDir(i).mPartnerInferred = BidCtl.mEndOfBiddingInfo[C.Partner(i)].CopyInferredData();
				C.GetHandForCompassDir(i).mLhoInferred = BidCtl.mEndOfBiddingInfo[C.lho(i)].CopyInferredData();
			}
			C.GetHandAtUpDownOrientation(i).SetCardsSeen(i, DummyExposed());
		}

		if (mMakeableTricksMode)
		{
			// The makeables branch starts play at once; normal play first sets up the buttons
			// through PauseOnTouch.
			if (IsAuto(mPlayDirection, mDeclarer))
			{
				// this call to autoplay will start things going with all 4 hands being made automatically
				Log.i(TAG, "StartFirstRound() triggering DoAutoPlay in PlayCtl");
				DoAutoPlay(mPlayDirection, mLeadSuit);
			}
			else
			{
				ShowPlayHint();
			}
		}
		else PauseOnTouch();
	}

	private static int ChangePlayDirectionLite(int currentDirection)
	{
		mPlayDirection = C.Rotate(currentDirection);
		if (IsEndOfRound())
		{
			Log.d(TAG, "ChangePlayDirectionLite: roundWinnerDirection = " + C.dirText(mRoundWinnerDirection) +
					" declarer = " + C.dirText(mDeclarer) + " tricks made = " + Integer.toString(mTricksMade));
			// Counts the trick for the declarer's side only.
			if (C.SameSide(mRoundWinnerDirection, mDeclarer))
			{
				Log.d(TAG, "QQQ roundwinner " + C.dirText(mRoundWinnerDirection) + " decl " + C.dirText(mDeclarer) + " end round " + Integer.toString(mRoundNumber) + " trumps " + C.suitLetter(mContractSuit));
				mTricksMade++;
				Log.i(TAG, "ChangePlayDirectionLite: roundWinnerDirection = " + C.dirText(mRoundWinnerDirection) +
						" declarer = " + C.dirText(mDeclarer) + " tricks made = " + Integer.toString(mTricksMade));
			}
			// SetupNextRoundLite resets mRoundWinnerDirection to 4, so the winner must be read
			// first. PutAwayTricks then gets the already incremented round number.
			int roundWinner = mRoundWinnerDirection;
			mPlayDirection = SetupNextRoundLite(mRoundWinnerDirection);
			PutAwayTricks(roundWinner, mRoundNumber);
		}
		return mPlayDirection;
	}

	/**
	 * set the button states for play and start the first play (auto play or hint)
     */
	static View.OnClickListener PauseOnTouch()
	{
		if (BridgeU12Activity.mClient)
		{
			HintView.DisableButtonsExcept(new HintView.btnType[] {HintView.btnType.BTN_SCORESHEET, HintView.btnType.BTN_SHOWALL, HintView.btnType.BTN_OPTIONS, HintView.btnType.BTN_AUTO});
		}
		else if (BridgeU12Activity.mServer)
		{
			HintView.DisableButtonsExcept(new HintView.btnType[] {HintView.btnType.BTN_SCORESHEET, HintView.btnType.BTN_SHOWALL, HintView.btnType.BTN_OPTIONS, HintView.btnType.BTN_AUTO, HintView.btnType.BTN_LOAD_BRD,
					HintView.btnType.BTN_NEW_GAME, HintView.btnType.BTN_REBID});
		}
		else
		{
			HintView.EnableAllButtons();
		}
		BridgeU12Activity.FadeScreenUp();		// allow player to see what's going on during play
		if (IsAuto(mPlayDirection, mDeclarer))
		{
			// this call to autoplay will start things going with all 4 hands being made automatically
			Log.i(TAG, "StartFirstRound() triggering DoAutoPlay in PlayCtl");
			DoAutoPlay(mPlayDirection, mLeadSuit);
		}
		else
		{
			ShowPlayHint();
		}

		// Always null; callers use it only to start play.
		return null;
	}

	/**
	 * show a hint for the next card to play
	   */

	static void ShowPlayHint()
	{
		if (!mMakeableTricksMode && C.Prefs.autoPlayHints)
		{
			// No hint after the last card of the hand, nor while a finished trick is still waiting
			// to be put away.
			if (!(mRoundNumber == 13 && IsEndOfRound()) && (mPutAwayHandler==null))
			{
				HandView hand = C.GetHandAtUpDownOrientation(mPlayDirection);
				hand.SetCardsSeen(mPlayDirection, DummyExposed());
				CardView cardSuggest = Suggest(mPlayDirection, mRoundLeadDirection, mLeadSuit, mWinningCard);
				if (cardSuggest != null)
					BridgeU12Activity.ShowPlayHint(cardSuggest, true,true);
			}
		}
	}


	//------------------------------------------------------------------------------------------------- CARD PLAYED

	/**
	 * set up the variables at the start of a round
	 *
	 * @param leadDirection
	 */
	private static int SetupNextRound(int leadDirection)
	{
		mRoundNumber++;
		mPlayerNo = 0;
		mLeadSuit = -1;
		mWinningCard = null;
		mRoundWinnerDirection = 4;
		mPlayDirection = leadDirection;
		mRoundLeadDirection = leadDirection;
		PlayEngineConfirm.InitialiseNewRound();
		// Screen updates only outside makeables mode.
		if (!mMakeableTricksMode)
		{
			ContractLayout.SetTricksMade(mTricksMade);

			ShowPlayDirection(leadDirection);
		}
		return leadDirection;
	}

	/**
	 * look at prefs and tell whether it is an auto hand
	 * @param direction
	 * @param declarer
	 * @return true if it should be an AutoHand
	 */
	public static boolean IsAuto(int direction, int declarer)
	{
		boolean result = true;
		// During a makeables computation every hand is automatic, and during replay none is; only
		// live play reaches the preference checks below.
		if (mMakeableTricksMode)
		{
			// all hands are played automatically when computing makeables
		}
		else if (PlayHistory.IsReplayMode())
		{
			result = false;
		}
		else
		{
			// A direction outside 0..3 is reported, but the checks still go ahead with it.
			if ( direction < 0 || direction > 3) Toast.makeText(BriJ.context(), "Invalid direction = "+Integer.toString(direction), Toast.LENGTH_LONG).show();
			HandViewCtl myHand = C.GetHandAtUpDownOrientation(direction);

			// && binds tighter than ||, so this reads (undo mode, or Auto not pressed, or network
			// settings with automation 1 or 2) and (singleton auto-play off, or no forced single
			// card). When it is false the hand stays automatic; for example, with Auto pressed, or
			// with autoSingletonPlay on and only one card left in the led suit.
			if ( (mUndoMode 									// in undo mode, want to do all auto hands
					|| !ContractLayout.mAutoPressed
					|| C.Prefs.playingOption == C.playOption.USE_NETWORK_SETTINGS
					&& (myHand.mAutomation == 1
					|| myHand.mAutomation == 2))
					&& ((!C.Prefs.autoSingletonPlay || (mLeadSuit == -1 || myHand.SuitCountRemaining(mLeadSuit) != 1) &&
					(myHand.GetNoCardsInHand() != 1))
					)
							)
			{
				// A hand on the declarer's side that includes myDirection is always played by the
				// user; any other hand is automatic only when its mAutomation is 3.
				if (C.SameSide(declarer, direction) && C.SameSide(direction, myDirection))
					result = false;
				else if (C.GetHandAtUpDownOrientation(direction).mAutomation != 3)
					result = false;
			}
		}
		return result;
	}

	/**
	 *	auto-play mode: automatically select a suit for the current hand and play it
	 *
	 * @param playDirection
	 * @param suitLead
     */
	public static void DoRobotPlay(int playDirection, int suitLead)
	{
		Log.i(TAG, "DoRobotPlay direction " + C.dirText(playDirection));
		int direction = playDirection;
		if (mPlayDirection > 3)
		{
			Log.e(TAG, "RobotPlay failed because playDirection = " + Integer.toString(mPlayDirection));
			direction = 0;
		}
		CardView card = Suggest(direction, mRoundLeadDirection, suitLead, mWinningCard);
		if (card == null)
		{
			Log.e(TAG, "DoRobotPlay failed to find a card");
			Toast.makeText(BriJ.context(), "DoRobotPlay failed to find a card", Toast.LENGTH_LONG).show();
			C.EndBusy();
		} else if (cardPlayed(card, direction) == false)
		{
			Log.e(TAG, "autoPlay failed in 'cardPlayed', explain = " + card.toString() + ":" + card.getExplain());
			Toast.makeText(BriJ.context(), "autoPlay failed", Toast.LENGTH_SHORT).show();
			C.EndBusy();
		} else
		{
			Log.d(TAG, "QQQ played (DoRobotPlay)" + C.StrDenom(card.GetDenom(), false) + C.suitLetter(card.GetSuit()) + " " + C.dirText(direction) + " Winning: " + (mWinningCard == null ? "null" : mWinningCard.toString()) + " tricks " + Integer.toString(mTricksMade) + " trumps " + C.suitLetter(mContractSuit));
			Log.d(TAG, "MAKEABLESDEBUG cardPlayed auto " + card.toString() + C.dirText(direction));

		}
	}

	/**
	 * execute the next play for an AI hand - or a hand with AI assist;
	 *...	gets a card suggestion and then plays it
	 */
	//---------------------------------------------------------------------------------------------------- DO AUTO PLAY
	public static void DoAutoPlay(int direction, int leadSuit)
	{
		C.SetBusy();
		Log.i(TAG, "DoAutoPlay " + C.dirText(direction));
		Log.i(TAG, "Start Play Busy state");
		// A client whose robot hands are played by the server does nothing here. The server sends
		// the play.
		if (!BtMsg.mDecoupled && C.Prefs.automation[direction] != 0 && BridgeU12Activity.mClient && C.robotPlayByServer)  // server will control the play
		{
			Log.e(TAG, "BT2 DoAutoPlay bypassed; server will handle");
			// the server will generate and take care of the play
		}
		else if (mMakeableTricksMode)
		{
			DoRobotPlay(direction, leadSuit);
		}
		else
		{
			// Third element: 0 when at the end of a round, 1 otherwise.
			int parms[] = {direction, leadSuit, IsEndOfRound() ? 0 : 1};	// parms array for async is the following: {playdirn, leadsuit, endofround}
			Log.d(TAG, "endofround() in DiAutoPlay");
			// The task only sleeps in the background; the card is chosen and played in
			// onPostExecute on the UI thread.
			new MakeAutoPlay().execute(parms);
		}
	}



	/**
	 * in prefs.playingOption USE_NETWORK_SETTINGS mode, the user should be allowed to play automatic hands
	 *
	 * @return true if the hand to play next is an automated hand
	 */
	static boolean NotReadyForMe()
	{
		Log.d(TAG, "mPlayDirection = " + Integer.toString(mPlayDirection));
		Log.d(TAG, "C.GetHandAtUpDownOrientation(mPlayDirection).mAutomation) = " + Integer.toString(C.GetHandAtUpDownOrientation(mPlayDirection).mAutomation));
		return 	C.Playing()
				&&
					(C.Prefs.playingOption == C.playOption.USE_NETWORK_SETTINGS
					|| C.Prefs.playingOption == C.playOption.PLAY_AGAINST_COMPUTER
						)
				&& C.Prefs.playingOption != C.playOption.PLAY_ALL_HANDS
				&& C.GetHandAtUpDownOrientation(mPlayDirection).mAutomation != 0	;
	}

						//--------------------------------------------------------------------- CARD PLAYED
	/**
	 * play a card: check that it is legal, update the round state and pass play on to the next hand
	 */

	public static boolean cardPlayed(CardView card, int thisDirection)
	{
		Log.i(TAG, "cardPlayed");
		boolean result = true;					// ultra-optimistic approach

		if (IsCardLegit(card, thisDirection) == false)
			result = false;
		else
		{
			if (!mMakeableTricksMode)
			{
				// Dummy is shown from the first card played.
				if (!DummyExposed())				// first card leads dummy
					BridgeU12Activity.SetDummy(true);
			}

			if (thisDirection == mRoundLeadDirection)
			{
				Log.d(TAG, "card played in roundLeadDirection");
				mLeadSuit = card.GetSuit();

				// note: this assumes that any lead card initially set as winningCard
				mRoundWinnerDirection = thisDirection;
				Log.d(TAG, "roundLeadDirection: " + C.dirText(mRoundLeadDirection) + " suit lead = " + C.suitChar(mLeadSuit));
				mWinningCard = card;
				PlayEngineConfirm.InitialiseNewRound();
			} else
			{
				Log.d(TAG, "card NOT played in roundLeadDirection");
				if (card.Beats(mWinningCard, mContractSuit))
				{
					Log.d(TAG, "roundWinnerDirection set to " + C.dirText(thisDirection));
					mRoundWinnerDirection = thisDirection;
					mWinningCard = card;
				}
			}

			// update the model of the losers remaining
			PlayEngineConfirm.ConfirmPlay(cardSuggested, card, (thisDirection + 4 - mRoundLeadDirection) % 4, thisDirection, mLeadSuit);
			if (!mMakeableTricksMode)
			{
				BtMsg.SendCardViaBluetooth(card);
			}


			if (!mMakeableTricksMode)
			{
				PlayHistory.Record(card, C.OrigPosition(mPlayDirection));
				Log.d(TAG, "PlayHistory = " + PlayHistory.ToString());
			}

			mPlayerNo++;
			Log.d(TAG, "cardPlayed " + C.dirText(thisDirection) + " roundWinner =  " + C.dirText(mRoundWinnerDirection));

			mPlayDirection = ChangePlayDirection(thisDirection);		// should be async in case of auto hand etc
			Log.d(TAG, "playDirection changed to " + C.dirText(mPlayDirection));


		}
		return result;
	}


	static void ContinueAfterChangeOfDirection()
	{
		// mRoundNumber reaches 14 only after the final trick has been set up, so this branch ends
		// the hand.
		if (mRoundNumber <= 13)
		{
			if (PlayCtl.IsAuto(mPlayDirection, mDeclarer))
			{
				// this call to autoplay will start things going with all 4 hands being made automatically
				Log.i(TAG, "cardPlayed() triggering DoAutoPlay in PlayCtl");
	          	// In auto mode the hint is cleared before each robot card.
	          	if (ContractLayout.mAutoPressed) BridgeU12Activity.hintView.ClearHintInAutoMode();	// clears hint at end of auto-round
				DoAutoPlay(mPlayDirection, mLeadSuit);
			}
			else
			{
				C.EndBusy();
			}
			ShowPlayHint();
		}
		else
		{
			if (mMakeableTricksMode)
			{
				mComputerTricksMade = mTricksMade;
			}
			ContractLayout.SetAutoState(false);
			if (!mMakeableTricksMode)
				ContractLayout.EndPlay();

			BridgeU12Activity.hintView.DisablePlayHint();
		}
	}

	/**
	 *
	 * @param playDirection
     * @param leadDirection
	 * @param leadSuit
	 * @return
     */
	static CardView Suggest(int playDirection, int leadDirection, int leadSuit, CardView winningCard)
	{
		cardSuggested = mPlayEngine.Suggest(  playDirection, leadDirection, leadSuit, winningCard   );
		if (cardSuggested != null)
		{
			cardSuggested.CopyCardsSeen(   cardSuggested.myHand.GetCardsSeen()   );

			// copy inferred data into the hint card object
        	Log.d(TAG, "debug: Copy InferredData from hand to card");

        	for (HandViewCtl.RelDir relDir : HandViewCtl.RelDir.values())
        	{
        		cardSuggested.SetInferred(relDir,  cardSuggested.myHand.GetInferredRecord(relDir).CopyInferredData());
        	}
        	return cardSuggested;
		}
		else
		{
			Log.e(TAG, "Suggest returns null");
			return null;
		}
	}


	/***
	 * get a card suggestion from the engine for the current play
	 */
	static CardView Suggest()
	{
		return Suggest(mPlayDirection, mRoundLeadDirection, mLeadSuit, mWinningCard);
    }



	/**
	 * check that the incoming card is compatible with the play direction and the suit lead
	 * 	direction	: NORTH .. WEST or NONE -- if none use play direction
	 *
	 * @param card
	 * @param direction
     */
	public static boolean IsCardLegit(CardView card, int direction)
	{
		Log.i(TAG, "IsCardLegit entry for " + card.toString() + " direction " + C.dirText(direction));
		boolean result = false;

		if (direction == 4)
			direction = mPlayDirection;

		if (card.getMyDirection() != direction)
		{
			Toast.makeText(BriJ.context(), BriJ.context().getString(R.string.you_played_out_of_turn_card_is_) + C.dirText(card.getMyDirection())
					+ ", " + BriJ.context().getString(R.string.reqd_is_) + C.dirText(direction), Toast.LENGTH_LONG, 5).show();
			Log.d(TAG, "suitLead = " + C.suitLetter(mLeadSuit) + " cardPlayed " + C.dirText(direction) + " roundWinner =  " + C.dirText(mRoundWinnerDirection));
			Log.d(TAG, "myDir = " + Integer.toString(card.getMyDirection()) + " cardplay dir " + C.dirText(direction));
		}
		else if (IsRevoked(card.GetSuit(), card.GetDenom(), direction))
		{
			Toast.makeText(BriJ.context(), BriJ.context().getString(R.string.you_revoked_card_played_) + card.toString() + ", " + BriJ.context().getString(R.string.suit_lead_) + C.suitChar(mLeadSuit), Toast.LENGTH_LONG, 6).show();
		}
		else result = true;

		return result;
	}

	/** assert that a card is not out of suit
	 * used to validate plays of cards from hands
	 *
	 * @param suit
	 * @param denom
	 * @param direction
     */
	private static boolean IsRevoked(int suit, int denom, int direction)
	{
		boolean result = false;
		Log.i(TAG, "Isrevoked entry: check for " + Integer.toString(denom) + C.suitLetter(suit) + " suitLead = " + C.suitLetter(mLeadSuit));
		if (mLeadSuit != -1 && suit != mLeadSuit && C.GetHandAtUpDownOrientation(direction).CardsInHandCount(mLeadSuit) != 0)
		{
			Log.e(TAG, " says: REVOKED");
			result = true;
		}
		return result;
	}


	/**
	 * return true after a card has been played which is the last card of the round
	 * @return true if end of a round
	 */
	static boolean IsEndOfRound()
	{
		Log.i(TAG, "IsEndOfRound " + (mWinningCard == null ? "mWinniongCard null" : "X") + "rnd" + Integer.toString(mRoundNumber));
		Log.i(TAG, "IsEndOfRound " + Boolean.toString((mPlayDirection % 4) == mRoundLeadDirection) + " playDirection = " + C.dirText(mPlayDirection) + " roundLeadDirection " + C.dirText(mRoundLeadDirection));
		// Called after the turn has moved on: the turn coming back to the leader, with a card on
		// the table, means four cards are down. Before the lead mWinningCard is null, so this is
		// false.
		return ( (mPlayDirection % 4)==mRoundLeadDirection && mWinningCard!=null && mRoundNumber>0);
	}


	//------------------------------------------------------------------------------------------------------- CHANGE PLAY DIRECTION
	private static int ChangePlayDirection(int playDirection)
	{
		mPlayDirection = C.Rotate(playDirection);
		BridgeU12Activity.ReSizeMainView();
		if (IsEndOfRound() == true)
		{
			Log.i(TAG, "ChangePlayDirection: at endofround ; roundWinnerDirection = " + C.dirText(mRoundWinnerDirection) +
					" declarer = " + C.dirText(mDeclarer) +	" tricks made = " + Integer.toString(mTricksMade));
			if (C.SameSide(mRoundWinnerDirection, mDeclarer))
			{
				Log.d(TAG, "QQQ roundwinner " + C.dirText(mRoundWinnerDirection) + " decl "  + C.dirText(mDeclarer) + " end round " + Integer.toString(mRoundNumber) + " trumps " + C.suitLetter(mContractSuit));
    			mTricksMade++;
				Log.i(TAG, "ChangePlayDirection: roundWinnerDirection = " + C.dirText(mRoundWinnerDirection) +
									" declarer = " + C.dirText(mDeclarer) + " tricks made = " + Integer.toString(mTricksMade));
			}

			// Captured as a final local because SetupNextRound resets mRoundWinnerDirection before
			// the delayed put-away runs.
			final int roundWinner = mRoundWinnerDirection;


			final int pause = C.StartOfRoundPause();
			mStartOfRoundPause = pause;		// used by MakeAutoPlay for its pause at the start of a round
			mPlayDirection = SetupNextRound(mRoundWinnerDirection);		// indicates  the direction waiting for input (startFirstRound does auto-play in advance)

			// In makeables and undo modes the trick is put away at once, and play does not
			// continue from here. The caller drives the next card.
			if (mMakeableTricksMode || mUndoMode) {
				PutAwayTricks(roundWinner, mRoundNumber);
			}
			else
			{
				Log.d(TAG, "endofround normal putawaytricks");
				// Live play keeps the finished trick on the table for 'pause' ms before the main
				// looper puts it away and continues play. A non-null mPutAwayHandler marks that
				// put-away as pending.
				mPutAwayHandler = new Handler(Looper.getMainLooper());
				mPutAwayCallBack = new Runnable()
				{
					@Override
					public void run()
					{
						// This one-argument form reads mRoundNumber, which SetupNextRound has
						// already advanced. The synchronous path passes the same value explicitly.
						PutAwayTricks(roundWinner);
						BtMsg.SendPutawayTricksMessage();
						mStartOfRoundPause = 400;
						if (mRoundNumber < 13) {
							ShowPlayHint();
						}
						ContinueAfterChangeOfDirection();
					}
				};

				mPutAwayHandler.postDelayed(mPutAwayCallBack, pause);
				mDelayRoundWinnerDirection = roundWinner;
				// mRoundNumber has already been advanced, so the delay help can appear only after
				// the first two tricks. It is shown 800 ms after the trick completes.
				if (mRoundNumber < 3 && C.Prefs.PutAwayDlgReqd())
				{
					mDelayHelpHandler = new Handler(Looper.getMainLooper());
					if (C.Prefs.putAwayDlgReqd)
					{
						final long delay = 800;
						mDelayHelpCallback = new java.lang.Runnable()
						{
							@Override
							public void run()
							{
								mDelayView = new DelayView(BriJ.context(), BridgeU12Activity.mContractWindow);
								mDelayView.setVisibility(View.VISIBLE);
							}
						};
						mDelayHelpHandler.postDelayed(mDelayHelpCallback, delay);
					}
				}
			}
		}

		else
		{
			ShowPlayDirection(mPlayDirection);		// indicates on-screen where play is going next
			// Mid-trick, play continues at once with no put-away pause.
			ContinueAfterChangeOfDirection();
		}
		return mPlayDirection;
	}



	/**
	 *  user has prompted us to clear the plays
	 * 	(called when definite user-dialog or user-input received)
	 *
	 *  cancels any pending put-away of the tricks, puts them away now and continues play
	 */
	public static void TriggerClearPlays()
	{
		// prevent delay dialog appearing innappropriately
		if (mDelayHelpHandler != null)
			mDelayHelpHandler.removeCallbacks(mDelayHelpCallback);	// remove pending mDelayhandler invocations
		if (mDelayView != null)
		{
			mDelayView.Close();			// close and disable any current delayview window
			mDelayView = null;
		}

		mStartOfRoundPause = 400;		// once this control has been activated; we don't want to require a long pause to follow!
		// Does anything only while a delayed put-away is pending; the put-away is then run now
		// instead of when the timer fires.
		if (mPutAwayHandler != null)    // if not null then was pending
		{
			mPutAwayHandler.removeCallbacks(mPutAwayCallBack);        // remove pending mPutAwayHandler invocations
			// Cleared before PutAwayTricks so ShowPlayHint, which refuses while a put-away is
			// pending, can show a hint.
			mPutAwayHandler = null;
			PutAwayTricks(mDelayRoundWinnerDirection);
				BtMsg.SendPutawayTricksMessage();
			ContinueAfterChangeOfDirection();
		}
	}
	public static void TriggerClearPlaysForCardTouched()
	{
		if (mPutAwayHandler != null)    // if not null then was pending
		{
			mPutAwayHandler.removeCallbacks(mPutAwayCallBack);        // remove pending mPutAwayHandler invocations
			mPutAwayHandler = null;
			// Unlike TriggerClearPlays, this neither sends the put-away message nor continues
			// play.
			PutAwayTricks(mDelayRoundWinnerDirection);
		}
	}

	/**
	 * Put away the tricks
	 *
	 * @param direction	: direction of player who won the trick
	 */
	static void PutAwayTricks(int direction)
	{
		Log.i(TAG, "PutAwayTricks, dir =  " + Integer.toString(direction));
		for (int i = 0; i < 4; i++)
		{
			HandView hand = C.GetHandAtUpDownOrientation(i);
			hand.PlayedCardtoTrick(direction, mRoundNumber);
		}
		mPutAwayHandler = null;
		if (mRoundNumber < 13)
			ShowPlayHint();
	}


	private static void PutAwayTricks(int direction, int roundNo)
	{
		Log.i(TAG, "PutAwayTricks (sync), dir =  " + Integer.toString(direction));
		for (int i = 0; i < 4; i++)
		{
			HandView hand = C.GetHandAtUpDownOrientation(i);
			hand.PlayedCardtoTrick(direction, roundNo);
		}
		mPutAwayHandler = null;
		if (mRoundNumber < 13)
			ShowPlayHint();
	}

	/**
	 * display visual prompt of which direction should be played next
	 */
	static void ShowPlayDirection(int playDirection)
	{
		// Visits all four seats starting with the seat after mPlayDirection; with mPlayDirection 2
		// the order is 3, 0, 1, 2.
		for (int i = mPlayDirection+1; i< mPlayDirection+5; i++)
		{
			int dir = i % 4;
			HandView hand = C.GetHandAtUpDownOrientation(dir);

			hand.ShowPlayDirection(playDirection);
		}

	}


		//-------------------------------------------------------------------------------------- QUERIES
	/**
	 * determine whether plays have been made so far in this suit
	 *
	 * @return true if a dummy hand should be dispayed
     */
	static boolean DummyExposed()
	{
		// True once the opening lead is made, and always from the second trick on.
		return (mLeadSuit!=-1 || mRoundNumber>=2);
	}




	public static void UndoPlays()
	{
		UndoPlays(true);
	}
	public static void ResetPlays()
	{
		UndoPlays(false);
	}

	/**
	 * undo the plays back to the last play of a non-automatic hand and replay the plays before it;
	 * if toPreviousPlay is false all recorded plays are replayed
     */
	public static void UndoPlays(boolean toPreviousPlay)
	{
		// Undo is refused mid-hand while an automatic hand is due or Auto is pressed. After the
		// 13th trick it is always allowed.
		if (mRoundNumber < 13 && (NotReadyForMe() || ContractLayout.mAutoPressed))
		{
			Log.d(TAG, "UndoPlays: NotReadyForMe="+Boolean.toString(NotReadyForMe())+" autoPressed="+Boolean.toString(ContractLayout.mAutoPressed)+" mRoundNumber="+Integer.toString(mRoundNumber));
			Toast.makeText(BriJ.context(), "undo is not available at this time", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Log.i(TAG, "Playcount = " + Integer.toString(PlayHistory.GetPlayCount()));
			int playCount = PlayHistory.GetPlayCount();
			if (playCount != 0)  // there are cards to undo
			{
				if (!mUndoMode)
				{
					mUndoMode = true;

					HintView.SetAutoState(false);
					int playToIndex = -1;
					// move all ahead of undo point into hands (where necessary to allow undo)
					for (int i = playCount - 1; i >= 0; i--) {
						CardView storedcard = PlayHistory.GetCard(i);
						CardView card = storedcard.myHand.FindCardInHand(PlayHistory.GetCard(i));
						Log.d(TAG, "work back i = " + Integer.toString(i));
						if (card != null) {
							card.myHand.ReturnCardToHand(card);
						}
						if (C.Prefs.playingOption == C.playOption.PLAY_ALL_HANDS || !IsAuto(PlayHistory.GetCard(i).getMyDirection(), mDeclarer)) {
							playToIndex = i;
							break;
						}
					}
					Log.d(TAG, "UndoPlays playToIndex=" + Integer.toString(playToIndex) + " playCount=" + Integer.toString(playCount));
					// Index 0 would leave nothing to replay, so play restarts instead. This check
					// runs before the full-replay override below, so ResetPlays also restarts
					// here.
					if (playToIndex < 1)	// no undo past the first card
					{
						Toast.makeText(BriJ.context(), "already at the start of play", Toast.LENGTH_LONG).show();
						BridgeU12Activity.RestartGamePlay();
						mUndoMode = false;
						return;
					}
					BridgeU12Activity.ReturnCardsToHand();

					// The hand is rebuilt from the first trick; mRoundNumber 0 becomes 1 in
					// SetupNextRound.
					mRoundNumber = 0;
					mTricksMade = 0;
					mRoundLeadDirection = C.Rotate(mDeclarer);

					C.EndBusy();

					mPlayDirection = SetupNextRound(mRoundLeadDirection);
					mPlayEngine.Initialise(mDeclarer, mContractSuit, BriJ.context());

					PlayHistory.SetReplayMode(true);
					// copy all of the inferred data we know about each hand into the hand being made

					for (int i = 0; i < 4; i++)
					{
						// must remember the inferred data that applied before the hands were rotated
						if (BidCtl.mEndOfBiddingInfo[0] != null)
						{
							C.GetHandForCompassDir(i).mBidAndCountInfers = BidCtl.mEndOfBiddingInfo[i].CopyInferredData();
							C.GetHandForCompassDir(i).mRhoInferred = BidCtl.mEndOfBiddingInfo[C.rho(i)].CopyInferredData();
							C.GetHandForCompassDir(i).mPartnerInferred = BidCtl.mEndOfBiddingInfo[C.Partner(i)].CopyInferredData();
							C.GetHandForCompassDir(i).mLhoInferred = BidCtl.mEndOfBiddingInfo[C.lho(i)].CopyInferredData();
						}
						C.GetHandAtUpDownOrientation(i).SetCardsSeen(i, DummyExposed());
					}


					// Replay treats every hand as user-played and without animation, so no robot
					// play is triggered. Both preferences are restored after the loop.
					C.playOption playWhichHands = C.Prefs.playingOption;
					C.Prefs.playingOption = C.playOption.PLAY_ALL_HANDS;
					boolean animStyle = C.Prefs.doAnimation;
					C.Prefs.doAnimation = false;

					// ResetPlays replays every recorded play. UndoPlays stops before playToIndex,
					// leaving that card for the user to play again.
					if (!toPreviousPlay)
						playToIndex = PlayHistory.GetPlayCount();

					// replay cards up to the point of the undo using the engine
					for (int i = 0; i < playToIndex; i++)
					{
						CardView storedcard = PlayHistory.GetCard(i);
						CardView card = storedcard.myHand.FindCardInHand(PlayHistory.GetCard(i));
						Log.d(TAG, "UndoPlays replaying auto hands i=" + Integer.toString(i) + " card=" + (card==null ? "null" : card.toString()));
						if (card != null)
						{
							mPlayDirection = card.getMyDirection();
							if (mPlayDirection == mRoundLeadDirection) {
								Log.d(TAG, "UndoPlays: card played in roundLeadDirection");
								mLeadSuit = card.GetSuit();

								// note: this assumes that any lead card initially set as winningCard
								mRoundWinnerDirection = mPlayDirection;
								Log.d(TAG, "UndoPlays: roundLeadDirection: " + C.dirText(mRoundLeadDirection) + " suit lead = " + C.suitChar(mLeadSuit));
								mWinningCard = card;
								PlayEngineConfirm.InitialiseNewRound();
							} else {
								Log.d(TAG, "UndoPlays: card NOT played in roundLeadDirection");
								if (card.Beats(mWinningCard, mContractSuit)) {
									Log.d(TAG, "roundWinnerDirection set to " + C.dirText(mPlayDirection));
									mRoundWinnerDirection = mPlayDirection;
									mWinningCard = card;
								}
							}

							// update the model of the losers remaining
							PlayEngineConfirm.ConfirmPlay(cardSuggested, card, (mPlayDirection + 4 - mRoundLeadDirection) % 4, mPlayDirection, mLeadSuit);
							mPlayerNo++;
							Log.d(TAG, "UndoPlays: cardPlayed " + C.dirText(mPlayDirection) + " roundWinner =  " + C.dirText(mRoundWinnerDirection));

							// display the card in hand before putting it on the table
							Log.d(TAG, "UndoPlays, replaying cards: card=" + card.toString());
							card.setState(CardView.stateType.READYTOPLAY);		// clear card from the hand onto the table
							card.myHand.MoveCardToTable(card);
							card.myHand.LayoutPlayedCard(card);

							// mUndoMode is set, so a completed trick is put away synchronously and
							// the loop supplies the next card.
							mPlayDirection = ChangePlayDirection(mPlayDirection);
						}
					}
					C.Prefs.doAnimation = animStyle;
					// Plays after playToIndex are dropped from the history.
					PlayHistory.SetPlayCount(playToIndex);
					PlayHistory.SetReplayMode(false);
					C.Prefs.playingOption = playWhichHands;
					BridgeU12Activity.ReSizeMainView();

					mUndoMode = false;
					ShowPlayHint();
				}
				else Toast.makeText(BriJ.context(), "already undoing", Toast.LENGTH_SHORT).show();
			}
		}
	}


	//--------------------------------------------------------------------------------- ASYNCTASK ROBOT
	public static class MakeAutoPlay extends AsyncTask<int[], Void, int[]>
	{
		int bgplayDirection;
		int bgsuitLead;
		int bgendOfRound;
		/**
		 * Initialised when the task is created, so these hold the round state from before the
		 * sleep.
		 */
		int bgroundLeadDirection = mRoundLeadDirection;
		CardView bgWinningCard = mWinningCard;

		@Override
		protected int[] doInBackground(int[]... parms)
		{
			Log.i(TAG, "MakeAutoPlay: doInBackground start");
			bgplayDirection = parms[0][0];
			bgsuitLead      = parms[0][1];
			bgendOfRound    = parms[0][2];

			Log.d(TAG, "doInBackground: bgplayDirection / bgsuitLead / bgendOfRound " +
					Integer.toString(bgplayDirection) + "/" + Integer.toString(bgsuitLead) + "/" + Integer.toString(bgendOfRound));
			try
			{
				// A lead after the first trick waits mStartOfRoundPause ms so the previous trick
				// can be seen; every other card waits C.autoPlayPause.
				if (bgsuitLead == -1 && mRoundNumber > 1)
				{
					Thread.sleep(mStartOfRoundPause);
				} else
				{
					Thread.sleep(C.autoPlayPause);
				}
			} catch (InterruptedException e)
			{
				Log.w(TAG, "makeAutoPlay.doInBackground: sleep interrupted " + e.toString());
				e.printStackTrace();
			}
			Log.d(TAG, "MakeAutoPlay: doInBackground wakeup");
			// The result is unused; onPostExecute works from the fields set above.
			return null;
		}

		@Override
		protected void onPostExecute(int[] result)
		{
			Log.i(TAG, "makeAutoPlay: onPostExecute");
			Log.d(TAG, ": bgplayDirection / bgsuitLead / bgendOfRound " + Integer.toString(bgplayDirection) + "/" + Integer.toString(bgsuitLead) + "/" + Integer.toString(bgendOfRound));
			if (bgplayDirection > 3)
			{
				Toast.makeText(BriJ.context(), "autoPlay failed because bgplayDirection = " + Integer.toString(bgplayDirection), Toast.LENGTH_LONG).show();
				Log.e(TAG, "autoPlay failed because bgplayDirection = " + Integer.toString(bgplayDirection));
				bgplayDirection = 0;
			}
			// Uses the round state captured at task creation, not the current fields.
			CardView card = Suggest(bgplayDirection, bgroundLeadDirection, bgsuitLead, bgWinningCard);
			if (card == null)
			{
				Log.e(TAG, "autoPlay failed to find a card");
				Toast.makeText(BriJ.context(), "autoPlay failed to find a card", Toast.LENGTH_LONG).show();
				C.EndBusy();
			}
			else
			{
				// The card is marked ready to play before cardPlayed checks and plays it.
				card.setState(CardView.stateType.READYTOPLAY);
				if (cardPlayed(card, bgplayDirection) == false)
				{
					Log.e(TAG, "autoPlay failed in 'cardPlayed', explain = " + card.toString() + ":" + card.getExplain());
					Toast.makeText(BriJ.context(), "autoPlay failed", Toast.LENGTH_SHORT).show();
					C.EndBusy();
				}

				Log.i(TAG, "QQQ played onPstExecute: " + C.StrDenom(card.GetDenom(), false) + C.suitLetter(card.GetSuit()) + " " + C.dirText(bgplayDirection) + " Winning: " + (mWinningCard == null ? "null" : mWinningCard.toString()) + " tricks " + Integer.toString(mTricksMade) + " trumps " + C.suitLetter(mContractSuit));
				Log.d(TAG, "MAKEABLESDEBUG cardPlayed postExecute " + card.toString() + C.dirText(bgplayDirection));


				Log.i(TAG, "End Play Busy state");
			}
		}
	}
}
