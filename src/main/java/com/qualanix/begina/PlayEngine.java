package com.qualanix.begina;

import android.content.Context;

import java.util.ArrayList;

/**
 * The robots' card play. Suggest picks the card for the hand to play and sets the reason on it.
 * With C.Prefs.advancedDeclarerPlay, the declarer's side asks regexClass's pattern tables first
 * (leads, 2nd and 3rd seat); plain rules give the card everywhere else. Suggest only reads the
 * hands, so the same call serves hints, robot play and the silent play of the Aim tab (on a
 * worker thread).
 *
 * What a hand "sees": its own cards, partner's when on the declarer's side (declarer plays both),
 * and dummy once a card has been played. Voids are known when a hand has shown out, or in a hand
 * it sees.
 */
public class PlayEngine
{
	static String TAG = "PlayEngine";

	static int mContractSuit = 4;		// trumps 0..3, 4 = NT
	static HandView mPartnerHand;		// partner of the hand being advised
	static int mPlayDirection = 4;		// the hand being advised

	int mDeclarer = 4;
	// Per Suggest: the table direction holding each unplayed card [suit][denom], -1 once played
	int[][] mHolder = new int[4][13];
	boolean mAnyPlayed;			// per Suggest: a card has been played, so dummy is in view
	int mSeat;					// per Suggest: 0 = lead .. 3 = last to play

	public PlayEngine()
	{
	}

	/**
	 * start or restart the play of a hand
	 *
	 * @param declarer		: table direction
	 * @param contractSuit	: trumps 0..3, 4 = NT
	 */
	void Initialise(int declarer, int contractSuit, Context ctx)
	{
		mDeclarer = declarer;
		mContractSuit = contractSuit;
		PlayEngineConfirm.InitialiseNewHand();
	}

	/**
	 * choose the card to play; changes no game state
	 *
	 * @param playDirection	: the hand to play
	 * @param leadDirection	: the hand that led this trick
	 * @param leadSuit		: suit led, -1 when leading
	 * @param winningCard	: the card winning the trick so far (null when leading)
	 * @return a card of the hand, with its explanation set; null if the hand has no card left
	 */
	CardView Suggest(int playDirection, int leadDirection, int leadSuit, CardView winningCard)
	{
		mPlayDirection = playDirection;
		mPartnerHand = C.GetHandAtUpDownOrientation(C.Partner(playDirection));
		ReadTable();
		ArrayList<CardView> cards = CardsHeld(-1);
		if (cards.isEmpty())
		{
			Log.e(TAG, "Suggest: no card left in hand " + C.dirText(playDirection));
			return null;
		}
		mSeat = (leadSuit == -1) ? 0 : (playDirection + 4 - leadDirection) % 4;
		ArrayList<CardView> trickCards = new ArrayList<>();		// this trick so far, lead first
		for (int k = 0; k < mSeat; k++)
		{
			CardView c = C.GetHandAtUpDownOrientation((leadDirection + k) % 4).GetLastPlayed();
			if (c != null)
				trickCards.add(c);
		}
		boolean useTables = C.Prefs.advancedDeclarerPlay && C.SameSide(playDirection, mDeclarer);

		CardView card;
		if (mSeat == 0)
			card = Lead(cards, useTables);
		else
		{
			ArrayList<CardView> follow = CardsHeld(leadSuit);
			if (follow.isEmpty())
				card = RuffOrDiscard(cards, winningCard);
			else
				card = Follow(follow, leadSuit, winningCard, trickCards, useTables);
		}
		Log.i(TAG, "Suggest " + C.dirText(playDirection) + " seat " + Integer.toString(mSeat) + ": " + card.toString() + " " + card.getExplain());
		return card;
	}

	/**
	 * fill mHolder from the hands: every dealt card at its hand's table direction, then -1 for the
	 * cards played (those of this trick included)
	 */
	void ReadTable()
	{
		mAnyPlayed = false;
		for (int s = 0; s < 4; s++)
			for (int d = 0; d < 13; d++)
				mHolder[s][d] = -1;
		for (int dir = 0; dir < 4; dir++)
		{
			for (CardView c : C.GetHandAtUpDownOrientation(dir).mCards)
				mHolder[c.GetSuit()][c.GetDenom()] = dir;
		}
		for (int dir = 0; dir < 4; dir++)
		{
			for (CardView c : C.GetHandAtUpDownOrientation(dir).cardsPlayedList)
			{
				if (c != null)
				{
					mHolder[c.GetSuit()][c.GetDenom()] = -1;
					mAnyPlayed = true;
				}
			}
		}
	}

	/**
	 * the cards still in the hand to play, of one suit (-1 = all), highest first
	 */
	ArrayList<CardView> CardsHeld(int suit)
	{
		ArrayList<CardView> held = new ArrayList<>();
		for (CardView c : C.GetHandAtUpDownOrientation(mPlayDirection).mCards)
		{
			if (mHolder[c.GetSuit()][c.GetDenom()] == mPlayDirection && (suit < 0 || c.GetSuit() == suit))
			{
				int i = 0;
				while (i < held.size() && held.get(i).GetDenom() > c.GetDenom())
					i++;
				held.add(i, c);
			}
		}
		return held;
	}

	boolean Visible(int dir)
	{
		return dir == mPlayDirection
				|| (dir == C.Partner(mPlayDirection) && C.SameSide(mPlayDirection, mDeclarer))
				|| (dir == C.Partner(mDeclarer) && mAnyPlayed);
	}

	boolean KnownVoid(int dir, int suit)
	{
		if (PlayEngineConfirm.mShownOut[C.OrigPosition(dir)][suit])
			return true;
		if (!Visible(dir))
			return false;
		for (int d = 0; d < 13; d++)
		{
			if (mHolder[suit][d] == dir)
				return false;
		}
		return true;
	}

	CardShape Shape(int suit, ArrayList<CardView> trickCards)
	{
		return new CardShape(suit, mPlayDirection, mHolder, trickCards,
				KnownVoid(C.lho(mPlayDirection), suit), KnownVoid(C.rho(mPlayDirection), suit));
	}

	/**
	 * true when an opponent still to play in this trick may hold a higher card of the suit, as far
	 * as the hand to play can tell (ruffs are not considered)
	 */
	boolean OpponentMayBeat(int suit, int denom)
	{
		for (int k = 1; k < 4 - mSeat; k++)
		{
			int dir = (mPlayDirection + k) % 4;
			if (C.SameSide(dir, mPlayDirection))
				continue;
			for (int d = denom + 1; d < 13; d++)
			{
				int h = mHolder[suit][d];
				if (h >= 0 && (Visible(h) ? h == dir : !Visible(dir)))
					return true;
			}
		}
		return false;
	}

	/**
	 * the first choice (highest priority first) whose card is among the allowed cards
	 */
	CardView Choose(ArrayList<regexClass.PlayChoice> choices, ArrayList<CardView> allowed)
	{
		for (regexClass.PlayChoice pcc : choices)
		{
			for (CardView c : allowed)
			{
				if (c.GetSuit() == pcc.leadSuit && c.GetDenom() == pcc.cardSuggestion)
					return Explained(c, pcc.explain);
			}
		}
		return null;
	}

	static CardView Explained(CardView card, String explain)
	{
		card.setExplain(explain);
		return card;
	}

	static CardView Lowest(ArrayList<CardView> cards)
	{
		return cards.get(cards.size() - 1);
	}

	// ************************************************************************* LEAD
	CardView Lead(ArrayList<CardView> cards, boolean useTables)
	{
		if (useTables)
		{
			// All suits go into one list. (The long-suit fallback reads four letters; the shapes
			// it is reached with always have four: shorter ones match an earlier pattern.)
			ArrayList<regexClass.PlayChoice> choices = new ArrayList<>();
			for (int s = 0; s < 4; s++)
				regexClass.findLeadSet(choices, Shape(s, new ArrayList<CardView>()), PlayCtl.mRoundNumber, s, mContractSuit < 4, mContractSuit);
			CardView card = Choose(choices, cards);
			if (card != null)
				return card;
		}
		return PlainLead(cards);
	}

	CardView PlainLead(ArrayList<CardView> cards)
	{
		// the declarer's side draws trumps while the opponents hold any
		if (mContractSuit < 4 && C.SameSide(mPlayDirection, mDeclarer))
		{
			ArrayList<CardView> trumps = CardsHeld(mContractSuit);
			boolean oppoTrumps = false;
			for (int d = 0; d < 13; d++)
			{
				if (mHolder[mContractSuit][d] >= 0 && !C.SameSide(mHolder[mContractSuit][d], mPlayDirection))
					oppoTrumps = true;
			}
			if (!trumps.isEmpty() && oppoTrumps)
			{
				if (!OpponentMayBeat(mContractSuit, trumps.get(0).GetDenom()))
					return Explained(trumps.get(0), "Draw the opponents' trumps with our top trump");
				return Explained(Lowest(trumps), "Lead a trump to draw the opponents' trumps");
			}
		}

		// lead a side suit while we have one
		ArrayList<ArrayList<CardView>> suits = new ArrayList<>();
		for (int s = 0; s < 4; s++)
		{
			ArrayList<CardView> suitCards = CardsHeld(s);
			if (s != mContractSuit && !suitCards.isEmpty())
				suits.add(suitCards);
		}
		if (suits.isEmpty())
			suits.add(CardsHeld(mContractSuit));

		// a winner, from the longest suit that has one
		ArrayList<CardView> best = null;
		for (ArrayList<CardView> suitCards : suits)
		{
			if (!OpponentMayBeat(suitCards.get(0).GetSuit(), suitCards.get(0).GetDenom())
					&& (best == null || suitCards.size() > best.size()))
				best = suitCards;
		}
		if (best != null)
			return Explained(best.get(0), "Lead our winner in this suit");

		// the top of a sequence of two touching cards, 10 or higher (KQ, QJ, J10)
		for (ArrayList<CardView> suitCards : suits)
		{
			if (suitCards.size() >= 2 && suitCards.get(0).GetDenom() >= 8 && (best == null || suitCards.size() > best.size()))
			{
				boolean touching = true;
				for (int d = suitCards.get(1).GetDenom() + 1; d < suitCards.get(0).GetDenom(); d++)
				{
					if (mHolder[suitCards.get(0).GetSuit()][d] >= 0)
						touching = false;
				}
				if (touching)
					best = suitCards;
			}
		}
		if (best != null)
			return Explained(best.get(0), "Lead the top of our touching high cards, to drive out the opponents' higher cards");

		// the longest suit, the stronger of two as long
		for (ArrayList<CardView> suitCards : suits)
		{
			if (best == null || suitCards.size() > best.size()
					|| (suitCards.size() == best.size() && Strength(suitCards) > Strength(best)))
				best = suitCards;
		}
		if (best.size() >= 4)
			return Explained(best.get(3), "Lead the fourth highest card of our longest suit");
		if (best.size() == 3 && best.get(0).GetDenom() >= 9)
			return Explained(Lowest(best), "Lead low from our three cards headed by an honour");
		if (best.size() == 1)
			return Explained(best.get(0), "Lead our only card in this suit");
		return Explained(best.get(0), "Lead the top card of our short suit");
	}

	/**
	 * high card points of the cards, times 13, plus the highest rank: orders suits weakest first
	 */
	static int Strength(ArrayList<CardView> suitCards)
	{
		int hcp = 0;
		for (CardView c : suitCards)
		{
			if (c.GetDenom() >= 9)
				hcp += c.GetDenom() - 8;
		}
		return hcp * 13 + suitCards.get(0).GetDenom();
	}

	// ************************************************************************* FOLLOW
	CardView Follow(ArrayList<CardView> follow, int leadSuit, CardView winningCard, ArrayList<CardView> trickCards, boolean useTables)
	{
		// the tables know nothing of ruffs: ask them only while the suit led is winning
		if (useTables && mSeat < 3 && winningCard.GetSuit() == leadSuit)
		{
			ArrayList<regexClass.PlayChoice> choices = new ArrayList<>();
			if (mSeat == 1)
				regexClass.find2ndPlaySet(choices, Shape(leadSuit, trickCards), PlayCtl.mRoundNumber, leadSuit, mContractSuit < 4, mContractSuit);
			else
				regexClass.find3rdPlaySet(choices, Shape(leadSuit, trickCards), PlayCtl.mRoundNumber, leadSuit, mContractSuit < 4, mContractSuit);
			CardView card = Choose(choices, follow);
			if (card != null)
				return card;
		}

		CardView low = Lowest(follow);
		if (mSeat == 1)
			return Explained(low, "Second player plays low");
		// partner's card is left to win when no opponent can beat it, or it is a 10 or higher
		if (winningCard.getMyDirection() == C.Partner(mPlayDirection)
				&& (mSeat == 3 || winningCard.GetDenom() >= 8 || !OpponentMayBeat(leadSuit, winningCard.GetDenom())))
			return Explained(low, "Partner's card is winning the trick: play low");

		CardView cheapest = null;		// cheapest card that beats the winning card
		CardView sure = null;			// cheapest card that the last player can't beat either
		for (CardView c : follow)
		{
			if (c.Beats(winningCard, mContractSuit))
			{
				cheapest = c;
				if (!OpponentMayBeat(leadSuit, c.GetDenom()))
					sure = c;
			}
		}
		if (cheapest == null)
			return Explained(low, "We can't beat the card winning the trick: play low");
		if (mSeat == 3)
			return Explained(cheapest, "Win the trick as cheaply as we can");
		if (sure != null)
			return Explained(sure, "Third player: win the trick with our cheapest card that can't be beaten");
		return Explained(HighEnough(follow, winningCard), "Third player plays high, to win the trick or force out a higher card");
	}

	/**
	 * our highest card, or a lower card as good as it (no card the opponents may hold lies
	 * between) that still beats the winning card
	 */
	CardView HighEnough(ArrayList<CardView> follow, CardView winningCard)
	{
		int suit = follow.get(0).GetSuit();
		int i = 0;
		for (int d = follow.get(0).GetDenom() - 1; d >= 0 && i + 1 < follow.size(); d--)
		{
			int h = mHolder[suit][d];
			if (h == mPlayDirection)
			{
				if (!follow.get(i + 1).Beats(winningCard, mContractSuit))
					break;
				i++;
			}
			else if (h >= 0 && !(h == C.Partner(mPlayDirection) && Visible(h)))
				break;
		}
		return follow.get(i);
	}

	// ************************************************************************* CAN'T FOLLOW
	CardView RuffOrDiscard(ArrayList<CardView> cards, CardView winningCard)
	{
		// partner's card is left to win when no opponent still to play can beat it in its suit
		boolean partnerWins = winningCard.getMyDirection() == C.Partner(mPlayDirection)
				&& (mSeat == 3 || !OpponentMayBeat(winningCard.GetSuit(), winningCard.GetDenom()));
		if (mContractSuit < 4 && !partnerWins)
		{
			ArrayList<CardView> trumps = CardsHeld(mContractSuit);
			CardView ruff = null;		// lowest trump that wins
			for (CardView c : trumps)
			{
				if (c.Beats(winningCard, mContractSuit))
					ruff = c;
			}
			if (ruff != null)
				return Explained(ruff, (winningCard.GetSuit() == mContractSuit) ?
						"We have none of the suit led: over-ruff with our lowest trump that wins" :
						"We have none of the suit led: ruff with our lowest trump");
		}

		ArrayList<CardView> weakest = null;
		for (int s = 0; s < 4; s++)
		{
			ArrayList<CardView> suitCards = CardsHeld(s);
			if (s != mContractSuit && !suitCards.isEmpty() && (weakest == null || Strength(suitCards) < Strength(weakest)))
				weakest = suitCards;
		}
		if (weakest == null)
			return Explained(Lowest(cards), "We have only trumps left: play our lowest");
		return Explained(Lowest(weakest), "We have none of the suit led: discard our lowest card from our weakest suit");
	}
}
