package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * One of the four hands. It fills the whole card table and places its own cards: the cards
 * held along its side of the table, its played card towards the centre.
 */
@SuppressLint("ViewConstructor")
public class HandView extends HandViewCtl
{
	static String TAG = "HandView";

	final int mCompassDir;			// fixed compass seat
	int mOrientation;				// table direction, updated by the activity on rotation
	boolean mDummyExposed = false;
	ArrayList<CardView> mCards = new ArrayList<CardView>();			// the 13 cards as dealt, spades to clubs, high to low
	ArrayList<CardView> cardsPlayedList = new ArrayList<CardView>();
	int[] suitCounts = new int[4];	// lengths as dealt

	InferredData mBidAndCountInfers = new InferredData();
	InferredData mRhoInferred = new InferredData();
	InferredData mPartnerInferred = new InferredData();
	InferredData mLhoInferred = new InferredData();
	private boolean[][] mCardsSeen = new boolean[4][13];

	private boolean mMyTurn = false;
	private final Rect mBar = new Rect();
	private final Paint mBarPaint = new Paint();

	public HandView(Context context, int compassDir)
	{
		super(context);
		mCompassDir = compassDir;
		mOrientation = C.HandPosition(compassDir);
		mBarPaint.setColor(Color.YELLOW);
		setWillNotDraw(false);
	}

	/** takes the 13 new cards of a deal */
	void NewDeal(ArrayList<CardView> cards)
	{
		removeAllViews();
		mCards = new ArrayList<CardView>(cards);
		Collections.sort(mCards, new Comparator<CardView>()
		{
			public int compare(CardView a, CardView b)
			{
				return (b.mSuit * 13 + b.mDenom) - (a.mSuit * 13 + a.mDenom);
			}
		});
		cardsPlayedList.clear();
		suitCounts = new int[4];
		for (CardView card : mCards)
		{
			card.myHand = this;
			card.mState = CardView.stateType.INHAND;
			suitCounts[card.mSuit]++;
			addView(card);
		}
		mBidAndCountInfers = new InferredData();
		mRhoInferred = new InferredData();
		mPartnerInferred = new InferredData();
		mLhoInferred = new InferredData();
		mCardsSeen = new boolean[4][13];
		mMyTurn = false;
	}

	/** all the dealt cards back in the hand, unplayed; state only (safe on a worker thread) */
	void Redeal()
	{
		for (CardView card : mCards)
			card.mState = CardView.stateType.INHAND;
		cardsPlayedList.clear();
	}

	/** cards of the suit still held */
	int CardsInHandCount(int suit)
	{
		int count = 0;
		for (CardView card : mCards)
			if (card.mSuit == suit && card.mState == CardView.stateType.INHAND)
				count++;
		return count;
	}

	@Override
	int SuitCountRemaining(int suit)
	{
		return CardsInHandCount(suit);
	}

	@Override
	int GetNoCardsInHand()
	{
		int count = 0;
		for (CardView card : mCards)
			if (card.mState == CardView.stateType.INHAND)
				count++;
		return count;
	}

	InferredData GetInferredRecord(HandViewCtl.RelDir relDir)
	{
		switch (relDir)
		{
		case PTNR:
			return mPartnerInferred;
		case RHO:
			return mRhoInferred;
		default:
			return mLhoInferred;
		}
	}

	/**
	 * The cards this hand (at table direction 'direction') has seen: its own, dummy's once dummy
	 * is exposed (and dummy sees declarer's), and every card played so far.
	 */
	void SetCardsSeen(int direction, boolean dummyExposed)
	{
		mCardsSeen = new boolean[4][13];
		for (CardView card : mCards)
			mCardsSeen[card.mSuit][card.mDenom] = true;
		if (dummyExposed)
		{
			int dummy = C.Partner(PlayCtl.mDeclarer);
			for (CardView card : C.GetHandAtUpDownOrientation(dummy).mCards)
				mCardsSeen[card.mSuit][card.mDenom] = true;
			if (direction == dummy)
				for (CardView card : C.GetHandAtUpDownOrientation(PlayCtl.mDeclarer).mCards)
					mCardsSeen[card.mSuit][card.mDenom] = true;
		}
		for (HandView hand : BridgeU12Activity.hands)
			for (CardView card : hand.cardsPlayedList)
				mCardsSeen[card.mSuit][card.mDenom] = true;
	}

	boolean[][] GetCardsSeen()
	{
		return mCardsSeen;
	}

	/**
	 * The trick is finished: this hand's card in it goes to the winner's tricks and leaves the
	 * table. In silent play the card is already PLAYED and nothing else changes.
	 */
	void PlayedCardtoTrick(int winnerDirection, int roundNo)
	{
		CardView card = GetLastPlayed();
		if (card != null && card.mState == CardView.stateType.READYTOPLAY)
			card.mState = CardView.stateType.PLAYED;
		if (!PlayCtl.mMakeableTricksMode)
			requestLayout();
	}

	/** shows the yellow bar alongside the hand when it is this hand's turn */
	void ShowPlayDirection(int playDirection)
	{
		mMyTurn = (playDirection == mOrientation);
		invalidate();
	}

	/** this hand's card of the same suit and rank as c, played or not; null if it has none */
	CardView FindCardInHand(CardView c)
	{
		for (CardView card : mCards)
			if (card.mSuit == c.GetSuit() && card.mDenom == c.GetDenom())
				return card;
		return null;
	}

	/** a played card goes back into the hand */
	void ReturnCardToHand(CardView card)
	{
		cardsPlayedList.remove(card);
		card.mState = CardView.stateType.INHAND;
		requestLayout();
		invalidate();
	}

	/** a card from the hand onto the table, as played in the current trick */
	void MoveCardToTable(CardView card)
	{
		if (!cardsPlayedList.contains(card))
			cardsPlayedList.add(card);
		card.mState = CardView.stateType.READYTOPLAY;
		requestLayout();
		invalidate();
	}

	/** places a played card at the table centre, on this hand's side */
	void LayoutPlayedCard(CardView card)
	{
		int w = getWidth();
		int h = getHeight();
		int cw = CardWidth(w, h);
		int ch = cw * 7 / 5;
		int x = w / 2 - cw / 2;
		int y = h / 2 - ch / 2;
		switch (mOrientation)
		{
		case 0:
			y -= ch * 11 / 20;
			break;
		case 1:
			x += cw * 21 / 20;
			break;
		case 2:
			y += ch * 11 / 20;
			break;
		default:
			x -= cw * 21 / 20;
			break;
		}
		card.layout(x, y, x + cw, y + ch);
	}

	int OrigSuitCount(int suit)
	{
		return suitCounts[suit];
	}

	/** the last card this hand played (its card in the current trick), or null */
	CardView GetLastPlayed()
	{
		return cardsPlayedList.isEmpty() ? null : cardsPlayedList.get(cardsPlayedList.size() - 1);
	}

	private static int CardWidth(int w, int h)
	{
		return Math.min(w, h) / 8;
	}

	/**
	 * South and North hold their cards in a row along the bottom and top edges, East and West in
	 * a column at the right and left edges; the columns leave room for the rows and the rows for
	 * the columns. Played cards lie at the centre; cards put away are not shown.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int w = r - l;
		int h = b - t;
		int cw = CardWidth(w, h);
		int ch = cw * 7 / 5;
		int m = cw / 10;
		int bar = Math.max(4, m * 2 / 3);
		int n = GetNoCardsInHand();
		boolean row = (mOrientation % 2 == 0);
		int x, y, step;

		if (row)
		{
			int room = w - 2 * (cw + 2 * m);
			step = (n > 1) ? Math.min(cw * 3 / 5, (room - cw) / (n - 1)) : 0;
			int length = cw + Math.max(n - 1, 0) * step;
			x = (w - length) / 2;
			y = (mOrientation == 2) ? h - ch - m : m;
			if (mOrientation == 2)
				mBar.set(x, y - m / 4 - bar, x + length, y - m / 4);
			else
				mBar.set(x, y + ch + m / 4, x + length, y + ch + m / 4 + bar);
		}
		else
		{
			int room = h - 2 * (ch + 2 * m);
			step = (n > 1) ? Math.min(ch * 2 / 5, (room - ch) / (n - 1)) : 0;
			int length = ch + Math.max(n - 1, 0) * step;
			x = (mOrientation == 1) ? w - cw - m : m;
			y = (h - length) / 2;
			if (mOrientation == 1)
				mBar.set(x - m / 4 - bar, y, x - m / 4, y + length);
			else
				mBar.set(x + cw + m / 4, y, x + cw + m / 4 + bar, y + length);
		}

		for (CardView card : mCards)
		{
			if (card.mState == CardView.stateType.INHAND)
			{
				card.layout(x, y, x + cw, y + ch);
				if (row)
					x += step;
				else
					y += step;
			}
			else if (card.mState == CardView.stateType.READYTOPLAY)
				LayoutPlayedCard(card);
			else
				card.layout(0, 0, 0, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (mMyTurn && C.Playing() && PlayCtl.mRoundNumber <= 13)
			canvas.drawRect(mBar, mBarPaint);
	}

	// ------------------------------------------------------------------ counting (the hand as dealt)

	int hcp()
	{
		int points = 0;
		for (int suit = 0; suit < 4; suit++)
			points += hcp(suit);
		return points;
	}

	/** A 4, K 3, Q 2, J 1 */
	int hcp(int suit)
	{
		int points = 0;
		for (CardView card : mCards)
			if (card.mSuit == suit && card.mDenom >= 9)
				points += card.mDenom - 8;
		return points;
	}

	/**
	 * Losing-trick count: in each suit one loser for each of the top three places (as many as
	 * the suit's length) not filled by the A, K or Q; a doubleton Q and a singleton K are losers.
	 */
	int ltc()
	{
		int losers = 0;
		for (int suit = 0; suit < 4; suit++)
		{
			int length = suitCounts[suit];
			int places = Math.min(length, 3);
			losers += places;
			for (int denom = 12; denom > 12 - places; denom--)
				if (Holds(denom, suit))
					losers--;
		}
		return losers;
	}

	boolean WeAreVulnerable()
	{
		int v = BridgeU12Activity.vulnerability;
		return v == 3 || (mCompassDir % 2 == 0 ? v == 1 : v == 2);
	}

	int SuitCount(int suit)
	{
		return suitCounts[suit];
	}

	int SuitCountInhand(int suit)
	{
		return suitCounts[suit];
	}

	/** how many of A, K, Q */
	int Top3Hons(int suit)
	{
		int count = 0;
		for (int denom = 10; denom <= 12; denom++)
			if (Holds(denom, suit))
				count++;
		return count;
	}

	/** how many of A, K, Q, J */
	int Top4Hons(int suit)
	{
		return Top3Hons(suit) + (Holds(9, suit) ? 1 : 0);
	}

	/** the longest suit; of equal lengths the higher suit */
	int LongestSuit()
	{
		return LongestSuit(-1, -1);
	}

	/** the longest suit other than 'excluded' (-1 excludes none) */
	int LongestSuit(int excluded)
	{
		return LongestSuit(excluded, -1);
	}

	int LongestSuit(int excluded1, int excluded2)
	{
		int longest = -1;
		for (int suit = 0; suit < 4; suit++)
			if (suit != excluded1 && suit != excluded2 && (longest < 0 || suitCounts[suit] >= suitCounts[longest]))
				longest = suit;
		return longest;
	}

	/** 2 or 3; spades when equal */
	int LongestMajor()
	{
		return (suitCounts[3] >= suitCounts[2]) ? 3 : 2;
	}

	/** 0 or 1; diamonds when equal */
	int LongestMinor()
	{
		return (suitCounts[1] >= suitCounts[0]) ? 1 : 0;
	}

	/** 4-3-3-3, 4-4-3-2 or 5-3-3-2 */
	boolean IsBalanced()
	{
		int doubletons = 0;
		for (int suit = 0; suit < 4; suit++)
		{
			if (suitCounts[suit] < 2 || suitCounts[suit] > 5)
				return false;
			if (suitCounts[suit] == 2)
				doubletons++;
		}
		return doubletons <= 1;
	}

	/** no void or singleton and no suit over six: the balanced shapes and 5-4-2-2, 6-3-2-2 */
	boolean IsBalancedIsh()
	{
		for (int suit = 0; suit < 4; suit++)
			if (suitCounts[suit] < 2 || suitCounts[suit] > 6)
				return false;
		return true;
	}

	int AcesCount()
	{
		int count = 0;
		for (int suit = 0; suit < 4; suit++)
			if (Holds(12, suit))
				count++;
		return count;
	}

	/** RKCB key cards: the four aces and the king of trumps */
	int KeyCardCount(int trumpSuit)
	{
		return AcesCount() + (Holds(11, trumpSuit) ? 1 : 0);
	}

	/** rank 0 (the 2) to 12 (the ace) */
	boolean Holds(int rank, int suit)
	{
		for (CardView card : mCards)
			if (card.mSuit == suit && card.mDenom == rank)
				return true;
		return false;
	}
}
