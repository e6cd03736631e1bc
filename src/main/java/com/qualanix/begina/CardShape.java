package com.qualanix.begina;

import java.util.ArrayList;

/**
 * One suit as seen from the hand to play, for the regexClass pattern tables: a letter for every
 * card of the suit still in play, highest first. M = in the hand to play, P = in partner's hand,
 * O = held by an opponent or played by one in this trick, X = the card led to this trick. Cards of
 * earlier tricks are left out.
 */
public class CardShape
{
	static String TAG = "CardShape";
	static final String DENOMS = "23456789TJQKA";

	String cardShape;
	int myCardCount;
	int ptnrCardCount;
	int oppoCardCount;
	int expectedRounds;		// rounds to draw the opposition's cards on a normal split
	boolean lhoVoid;
	boolean rhoVoid;
	boolean oneOppoVoid;
	int mSuit;
	int[] mDenoms = new int[13];	// denomination of each letter of cardShape

	/**
	 * @param suit			: the suit described
	 * @param playDirection	: the hand to play (M)
	 * @param holder		: table direction holding each unplayed card [suit][denom], -1 once played
	 * @param trickCards	: the cards of the current trick, lead first (empty when leading)
	 * @param lhoVoid		: the next player is known to hold none of the suit
	 * @param rhoVoid		: the player before is known to hold none of the suit
	 */
	CardShape(int suit, int playDirection, int[][] holder, ArrayList<CardView> trickCards, boolean lhoVoid, boolean rhoVoid)
	{
		mSuit = suit;
		this.lhoVoid = lhoVoid;
		this.rhoVoid = rhoVoid;
		oneOppoVoid = lhoVoid || rhoVoid;
		StringBuilder shape = new StringBuilder();
		for (int d = 12; d >= 0; d--)
		{
			int h = holder[suit][d];
			char letter;
			if (h == playDirection)
			{
				letter = 'M';
				myCardCount++;
			}
			else if (h == C.Partner(playDirection))
			{
				letter = 'P';
				ptnrCardCount++;
			}
			else if (h >= 0)
			{
				letter = 'O';
				oppoCardCount++;
			}
			else
			{
				int trickPos = -1;
				for (int i = 0; i < trickCards.size(); i++)
				{
					if (trickCards.get(i).GetSuit() == suit && trickCards.get(i).GetDenom() == d)
						trickPos = i;
				}
				if (trickPos < 0)
					continue;		// played in an earlier trick
				if (trickPos == 0)
					letter = 'X';
				else
				{
					letter = 'O';
					oppoCardCount++;
				}
			}
			mDenoms[shape.length()] = d;
			shape.append(letter);
		}
		cardShape = shape.toString();
		expectedRounds = (oppoCardCount + 1) / 2;
	}

	int OppoCardCount()
	{
		return oppoCardCount;
	}

	/**
	 * Rank text (2..9, T, J, Q, K, A) of the card at pos of cardShape.
	 */
	String GetDenom(int pos)
	{
		return DENOMS.substring(mDenoms[pos], mDenoms[pos] + 1);
	}

	String ToString(int roundNo)
	{
		return "round " + Integer.toString(roundNo) + " shape " + cardShape + " M" + Integer.toString(myCardCount)
				+ " P" + Integer.toString(ptnrCardCount) + " O" + Integer.toString(oppoCardCount)
				+ " rounds " + Integer.toString(expectedRounds)
				+ (lhoVoid ? " lho void" : "") + (rhoVoid ? " rho void" : "") + " ";
	}
}
