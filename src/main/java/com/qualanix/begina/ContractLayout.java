package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The contract window on the card table: contract and declarer, tricks made by the declarer's
 * side, and the Auto state. The activity makes one; its members are static.
 */
@SuppressLint("ViewConstructor")
public class ContractLayout extends LinearLayout
{
	static String TAG = "ContractLayout";

	static boolean mAutoPressed = false;		// Auto is on: every hand plays automatically
	static int mBriJContractLevel = 0;			// level 1..7 of the contract being played

	private static TextView txtContract, txtTricks, txtAuto;

	public ContractLayout(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		txtContract = NewText(context);
		txtTricks = NewText(context);
		txtAuto = NewText(context);
		txtAuto.setText(R.string.auto);
		txtAuto.setTextColor(Color.GREEN);
		txtAuto.setVisibility(mAutoPressed ? View.VISIBLE : View.GONE);
	}

	private TextView NewText(Context context)
	{
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		text.setShadowLayer(3, 1, 1, Color.BLACK);
		addView(text);
		return text;
	}

	/** shown in the play stage only, so a finished game's result goes when bidding starts */
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		if (C.Playing())
			super.dispatchDraw(canvas);
	}

	/**
	 * Auto on or off. Switched on where the hand to play was waiting for the user (and no
	 * trick is waiting to be put away), it starts the automatic play from that hand.
	 */
	static void SetAutoState(boolean on)
	{
		boolean resume = false;
		if (on && PlayCtl.mRoundNumber > 0 && PlayCtl.mRoundNumber <= 13 && PlayCtl.mPutAwayHandler == null)
			resume = !PlayCtl.IsAuto(PlayCtl.mPlayDirection, PlayCtl.mDeclarer);
		mAutoPressed = on;
		txtAuto.setVisibility(on ? View.VISIBLE : View.GONE);
		if (resume && PlayCtl.IsAuto(PlayCtl.mPlayDirection, PlayCtl.mDeclarer))
		{
			Log.i(TAG, "Auto resumes play at " + C.dirText(PlayCtl.mPlayDirection));
			PlayCtl.DoAutoPlay(PlayCtl.mPlayDirection, PlayCtl.mLeadSuit);
		}
	}

	/**
	 * At the start of each trick: shows the contract (the final contract of the auction, from
	 * BidCtl) and the tricks the declarer's side has made; after the 13th trick, the result too.
	 */
	static void SetTricksMade(int tricks)
	{
		mBriJContractLevel = BidCtl.mCurrentLevel;
		txtContract.setText(Integer.toString(mBriJContractLevel) + C.suitChar(PlayCtl.mContractSuit)
				+ (BidCtl.mLatestBidWasRedoubled ? "XX" : BidCtl.mLatestBidWasDoubled ? "X" : "")
				+ " " + C.dirText(C.OrigPosition(PlayCtl.mDeclarer)));
		int over = tricks - (mBriJContractLevel + 6);
		txtTricks.setText("Tricks: " + Integer.toString(tricks) + ((PlayCtl.mRoundNumber <= 13) ? "" : "  "
				+ (over == 0 ? "made" : over > 0 ? "+" + Integer.toString(over) : "down " + Integer.toString(-over))));
	}

	/** after the 13th trick: shows the result and adds the game to the score sheet */
	static void EndPlay()
	{
		SetTricksMade(PlayCtl.mTricksMade);
		HintView.SetAutoState(false);		// the Auto button too is off at the end of play
		Log.i(TAG, "EndPlay tricks " + Integer.toString(PlayCtl.mTricksMade));
		BridgeU12Activity.mScoreSheet.AddGame();
	}
}
