package com.qualanix.begina;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A call: a level and suit (0 C .. 3 S, 4 NT), or Pass, X or XX. As a View it is the bid card
 * shown in the auction. A pass is level 0 of suit 4; a (re)double carries the contract it
 * (re)doubles. The seat is the one due to call (BidCtl.mBidDirection) when the card is made.
 */
public class BidView extends View
{
    static String TAG = "BidView";

    BidEngineCtl.statusType Status = BidEngineCtl.statusType.none;
    int mBidLevel;
    int mBidSuit;
    BiddingBox.specialType mSpecialType;
    boolean alertable;
    boolean openingBid;
    boolean dbl;
    boolean redbl;

    // vulnerability and position adjustment applied to this call
    int adjHcp;
    int adjLtc;
    String adjReason = "";

    // the engine's view when it suggested this call, for the hint
    int hcp, ltc, minTotHcp, maxTotHcp, minTotLtc;
    InferredData partnerInf, rhoInf, lhoInf;

    String mExplain;
    private int mCompassDir;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // A pass ("pass"), or with any other kind a blank card.
    public BidView(String explain, String kind)
    {
        super(BriJ.context());
        Init(explain, 0, 4, kind.equals("pass") ? BiddingBox.specialType.PASS : BiddingBox.specialType.NONE);
    }

    // A natural call.
    public BidView(String explain, int level, int suit)
    {
        super(BriJ.context());
        Init(explain, level, suit, BiddingBox.specialType.NONE);
    }

    // The cheapest call in suit at level or above over current; a pass if that is above maxLevel.
    public BidView(String explain, int level, int suit, BidView current, int maxLevel)
    {
        super(BriJ.context());
        if (current != null && current.IsNormalNonPass())
            while (level * 5 + suit <= current.mBidLevel * 5 + current.mBidSuit)
                level++;
        if (level > maxLevel || level > 7)
            Init(explain, 0, 4, BiddingBox.specialType.PASS);
        else
            Init(explain, level, suit, BiddingBox.specialType.NONE);
    }

    // A special call; a double or redouble is of the current contract.
    public BidView(String explain, int level, int suit, BiddingBox.specialType type)
    {
        super(BriJ.context());
        if ((type == BiddingBox.specialType.DOUBLE || type == BiddingBox.specialType.REDOUBLE)
                && BidEngine.currentBid != null && BidEngine.currentBid.IsNormalNonPass())
        {
            level = BidEngine.currentBid.mBidLevel;
            suit = BidEngine.currentBid.mBidSuit;
        }
        Init(explain, level, suit, type);
    }

    private void Init(String explain, int level, int suit, BiddingBox.specialType type)
    {
        mExplain = explain;
        mBidLevel = level;
        mBidSuit = suit;
        mSpecialType = type;
        dbl = type == BiddingBox.specialType.DOUBLE;
        redbl = type == BiddingBox.specialType.REDOUBLE;
        mCompassDir = C.OrigPosition(BidCtl.mBidDirection);

        // Only when the engine last worked for this seat (Suggest) are its counts this call's.
        if (BidEngine.hand != null && BidEngine.hand.mOrientation == getMyDirection())
        {
            hcp = BidEngineSuggest.trueHcp;
            ltc = BidEngineSuggest.trueLtc;
            minTotHcp = BidEngineSuggest.minTotHcp;
            maxTotHcp = BidEngineSuggest.maxTotHcp;
            minTotLtc = BidEngineSuggest.minTotLtc;
            if (BidEngineSuggest.mAdjStrengthEntry != null)
            {
                adjHcp = BidEngineSuggest.mAdjStrengthEntry.hcpAdj;
                adjLtc = BidEngineSuggest.mAdjStrengthEntry.ltcAdj;
                adjReason = BidEngineSuggest.mAdjStrengthEntry.adjReason;
            }
            partnerInf = (BidEngine.partnerInf == null) ? null : BidEngine.partnerInf.CopyInferredData();
            rhoInf = (BidEngine.rhoInf == null) ? null : BidEngine.rhoInf.CopyInferredData();
            lhoInf = (BidEngine.lhoInf == null) ? null : BidEngine.lhoInf.CopyInferredData();
        }
    }

    // table direction of the caller
    int getMyDirection()
    {
        return C.HandPosition(mCompassDir);
    }

    // compass seat of the caller
    int getMyNSEWDirection()
    {
        return mCompassDir;
    }

    boolean IsPass()
    {
        return mSpecialType == BiddingBox.specialType.PASS;
    }

    boolean IsDouble()
    {
        return mSpecialType == BiddingBox.specialType.DOUBLE;
    }

    boolean IsReDouble()
    {
        return mSpecialType == BiddingBox.specialType.REDOUBLE;
    }

    boolean IsSpecial()
    {
        return mSpecialType != BiddingBox.specialType.NONE;
    }

    // a level and suit (not a blank card)
    boolean IsNormalNonPass()
    {
        return mSpecialType == BiddingBox.specialType.NONE && mBidLevel > 0;
    }

    boolean Is(int level, int suit)
    {
        return IsNormalNonPass() && mBidLevel == level && mBidSuit == suit;
    }

    /**
     * Table match: a special call matches its type whatever the level and suit; a natural call
     * matches level 0 as any level and suit 5 as any suit.
     */
    boolean Is(int level, int suit, BiddingBox.specialType type)
    {
        if (type != BiddingBox.specialType.NONE)
            return mSpecialType == type;
        return IsNormalNonPass() && (level == 0 || level == mBidLevel)
                && (suit == 5 ? mBidSuit < 4 : suit == mBidSuit);
    }

    boolean HigherThan(int level, int suit)
    {
        return mBidLevel * 5 + mBidSuit > level * 5 + suit;
    }

    boolean HigherThan(BidView other)
    {
        return HigherThan(other.mBidLevel, other.mBidSuit);
    }

    boolean LowerThan(int level, int suit)
    {
        return mBidLevel * 5 + mBidSuit < level * 5 + suit;
    }

    // Above the barrier of other's suit: higher than 2 of that suit (a reverse over our own suit).
    boolean OverTheBarrier(BidView other)
    {
        return IsNormalNonPass() && HigherThan(2, other.mBidSuit);
    }

    // Legal after the calls so far, current being the highest natural call.
    boolean IsValid(BidView current)
    {
        switch (mSpecialType)
        {
            case NONE:
                return mBidLevel >= 1 && mBidLevel <= 7 && mBidSuit >= 0 && mBidSuit <= 4
                        && (current == null || HigherThan(current));
            case DOUBLE:
            case REDOUBLE:
                // the last call other than a pass must be the opponents' contract (X) or double (XX)
                for (int i = BidEngine.bids.size() - 1; i >= 0; i--)
                {
                    BidView b = BidEngine.bids.get(i);
                    if (b.IsPass())
                        continue;
                    boolean opponents = (BidEngine.bids.size() - i) % 2 == 1;
                    return opponents && (IsDouble() ? b.IsNormalNonPass() : b.IsDouble());
                }
                return false;
            default:
                return true;
        }
    }

    String ToString()
    {
        switch (mSpecialType)
        {
            case PASS:
                return "Pass";
            case DOUBLE:
                return "X";
            case REDOUBLE:
                return "XX";
            case ALERT:
                return "Alert";
            case STOP:
                return "Stop";
            default:
                return (mBidLevel > 0) ? mBidLevel + C.suitChar(mBidSuit) : "";
        }
    }

    // The engine's reason for the call, with what its status shows.
    String Explanation()
    {
        String hint = BidEngineCtl.GetHint(Status, this);
        if (mExplain == null || hint.contains(mExplain))
            return hint;
        if (mExplain.contains(hint))
            return mExplain;
        return mExplain + (mExplain.endsWith(".") ? " " : ". ") + hint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(resolveSize(C.dp2px(44), widthMeasureSpec), resolveSize(C.dp2px(28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int w = getWidth();
        int h = getHeight();
        int face = Color.WHITE;
        int ink = Color.BLACK;
        if (IsPass())
            face = 0xff2e8b57;      // green
        else if (IsDouble())
            face = 0xffcc2222;      // red
        else if (IsReDouble())
            face = 0xff2255cc;      // blue
        else if (mBidSuit == 1 || mBidSuit == 2)
            ink = 0xffcc0000;
        else if (mBidSuit == 4)
            ink = C.NAVY;
        if (IsSpecial())
            ink = Color.WHITE;

        RectF card = new RectF(1, 1, w - 1, h - 1);
        float r = h / 6f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(face);
        canvas.drawRoundRect(card, r, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawRoundRect(card, r, r, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ink);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(h * 0.55f);
        mPaint.setFakeBoldText(true);
        canvas.drawText(ToString(), w / 2f, (h - mPaint.descent() - mPaint.ascent()) / 2f, mPaint);
    }

    // A touch on the card explains the call in the Hint tab.
    @Override
    public boolean onTouchEvent(MotionEvent evt)
    {
        if (evt.getAction() == MotionEvent.ACTION_UP)
        {
            BridgeU12Activity.hintView.ExplainBid(this, Explanation(), false);
            BridgeU12Activity.hintView.ShowHintPanel();
        }
        return true;
    }
}
