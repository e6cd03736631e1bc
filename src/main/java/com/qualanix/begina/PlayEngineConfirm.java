package com.qualanix.begina;

/**
 * Records what the play has shown, card by card as PlayCtl confirms it: how often each suit has
 * been led, and which hands have shown out of a suit. PlayEngine reads the voids for its card
 * shapes. The records are per hand (deal) and are cleared by PlayEngine.Initialise.
 */
public class PlayEngineConfirm
{
	static String TAG = "PlayEngineConfirm";

	static class SuitPlayed
	{
		int timesLead;		// times the suit has been led this hand
	}

	static SuitPlayed[] mSuitsPlayed = {new SuitPlayed(), new SuitPlayed(), new SuitPlayed(), new SuitPlayed()};
	/**
	 * [compass seat][suit]: the hand has failed to follow when the suit was led.
	 */
	static boolean[][] mShownOut = new boolean[4][4];

	static void InitialiseNewHand()
	{
		for (int s = 0; s < 4; s++)
		{
			mSuitsPlayed[s].timesLead = 0;
			for (int c = 0; c < 4; c++)
				mShownOut[c][s] = false;
		}
	}

	/**
	 * Start of a trick (called again when its lead is played). Nothing is kept per trick: the
	 * engine reads the cards of the trick from the hands.
	 */
	static void InitialiseNewRound()
	{
	}

	/**
	 * A card has been played.
	 *
	 * @param suggested		: the engine's latest suggestion (may be null or for another hand)
	 * @param played		: the card played
	 * @param seatInRound	: 0 = the lead .. 3 = the last card of the trick
	 * @param direction		: table direction of the hand that played it
	 * @param leadSuit		: suit led to this trick
	 */
	static void ConfirmPlay(CardView suggested, CardView played, int seatInRound, int direction, int leadSuit)
	{
		if (seatInRound == 0)
			mSuitsPlayed[played.GetSuit()].timesLead++;
		else if (played.GetSuit() != leadSuit)
			mShownOut[C.OrigPosition(direction)][leadSuit] = true;
		Log.d(TAG, "ConfirmPlay " + played.toString() + " by " + C.dirText(direction) + " seat " + Integer.toString(seatInRound)
				+ ((suggested == played) ? " as suggested" : " (not the suggestion)"));
	}
}
