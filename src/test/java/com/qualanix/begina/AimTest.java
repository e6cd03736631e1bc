package com.qualanix.begina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Aim tab's targets link on a deal made here: the makeable tricks of 4 declarers in 5 strains
 * by silent play, then a new auction on the same deal.
 */
@RunWith(RobolectricTestRunner.class)
public class AimTest
{
	@Test
	public void targetsLinkPlaysTwentyContractsThenBidsTheDealAgain() throws Exception
	{
		C.Prefs.Reset();
		C.mRotation = 0;
		AppRun.startMain();
		// North all the spades, East all the hearts, South AKQJT98 of diamonds and AKQJT9 of
		// clubs, West the rest
		int[] owner = new int[52];
		for (int d = 0; d < 13; d++)
		{
			owner[3 * 13 + d] = 0;
			owner[2 * 13 + d] = 1;
			owner[1 * 13 + d] = (d >= 6) ? 2 : 3;
			owner[d] = (d >= 7) ? 2 : 3;
		}
		BridgeU12Activity.DealCards(owner);
		BridgeU12Activity.StartBidding();
		BridgeU12Activity.hintView.getTabWidget().getChildTabViewAt(HintView.MAKEABLES_PANEL).performClick();

		Spanned text = (Spanned) HintView.mTextMakeables.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(HintView.mTextMakeables);
		// the silent plays run on the task's worker thread; its updates come through the main looper
		for (int i = 0; i < 600 && HintView.IsBusyWithMakeables(); i++)
		{
			Thread.sleep(50);
			AppRun.idle(10);
		}

		String shown = HintView.mTextMakeables.getText().toString();
		Matcher m = Pattern.compile("([NESW]): *(\\d+)\u2660\\s+(\\d+)\u2665\\s+(\\d+)\u2666\\s+(\\d+)\u2663\\s+(\\d+)NT").matcher(shown);
		String lines = "";
		while (m.find())
		{
			lines += m.group(1);
			for (int i = 2; i <= 6; i++)
				assertTrue(m.group(), Integer.parseInt(m.group(i)) <= 13);
			if (m.group(1).equals("N") || m.group(1).equals("S"))
				assertEquals(m.group(), "13", m.group(2));
		}
		assertEquals("NSEW", lines);

		// the game goes on: a new auction on the same deal
		assertTrue(C.Bidding() && BidCtl.BiddingIsStarted());
		for (int i = 0; i < 4; i++)
			for (CardView c : BridgeU12Activity.hands[i].mCards)
			{
				assertEquals(i, owner[c.GetSuit() * 13 + c.GetDenom()]);
				assertEquals(CardView.stateType.INHAND, c.mState);
			}
	}
}
