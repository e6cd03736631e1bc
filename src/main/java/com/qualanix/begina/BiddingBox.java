/*
 * Builds the user's bidding box as three horizontal rows of buttons (levels 1 to 7, the five
 * strains, then the special calls) and turns taps into calls handed to BidCtl.UserCall. A level
 * tap only records mLevel and highlights that button. A strain tap then builds a natural BidView
 * from mLevel and the tapped strain, while a special tap builds its call at once. Every tap first
 * checks BidCtl.IsUsersTurn and otherwise only shows a notice. The box starts hidden; Show sizes
 * the buttons and clears the picked level, so it has to run before each turn's input.
 */
package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The user's bidding box on the card table: a row of levels 1 to 7, a row of strains and a row
 * of special calls. A level is picked first, then a strain; a special call goes at once. BidCtl
 * shows the box only at the user's turn and decides whether a call is placed.
 */
@SuppressLint("ViewConstructor")
public class BiddingBox extends LinearLayout
{
    static String TAG = "BiddingBox";

    public enum specialType { NONE, PASS, DOUBLE, REDOUBLE, ALERT, STOP }

    /**
     * Indexed by specialType.ordinal(), so PASS (ordinal 1) shows "Pass"; adding or reordering
     * enum constants needs a matching entry here.
     */
    static final String[] mSpecialText = {"", "Pass", "Dbl", "Rdbl", "Alert", "Stop"};

    /**
     * A strain tap does not clear this; only Show (through PickLevel(0)) does, so a second strain
     * tap in the same turn reuses the same level.
     */
    int mLevel = 0;                               // level picked, 0 = none yet
    Button[] mLevelButtons = new Button[7];
    LinearLayout[] mRows = new LinearLayout[3];

    public BiddingBox(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The rows must exist before any button is made, because AddButton appends to mRows[row].
        for (int r = 0; r < 3; r++)
        {
            mRows[r] = new LinearLayout(context);
            mRows[r].setOrientation(HORIZONTAL);
            addView(mRows[r], new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        for (int i = 0; i < 7; i++)
        {
            final int level = i + 1;
            // level is a final copy of i + 1, so each listener keeps its own value; the array
            // keeps the buttons for PickLevel's highlighting.
            mLevelButtons[i] = AddButton(0, Integer.toString(level), new OnClickListener()
            {
                public void onClick(View v)
                {
                    if (!BidCtl.IsUsersTurn())
                        RaiseNotYourTurn();
                    else
                        PickLevel(level);
                }
            });
        }

        for (int s = 0; s < 5; s++)
        {
            final int suit = s;
            Button b = AddButton(1, C.suitChar(suit), new OnClickListener()
            {
                public void onClick(View v)
                {
                    if (!BidCtl.IsUsersTurn())
                        RaiseNotYourTurn();
                    else if (mLevel == 0)
                        Toast.makeText(BriJ.context(), "Choose a level first", Toast.LENGTH_SHORT).show();
                    else
                        BidCtl.UserCall(new BidView("Your bid", mLevel, suit));
                }
            });
            // Strains 1 and 2 are the red suits in BidView's 0 C to 3 S order.
            if (suit == 1 || suit == 2)
                b.setTextColor(Color.RED);
        }

        for (final specialType type : new specialType[] {specialType.PASS, specialType.DOUBLE,
                specialType.REDOUBLE, specialType.ALERT, specialType.STOP})
        {
            // A double or redouble is built with BidCtl's current level and suit; BidView replaces
            // them with BidEngine.currentBid when that is a natural call.
            AddButton(2, mSpecialText[type.ordinal()], new OnClickListener()
            {
                public void onClick(View v)
                {
                    if (!BidCtl.IsUsersTurn())
                        RaiseNotYourTurn();
                    else if (type == specialType.PASS)
                        BidCtl.UserCall(new BidView("Your pass", "pass"));
                    else
                        BidCtl.UserCall(new BidView("Your call", BidCtl.mCurrentLevel, BidCtl.mCurrentSuit, type));
                }
            });
        }
        // Hidden until BidCtl shows it at the user's turn.
        setVisibility(View.GONE);
    }

    Button AddButton(int row, String text, OnClickListener listener)
    {
        Button b = new Button(getContext());
        b.setText(text);
        // Zero padding and minimum sizes let the layout params set in Show fix the exact size,
        // instead of the Button defaults.
        b.setPadding(0, 0, 0, 0);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        b.setMinHeight(0);
        b.setMinimumHeight(0);
        b.setBackgroundResource(R.drawable.brij_button_bkgnd);
        b.setTextColor(Color.BLACK);
        b.setOnClickListener(listener);
        mRows[row].addView(b);
        return b;
    }

    void PickLevel(int level)
    {
        mLevel = level;
        // A level of 0 matches no button, so every highlight is cleared.
        for (int i = 0; i < 7; i++)
            mLevelButtons[i].setBackgroundResource((i + 1 == level) ? R.drawable.btn_default_normal_green
                    : R.drawable.brij_button_bkgnd);
    }

    static void RaiseNotYourTurn()
    {
        Toast.makeText(BriJ.context(), BriJ.context().getString(
                R.string.alert4_please_select_a_bid_from_the_central_bidding_box_you_may_have_touched_a_playing_card_accidentally_whilst_bidding_),
                Toast.LENGTH_SHORT, 4).show();
    }

    /**
     * Shown at the user's turn with no level picked; the buttons are sized from the table.
     */
    void Show()
    {
        // Example: a 960 by 600 table gives w = 80 and h = min(80, 60) = 60, so the text is 24 px
        // and the seven-button level row is 560 px wide.
        int w = C.mTableWidth / 12;
        int h = Math.min(w, C.mTableHeight / 10);
        for (LinearLayout row : mRows)
            for (int i = 0; i < row.getChildCount(); i++)
            {
                Button b = (Button) row.getChildAt(i);
                b.setLayoutParams(new LinearLayout.LayoutParams(w, h));
                b.setTextSize(TypedValue.COMPLEX_UNIT_PX, h * 2 / 5);
            }
        PickLevel(0);
        setVisibility(View.VISIBLE);
    }

    void Hide()
    {
        setVisibility(View.GONE);
    }
}
