package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A playing card. Its hand (a HandView) places it; the card draws itself and handles touches.
 */
@SuppressLint("ViewConstructor")
public class CardView extends View
{
	static String TAG = "CardView";

	/**
	 * INHAND: still held. READYTOPLAY: played in live play, lying on the table in the current
	 * trick. PLAYED: played in silent play, or put away with a finished trick (not shown).
	 */
	enum stateType { INHAND, READYTOPLAY, PLAYED }

	static final String[] RANKS = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
	static final int BACK_COLOUR = Color.rgb(30, 70, 150);

	private static final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();

	int mSuit;
	int mDenom;
	HandView myHand;
	stateType mState = stateType.INHAND;
	private String mExplain = "";
	private boolean[][] mCardsSeen;
	private InferredData[] mInferred = new InferredData[HandViewCtl.RelDir.values().length];

	public CardView(Context context, int suit, int denom)
	{
		super(context);
		mSuit = suit;
		mDenom = denom;
	}

	/**
	 * READYTOPLAY in live play takes the card from the hand onto the table; in silent play
	 * (PlayCtl.mMakeableTricksMode) only the state changes.
	 */
	void setState(stateType state)
	{
		mState = state;
		if (state == stateType.READYTOPLAY && !PlayCtl.mMakeableTricksMode)
			myHand.MoveCardToTable(this);
	}

	int GetSuit()
	{
		return mSuit;
	}

	int GetDenom()
	{
		return mDenom;
	}

	/**
	 * true if this card, played after the lead, beats the winning card: a higher card of its
	 * suit, or a trump on another suit (trumps 4 = NT)
	 */
	boolean Beats(CardView winning, int trumps)
	{
		if (mSuit == winning.mSuit)
			return mDenom > winning.mDenom;
		return mSuit == trumps;
	}

	/** table direction of the hand holding the card */
	int getMyDirection()
	{
		return myHand.mOrientation;
	}

	@Override
	public String toString()
	{
		return C.StrDenom(mDenom, false) + C.suitChar(mSuit);
	}

	String toStringTrans()
	{
		return C.StrDenomTrans(mDenom, false) + C.suitChar(mSuit);
	}

	/** PBN form: suit letter then rank, e.g. "HT" */
	String ToPbnString()
	{
		return "CDHS".charAt(mSuit) + "" + "23456789TJQKA".charAt(mDenom);
	}

	void setExplain(String explain)
	{
		mExplain = explain;
	}

	String getExplain()
	{
		return mExplain;
	}

	/** keeps a copy of the hand's seen-cards matrix as it stood when the card was suggested */
	void CopyCardsSeen(boolean[][] seen)
	{
		mCardsSeen = new boolean[4][];
		for (int s = 0; s < 4; s++)
			mCardsSeen[s] = seen[s].clone();
	}

	/** [suit][denom]; a card never suggested shows what its hand has seen now */
	boolean[][] GetCardsSeen()
	{
		return (mCardsSeen != null) ? mCardsSeen : myHand.GetCardsSeen();
	}

	void SetInferred(HandViewCtl.RelDir relDir, InferredData data)
	{
		mInferred[relDir.ordinal()] = data;
	}

	/** a card never suggested gives its hand's current record */
	InferredData GetInferred(HandViewCtl.RelDir relDir)
	{
		InferredData data = mInferred[relDir.ordinal()];
		return (data != null) ? data : myHand.GetInferredRecord(relDir);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0)
			return;
		float corner = w / 10f;
		mRect.set(1, 1, w - 1, h - 1);
		// the user sees the hands the user plays: South, and North when North declares for the user
		boolean faceUp = mState != stateType.INHAND || myHand.mOrientation == 2
				|| C.Prefs.cardsVisible || myHand.mDummyExposed
				|| (C.Playing() && PlayCtl.mRoundNumber >= 1 && PlayCtl.mRoundNumber <= 13
					&& myHand.mOrientation == PlayCtl.mDeclarer && C.SameSide(PlayCtl.mDeclarer, PlayCtl.myDirection));

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(faceUp ? Color.WHITE : BACK_COLOUR);
		canvas.drawRoundRect(mRect, corner, corner, mPaint);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
		mPaint.setColor(faceUp ? Color.GRAY : Color.WHITE);
		canvas.drawRoundRect(mRect, corner, corner, mPaint);
		if (!faceUp)
			return;

		// rank above a small suit at the left (seen when cards overlap in a row), a small suit at
		// the top right (seen when they overlap in a column) and a large suit in the middle
		String suit = C.suitChar(mSuit);
		float index = w * 0.28f;
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor((mSuit == 1 || mSuit == 2) ? Color.RED : Color.BLACK);
		mPaint.setFakeBoldText(true);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setTextSize(index);
		canvas.drawText(RANKS[mDenom], w * 0.06f, index, mPaint);
		canvas.drawText(suit, w * 0.06f, index * 2.1f, mPaint);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(suit, w * 0.94f, index, mPaint);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(w * 0.5f);
		canvas.drawText(suit, w / 2f, h * 0.72f, mPaint);
		mPaint.setFakeBoldText(false);
	}

	/**
	 * Acts when the finger is lifted over the card, so sliding off it first withdraws the choice.
	 * In bidding any card raises alert 4. In play a card of a hand the user plays is played, and
	 * a card on the table is explained; during the put-away pause a table card puts the trick away.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt)
	{
		boolean act = evt.getAction() == MotionEvent.ACTION_UP
				&& evt.getX() >= 0 && evt.getX() <= getWidth() && evt.getY() >= 0 && evt.getY() <= getHeight();

		if (C.Bidding())
		{
			if (act)
				Toast.makeText(BriJ.context(), BriJ.context().getString(
						R.string.alert4_please_select_a_bid_from_the_central_bidding_box_you_may_have_touched_a_playing_card_accidentally_whilst_bidding_),
						Toast.LENGTH_LONG, 4).show();
			return true;
		}
		if (!C.Playing())
			return false;

		if (mState == stateType.READYTOPLAY)
		{
			if (act)
			{
				if (PlayCtl.mPutAwayHandler != null)
					PlayCtl.TriggerClearPlays();
				else
					BridgeU12Activity.hintView.ExplainPlay(this, getExplain(), false);
			}
			return true;
		}
		if (mState != stateType.INHAND || PlayCtl.IsAuto(getMyDirection(), PlayCtl.mDeclarer))
			return false;

		if (act)
		{
			Log.d(TAG, "card touched " + toString());
			boolean putAway = PlayCtl.mPutAwayHandler != null;
			if (putAway)
				PlayCtl.TriggerClearPlaysForCardTouched();
			setState(stateType.READYTOPLAY);
			if (!PlayCtl.cardPlayed(this, PlayCtl.mPlayDirection))
			{
				// refused (out of turn or revoke): back to the hand, and play goes on from the
				// trick just put away
				myHand.ReturnCardToHand(this);
				if (putAway)
					PlayCtl.ContinueAfterChangeOfDirection();
			}
		}
		return true;
	}
}
