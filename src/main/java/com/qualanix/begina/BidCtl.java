package com.qualanix.begina;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Runs the auction: robot seats call through the engine after a pause, the user calls from the
 * bidding box (or the hint's link), every call is confirmed by the engine and shown in the
 * auction grid. Three passes after a call make the contract; four passes give a new deal.
 * Directions are table directions.
 */
public class BidCtl
{
    static String TAG = "BidCtl";

    static int mDealer = 0;
    static int mBidDirection = 0;                 // seat to call
    static int mBidSeqNo = 0;                     // calls made so far in this auction
    static int mCurrentLevel = 0, mCurrentSuit = 0;   // the contract so far, level 0 = none
    static boolean mLatestBidWasDoubled = false, mLatestBidWasRedoubled = false;
    static InferredData[] mEndOfBiddingInfo = new InferredData[4];    // by compass
    static boolean mIsAutoBidMode = false;
    static String mRoboTargetContract = null;

    static BidEngineConfirm mEngine;
    static BiddingBox mBiddingBox;
    static GridLayout mAuctionView;
    static LinearLayout mBidArea;
    static Handler mHandler;

    static boolean mStarted = false;              // an auction is in progress
    static boolean mAwaitingUser = false;         // the box waits for the user's call
    static int mPasses = 0;                       // passes in a row
    static int mDeclarer = 4;
    static int[][] mFirstToName = new int[2][5];  // by side (direction % 2) and strain: first seat to name it

    static Runnable mRobotCall = new Runnable()
    {
        public void run()
        {
            // a new deal or a turned table behind a pause screen abandons this auction
            if (C.pauseIsVisible)
            {
                mStarted = false;
                return;
            }
            Placed(RobotCall());
        }
    };

    /**
     * Makes the engine, and on the card table the auction grid with the bidding box below it,
     * centred.
     */
    static void Initialise(ViewGroup table)
    {
        mEngine = new BidEngineConfirm();
        mHandler = new Handler(Looper.getMainLooper());
        mStarted = false;
        mBidArea = new LinearLayout(table.getContext());
        mBidArea.setOrientation(LinearLayout.VERTICAL);
        mBidArea.setGravity(Gravity.CENTER);
        mAuctionView = new GridLayout(table.getContext());
        mAuctionView.setColumnCount(4);
        mBidArea.addView(mAuctionView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBiddingBox = new BiddingBox(table.getContext());
        mBidArea.addView(mBiddingBox, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBidArea.setVisibility(View.GONE);
        table.addView(mBidArea, new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    }

    static boolean BiddingIsStarted()
    {
        return mStarted;
    }

    static boolean IsUsersTurn()
    {
        return mStarted && mAwaitingUser;
    }

    static boolean IsRobot(int direction)
    {
        return mIsAutoBidMode || C.GetHandAtUpDownOrientation(direction).mAutomation != 0;
    }

    /**
     * A fresh auction from the dealer. The robots' own contract on this deal is worked out first
     * by a silent auction of the engine.
     */
    static void DoBidding(int dealer)
    {
        Log.i(TAG, "DoBidding dealer " + C.dirText(C.OrigPosition(dealer)));
        mHandler.removeCallbacks(mRobotCall);
        mDealer = dealer;
        mRoboTargetContract = RoboTargetContract();
        Log.i(TAG, "robot contract " + mRoboTargetContract);

        NewAuction();
        for (int i = 0; i < 4; i++)
            mEndOfBiddingInfo[i] = null;
        ClearAuctionView();
        mBidArea.setVisibility(View.VISIBLE);
        mStarted = true;
        NextCall();
    }

    static void NewAuction()
    {
        BidEngine.NewAuction();
        mBidDirection = mDealer;
        mBidSeqNo = 0;
        mCurrentLevel = 0;
        mCurrentSuit = 0;
        mLatestBidWasDoubled = mLatestBidWasRedoubled = false;
        mPasses = 0;
        mDeclarer = 4;
        for (int[] side : mFirstToName)
            java.util.Arrays.fill(side, 4);
    }

    // The robots bid all four hands from the dealer; the auction grid is not touched.
    static String RoboTargetContract()
    {
        NewAuction();
        while (!AuctionOver())
            Record(RobotCall());
        if (mCurrentLevel == 0)
            return "All pass";
        return ScoreSheet.ContractText(mCurrentLevel, mCurrentSuit, mLatestBidWasDoubled,
                mLatestBidWasRedoubled, C.OrigPosition(mDeclarer));
    }

    // The engine's call for the seat to call, confirmed; one it refuses becomes a pass.
    static BidView RobotCall()
    {
        BidView bid = mEngine.Suggest(mBidDirection);
        if (!mEngine.ConfirmBid(bid))
        {
            Log.e(TAG, "RobotCall: engine refused its own call " + bid.ToString());
            bid = new BidView(bid.mExplain, "pass");
            mEngine.ConfirmBid(bid);
        }
        return bid;
    }

    // The next seat: a robot calls after the pause, the user gets the box and the hint. A
    // robot's turn is explained with a blank card of its seat: the hint tab says the hint comes
    // at the user's turn, and Auto reads the seat of the explained card.
    static void NextCall()
    {
        if (IsRobot(mBidDirection))
        {
            BridgeU12Activity.hintView.ExplainBid(new BidView("", ""), "", false);
            PostRobotCall();
        }
        else
        {
            mAwaitingUser = true;
            mBiddingBox.Show();
            if (C.Prefs.autoBidHints)
            {
                BidView hint = mEngine.Suggest(mBidDirection);
                BridgeU12Activity.hintView.ExplainBid(hint, hint.Explanation(), true);
                if (!BridgeU12Activity.tipPending)
                    BridgeU12Activity.hintView.ShowHintPanel();
            }
        }
    }

    static void PostRobotCall()
    {
        mAwaitingUser = false;
        mBiddingBox.Hide();
        if (mIsAutoBidMode)
            BridgeU12Activity.hintView.ClearHintInAutoMode();
        mHandler.postDelayed(mRobotCall, C.autoBidPause);
    }

    /**
     * AUTO switched on: the robot calls for the user if the auction waits for the user.
     */
    static void DoAutoBid(int dir, int level, int suit)
    {
        if (IsUsersTurn() && dir == mBidDirection)
            PostRobotCall();
    }

    // The hint's "Touch here to bid".
    static boolean PlaceBid(BidView bid, int level, int suit, int dir)
    {
        if (!IsUsersTurn() || dir != mBidDirection)
        {
            BiddingBox.RaiseNotYourTurn();
            return false;
        }
        return UserCall(bid);
    }

    /**
     * The user's call: placed if the engine confirms it, refused with a toast otherwise. Alert
     * and Stop are confirmed but take no turn.
     */
    static boolean UserCall(BidView bid)
    {
        if (!mEngine.ConfirmBid(bid))
        {
            Toast.makeText(BriJ.context(), bid.ToString() + " is not allowed here", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (bid.mSpecialType == BiddingBox.specialType.ALERT || bid.mSpecialType == BiddingBox.specialType.STOP)
            return true;
        mAwaitingUser = false;
        mBiddingBox.Hide();
        Placed(bid);
        return true;
    }

    // A confirmed call: shown in the grid, then the auction ends or moves on.
    static void Placed(BidView bid)
    {
        Log.i(TAG, "Placed " + C.dirText(C.OrigPosition(mBidDirection)) + " " + bid.ToString());
        int cw = C.mTableWidth / 10;
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = cw;
        lp.height = Math.min(cw * 5 / 8, C.mTableHeight / 16);
        mAuctionView.addView(bid, lp);
        Record(bid);
        if (AuctionOver())
            EndOfAuction();
        else
            NextCall();
    }

    // Keeps the contract, the side's first namer of each strain and the passes; next seat.
    static void Record(BidView bid)
    {
        if (bid.IsPass())
            mPasses++;
        else
        {
            mPasses = 0;
            if (bid.IsDouble())
                mLatestBidWasDoubled = true;
            else if (bid.IsReDouble())
                mLatestBidWasRedoubled = true;
            else
            {
                mCurrentLevel = bid.mBidLevel;
                mCurrentSuit = bid.mBidSuit;
                mLatestBidWasDoubled = mLatestBidWasRedoubled = false;
                int side = mBidDirection % 2;
                if (mFirstToName[side][mCurrentSuit] == 4)
                    mFirstToName[side][mCurrentSuit] = mBidDirection;
                mDeclarer = mFirstToName[side][mCurrentSuit];
            }
        }
        mBidSeqNo++;
        mBidDirection = C.Rotate(mBidDirection);
    }

    static boolean AuctionOver()
    {
        return mPasses == 4 || (mPasses == 3 && mCurrentLevel > 0);
    }

    /**
     * Four passes: a new deal as New game makes it. Otherwise the contract stands, play mode is
     * set and the pause screen's touch starts play.
     */
    static void EndOfAuction()
    {
        mStarted = false;
        mAwaitingUser = false;
        mBiddingBox.Hide();
        // auto bidding ends with the auction (play starts with Auto off, its button too)
        HintView.SetAutoState(false);
        if (mCurrentLevel == 0)
        {
            Log.i(TAG, "passed out");
            mDealer = C.Rotate(mDealer);
            BridgeU12Activity.vulnerability = mDealer;
            BridgeU12Activity.PrepareAndStartNewGame(mDealer);
            return;
        }

        final int declarer = mDeclarer;
        final int suit = mCurrentSuit;
        Log.i(TAG, "contract " + mCurrentLevel + C.suitLetter(suit) + " by " + C.dirText(C.OrigPosition(declarer)));
        ContractLayout.mBriJContractLevel = mCurrentLevel;
        for (int i = 0; i < 4; i++)
            mEndOfBiddingInfo[i] = C.GetHandForCompassDir(i).mBidAndCountInfers.CopyInferredData();
        BridgeU12Activity.hintView.ClearHint();

        C.SetPlayingMode();
        C.EstablishPauseScreen();
        C.pauseView.SetPauseOnTouch(new View.OnTouchListener()
        {
            public boolean onTouch(View view, MotionEvent evt)
            {
                if (evt.getAction() != MotionEvent.ACTION_DOWN)
                    return false;
                C.ClearPause();
                mBidArea.setVisibility(View.GONE);
                BridgeU12Activity.FadeScreenUp();
                PlayCtl.StartFirstRound(declarer, suit);
                return true;
            }
        });
    }

    /**
     * The same deal bid again from the dealer: cards back in the hands, stage back to bidding.
     */
    static void Rebid()
    {
        Log.i(TAG, "Rebid");
        mHandler.removeCallbacks(mRobotCall);
        C.ClearPause();
        BridgeU12Activity.ClearPlay();
        BridgeU12Activity.SetHandOrientations();	// the seats' own automation again after play
        C.SetBiddingMode();
        HintView.BlankHintForNewGame();
        BridgeU12Activity.ReSizeMainView();
        DoBidding(mDealer);
    }

    // Empties the grid: a heading of the four seats, W N E S round the table, and blanks before
    // the dealer's column.
    static void ClearAuctionView()
    {
        mAuctionView.removeAllViews();
        int cw = C.mTableWidth / 10;
        int ch = Math.min(cw * 5 / 8, C.mTableHeight / 16);
        for (int col = 0; col < 4; col++)
        {
            TextView heading = new TextView(mAuctionView.getContext());
            heading.setText(C.dirText(C.OrigPosition((col + 3) % 4)).substring(0, 1));
            heading.setTextColor(Color.WHITE);
            heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, ch / 2);
            heading.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cw;
            heading.setLayoutParams(lp);
            mAuctionView.addView(heading);
        }
        for (int col = 0; col < (mDealer + 1) % 4; col++)
        {
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cw;
            lp.height = ch;
            mAuctionView.addView(new View(mAuctionView.getContext()), lp);
        }
    }
}
