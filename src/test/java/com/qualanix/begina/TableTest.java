/*
 * Drives the main activity under Robolectric and checks the table, the panel buttons, the tips and
 * a stored preference by reading the activity's static views and the bidding and preference
 * fields. Each test starts the activity with AppRun.startMain, clicks buttons, and calls
 * AppRun.idle before it asserts. Cards are judged face up by rendering them into a bitmap and
 * sampling one pixel. Each hand's card strings are snapshotted so a deal or a rotation can be
 * compared against them.
 */
package com.qualanix.begina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main activity: the table, the panel, New game, Show all, Rotate and the tips. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableTest
{
	/** True when the card draws its face (white), false for its back. */
	static boolean faceUp(CardView card)
	{
		// The card must already be laid out, because its width and height size the bitmap; drawing
		// it into an offscreen canvas gives the pixels as they would be displayed.
		Bitmap b = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
		card.draw(new Canvas(b));
		// The sample point is one eighth in from the left and bottom edges, for example (10, 70)
		// on an 80 by 80 card; only an exactly white pixel counts as face up.
		return b.getPixel(card.getWidth() / 8, card.getHeight() - card.getHeight() / 8) == Color.WHITE;
	}

	/**
	 * The count spans every card of every hand, so 13 means one hand is showing and 52 means all
	 * four are.
	 */
	static int faceUpCount()
	{
		int n = 0;
		for (HandView hand : BridgeU12Activity.hands)
			for (CardView card : hand.mCards)
				n += faceUp(card) ? 1 : 0;
		return n;
	}

	static ArrayList<String> cards(HandView hand)
	{
		ArrayList<String> list = new ArrayList<String>();
		for (CardView card : hand.mCards)
			list.add(card.toString());
		return list;
	}

	@Test
	public void tableShowsSouthFaceUpAndThePanel()
	{
		AppRun.startMain();
		for (HandView hand : BridgeU12Activity.hands)
		{
			assertEquals(13, hand.mCards.size());
			for (CardView card : hand.mCards)
				assertEquals(hand.mOrientation == 2, faceUp(card));
		}
		HintView panel = BridgeU12Activity.hintView;
		assertEquals(4, panel.getTabWidget().getTabCount());
		panel.setCurrentTab(HintView.HELP_PANEL);
		Spanned help = (Spanned) ((android.widget.TextView) ((android.view.ViewGroup) panel.getCurrentView()).getChildAt(0)).getText();
		assertTrue(help.getSpans(0, help.length(), ClickableSpan.class).length > 0);
		for (android.widget.Button button : HintView.buttons)
			assertTrue(button.getText().length() > 0);

		// Options shows the action bar with the options menu; a long press on the table hides it
		assertFalse(BridgeU12Activity.mActionBar.isShowing());
		HintView.btnMenu.performClick();
		assertTrue(BridgeU12Activity.mActionBar.isShowing());
		BridgeU12Activity.mCardTable.performLongClick();
		assertFalse(BridgeU12Activity.mActionBar.isShowing());
	}

	@Test
	public void newGameShowAllAndRotate() throws Exception
	{
		BridgeU12Activity main = AppRun.startMain();
		// The dealer and South's cards are saved before New game, so the test can check that the
		// deal passed to C.Rotate(dealer) and that South holds a new hand.
		int dealer = BidCtl.mDealer;
		ArrayList<String> south = cards(BridgeU12Activity.hands[2]);
		HintView.btnNewGame.performClick();
		AppRun.idle(0);
		assertEquals(C.Rotate(dealer), BidCtl.mDealer);
		assertNotEquals(south, cards(BridgeU12Activity.hands[2]));

		HintView.btnShowAll.performClick();
		AppRun.idle(0);
		assertEquals(52, faceUpCount());
		// While all cards show, the button carries the hide_cards label; a second click must bring
		// the count back to 13.
		assertEquals(main.getString(R.string.hide_cards), HintView.btnShowAll.getText().toString());
		HintView.btnShowAll.performClick();
		AppRun.idle(0);
		assertEquals(13, faceUpCount());

		// each hand moves one seat clockwise: East's cards come to the bottom, face up
		ArrayList<String> east = cards(BridgeU12Activity.hands[1]);
		HintView.btnRotate.performClick();
		AppRun.idle(0);
		// The bottom seat is looked up by orientation rather than by array index, because after
		// rotating, hands[1] is the hand whose orientation becomes 2.
		assertEquals(east, cards(C.GetHandAtUpDownOrientation(2)));
		assertEquals(2, BridgeU12Activity.hands[1].mOrientation);
		assertTrue(faceUp(BridgeU12Activity.hands[1].mCards.get(0)));
		AppRun.screenshot(main, "3-rotated");
	}

	@Test
	public void tipsShowNextAndTheHideBoxIsKept()
	{
		AppRun.startMain();
		AppRun.touch(C.pauseView);		// start the auction and let the robots bid to South
		AppRun.idle(10000);
		AppRun.clickLink(HintView.mTextSuggest, BridgeU12Activity.mBrij.getString(R.string.did_you_know));
		TipView tip = BridgeU12Activity.mTip;
		assertEquals(View.VISIBLE, tip.getVisibility());
		String first = tip.txtTip.getText().toString();
		tip.btnNext.performClick();
		assertNotEquals(first, tip.txtTip.getText().toString());

		// The flip must reach storage: the field is reset to its old value, then Load has to bring
		// the flipped value back.
		boolean shown = C.Prefs.showTipsReqd;
		tip.chkAutoTip.performClick();
		assertEquals(!shown, C.Prefs.showTipsReqd);
		C.Prefs.showTipsReqd = shown;
		C.Prefs.Load();
		assertEquals(!shown, C.Prefs.showTipsReqd);

		// with tips on, an alert raised by a toast shows its ALERT tip
		C.Prefs.showTipsReqd = true;
		// The tip is closed first so that the VISIBLE check proves the toast reopened it.
		tip.Close();
		Toast.makeText(BriJ.context(), "alert", Toast.LENGTH_SHORT, 4).show();
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertTrue(tip.txtTip.getText().toString().startsWith("ALERT4"));
	}
}
