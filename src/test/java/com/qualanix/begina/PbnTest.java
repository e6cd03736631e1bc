/*
 * Checks the app's PBN deal handling under Robolectric. Files are written into C.dealDir and
 * loaded through the Load board dialog, the Save menu, or direct BridgeU12Activity and PbnReader
 * calls. The result is then read back from the static hands, dealer, vulnerability and the Aim
 * tab's text. The helpers hand and table turn the dealt hands back into PBN strings in N, E, S, W
 * order, so each test can compare them with its source strings. Each test calls AppRun.startMain
 * before touching that shared static state.
 */
package com.qualanix.begina;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Deal files: a three-board file picked in the Load board dialog is dealt board by board with its
 * record in the Aim tab; a deal saved from the menu loads again; then reading and writing PBN.
 */
@RunWith(RobolectricTestRunner.class)
public class PbnTest
{
	static final String[] BOARD1 = {"AKQ2.J98.765.K43", "JT9.AKQ2.432.QJ2", "876.T76.AKQJ.A98", "543.543.T98.T765"};	// N E S W
	/**
	 * Board 1 carries every tag the Aim tab shows and deals from East, so the reader must rotate
	 * "E:" back to BOARD1's order. Board 2 deals from North with each hand moved on one seat
	 * (North gets West's), and board 3 moves them two seats, so paging between boards changes the
	 * table.
	 */
	static final String THREE_BOARDS = "{Boards of a club night}\n"
			+ "[Event \"Club night\"]\n[Site \"Village hall\"]\n[Board \"1\"]\n"
			+ "[North \"Ann\"]\n[East \"Bob\"]\n[South \"Cat\"]\n[West \"Dan\"]\n"
			+ "[Dealer \"E\"]\n[Vulnerable \"NS\"]\n"
			+ "[Deal \"E:" + BOARD1[1] + " " + BOARD1[2] + " " + BOARD1[3] + " " + BOARD1[0] + "\"]\n"
			+ "[Description \"A first board\"]\n[Declarer \"N\"]\n[Contract \"4S\"]\n[Result \"10\"]\n"
			+ "[Auction \"E\"]\nPass 1NT =1= Pass 3NT\nPass Pass Pass\n[Note \"1:12-14\"]\n"
			+ "[TotalScoreTable \"Rank\\2R;PairId\\2R;TotalPercentage\\5R;Names\\40L\"]\n 1 3 62.50 \"Ann - Cat\"\n 2 1 55.00 \"Bob - Dan\"\n"
			+ "[OptimumResultTable \"Declarer;Denomination\\2R;Result\\2R\"]\nN S 10\nS NT 9\n\n"
			+ "[Event \"#\"]\n[Board \"2\"]\n[Dealer \"S\"]\n[Vulnerable \"All\"]\n"
			+ "[Deal \"N:" + BOARD1[3] + " " + BOARD1[0] + " " + BOARD1[1] + " " + BOARD1[2] + "\"]\n\n"
			+ "[Board \"3\"]\n[Dealer \"W\"]\n[Vulnerable \"None\"]\n"
			+ "[Deal \"N:" + BOARD1[2] + " " + BOARD1[3] + " " + BOARD1[0] + " " + BOARD1[1] + "\"]\n";

	/** A hand as PBN writes it, spades first. */
	static String hand(int compass)
	{
		// Indexed by suit * 13 + denomination, so a slot stays 0 for each card the hand lacks; the
		// character comes from the denomination, with 0 being the 2.
		char[] ranks = new char[52];
		for (CardView card : BridgeU12Activity.hands[compass].mCards)
			ranks[card.GetSuit() * 13 + card.GetDenom()] = "23456789TJQKA".charAt(card.GetDenom());
		String hand = "";
		// Walks from 51 down, so the highest suit and rank come first, and puts a dot after
		// indexes 39, 26 and 13. A void leaves an empty gap, as in West's "...AKQJT98765432" in
		// the voids test.
		for (int card = 51; card >= 0; card--)
			hand += (ranks[card] == 0 ? "" : ranks[card]) + (card % 13 == 0 && card > 0 ? "." : "");
		return hand;
	}

	static String[] table()
	{
		return new String[] {hand(0), hand(1), hand(2), hand(3)};
	}

	static File write(String name, String text) throws Exception
	{
		File file = new File(C.dealDir, name);
		// Creates any subfolder in the name, such as club for "club/three.pbn", before writing.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		return file;
	}

	static String aimTab()
	{
		// Dropping spaces around line breaks lets the checks below match multi-line pieces such as
		// the file comment followed by its header tags.
		return HintView.mTextMakeables.getText().toString().replaceAll(" *\n *", "\n");	// each piece starts with a space
	}

	/** Touches the Aim tab's link whose text starts with this. */
	static void link(String label)
	{
		Spanned text = (Spanned) HintView.mTextMakeables.getText();
		// Matches the trimmed span text against the label, clicks only the first match, then idles
		// before returning so the caller sees the result.
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class))
			if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim().startsWith(label))
			{
				span.onClick(HintView.mTextMakeables);
				AppRun.idle(0);
				return;
			}
		throw new AssertionError("no link " + label + " in " + text);
	}

	@Test
	public void fileIsDealtBoardByBoardAndASavedDealLoadsAgain() throws Exception
	{
		BridgeU12Activity main = AppRun.startMain();
		write("club/three.pbn", THREE_BOARDS);
		HintView.btnLoadBrd.performClick();
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		// Picks the dialog item by its label, so the test does not depend on where the file sorts
		// among other files in C.dealDir.
		shadowOf(pick).clickOnItem(Arrays.asList(shadowOf(pick).getItems()).indexOf("club/three.pbn"));
		AppRun.idle(0);

		// Board 1's "E:" deal rotated back gives BOARD1 exactly. Dealer E is 1 and "NS" is 1,
		// while board 2 (S, "All") gives 2 and 3, and the saved W, "EW" deal gives 3 and 2.
		assertArrayEquals(BOARD1, table());
		assertEquals(1, BidCtl.mDealer);
		assertEquals(1, BridgeU12Activity.vulnerability);
		assertTrue(C.Bidding() && C.pauseIsVisible);
		String aim = aimTab();
		// The pieces are the folder and file name, the file comment with the Event, Site and
		// Description tags, player names, the contract tags, a TotalScoreTable row, the board
		// number, and the optimum result N S 10 as 10 with the spade sign.
		for (String shown : new String[] {"club / three.pbn", "Boards of a club night\nClub night\nVillage hall\nA first board",
				"N Ann", "W Dan", "Contract played: 4S by N, making 10", "Session results for all boards:\n3 62.50", "brd 1", "10\u2660"})
			assertTrue(shown + " in " + aim, aim.contains(shown));
		assertEquals("makeables listed once", aim.indexOf("10\u2660"), aim.lastIndexOf("10\u2660"));

		link("Next board");
		assertArrayEquals(new String[] {BOARD1[3], BOARD1[0], BOARD1[1], BOARD1[2]}, table());
		assertEquals(2, BidCtl.mDealer);
		assertEquals(3, BridgeU12Activity.vulnerability);
		assertTrue(aimTab(), aimTab().contains("brd 2") && aimTab().contains("Club night"));
		link("<<Prev");
		assertArrayEquals(BOARD1, table());
		assertEquals(1, BidCtl.mDealer);
		long t = SystemClock.uptimeMillis();	// start the auction: East calls, then South's hint shows the call the file records
		C.pauseView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		AppRun.idle(2000);
		// The Auction tag records East's pass and then South's 1NT, so once the robot's East call
		// is made the hint for South names 1NT.
		assertTrue(HintView.mTextSuggest.getText().toString(), HintView.mTextSuggest.getText().toString().contains("1NT was bid previously"));

		// save under a new name with another dealer and vulnerability: it is loaded again
		shadowOf(main).clickMenuItem(BridgeU12Activity.MENU_SAVE);
		// The fields set below choose dealer W and vulnerability EW, which are checked as 3 and 2
		// after saving.
		Dialog save = ShadowDialog.getLatestDialog();
		((EditText) save.findViewById(R.id.edtDescription)).setText("Mine");
		((EditText) save.findViewById(R.id.edtFileName)).setText("mine");
		((RadioButton) save.findViewById(R.id.rbDealerW)).setChecked(true);
		((RadioButton) save.findViewById(R.id.rbVulEW)).setChecked(true);
		save.findViewById(R.id.btnSave).performClick();
		AppRun.idle(0);
		assertFalse(save.isShowing());
		assertTrue(new File(C.dealDir, "mine.pbn").exists());
		// Only dealer and vulnerability were edited, so the hands stay as board 1.
		assertArrayEquals(BOARD1, table());
		assertEquals(3, BidCtl.mDealer);
		assertEquals(2, BridgeU12Activity.vulnerability);
		assertTrue(aimTab(), aimTab().contains("mine.pbn") && aimTab().contains("Mine"));

		// an empty file name is refused with its message
		shadowOf(main).clickMenuItem(BridgeU12Activity.MENU_SAVE);
		save = ShadowDialog.getLatestDialog();
		// Nothing is typed, so the file-name field is empty; the save is refused and the dialog
		// stays open.
		save.findViewById(R.id.btnSave).performClick();
		assertEquals("Please enter a file name", ShadowToast.getTextOfLatestToast());
		assertTrue(save.isShowing());
	}

	@Test
	public void writtenDealWithVoidsAndAQuotedDescriptionReadsBackTheSame() throws Exception
	{
		AppRun.startMain();
		// Each hand holds one whole suit and three voids, so the round trip shows empty suits
		// survive both writing and reading.
		String[] voids = {"AKQJT98765432...", ".AKQJT98765432..", "..AKQJT98765432.", "...AKQJT98765432"};
		BridgeU12Activity.LoadPbnFile(write("voids.pbn", "[Board \"1\"]\n[Dealer \"N\"]\n[Vulnerable \"None\"]\n"
				+ "[Deal \"N:" + String.join(" ", voids) + "\"]\n"));
		assertArrayEquals(voids, table());
		// Cloned so the comparison after the reload is against the values loaded here, not the
		// same array.
		int[] deal = PbnReader.mDeal.clone();

		// Double quotes would clash with PBN's quoted tag values; the description reads back with
		// single quotes.
		PbnReader.mDescription = "Say \"no\"";
		PbnReader.SaveDeal("trip", new File(C.dealDir, "saved"), 2, 3);
		assertTrue(PbnReader.ReadFile(new File(C.dealDir, "saved/trip.pbn")));
		// LoadBoard takes a zero-based index; dealer 2 and vulnerability 3 come back as passed to
		// SaveDeal.
		assertTrue(PbnReader.LoadBoard(0));
		assertArrayEquals(deal, PbnReader.mDeal);
		assertEquals(2, PbnReader.mDealer);
		assertEquals(3, PbnReader.mVulnerable);
		assertEquals("Say 'no'", BridgeU12Activity.mDescription);
	}

	@Test
	public void boardWithAMissingOrMalformedTagIsNotDealt() throws Exception
	{
		AppRun.startMain();
		String good = "[Deal \"N:" + String.join(" ", BOARD1) + "\"]\n";
		BridgeU12Activity.LoadPbnFile(write("bad.pbn",
				"[Board \"1\"]\n[Dealer \"N\"]\n[Vulnerable \"EW\"]\n" + good + "\n"
				+ "[Board \"2\"]\n[Vulnerable \"None\"]\n" + good + "\n"												// no dealer
				+ "[Board \"3\"]\n[Dealer \"N\"]\n[Vulnerable \"Neither\"]\n" + good + "\n"								// unknown vulnerability
				+ "[Board \"4\"]\n[Dealer \"S\"]\n[Vulnerable \"None\"]\n[Deal \"N:AKQ2.J98.765.K4 " + BOARD1[1] + " "	// N has 12 cards
				+ BOARD1[2] + " " + BOARD1[3] + "\"]\n\n"
				+ "[Board \"5\"]\n[Dealer \"S\"]\n[Vulnerable \"None\"]\n[Deal \"N:AKQ2.J98.765.K43 " + BOARD1[1] + " "	// two A of spades
				+ BOARD1[2] + " A43.543.T98.T765\"]\n"));
		// Only board 1 is valid and it is the one dealt: BOARD1 with "EW", which is 2.
		assertArrayEquals(BOARD1, table());
		assertEquals(2, BridgeU12Activity.vulnerability);
		for (int board = 2; board <= 5; board++)
		{
			// Each flawed board (no Dealer, unknown vulnerability, a 12-card hand, a second ace of
			// spades) must be refused with its number. Board 1's table, vulnerability and
			// pbnLastBoard must stay in place.
			BridgeU12Activity.LoadPbnBoard(board - 1);
			assertTrue(Toast.mLastToastmessage, Toast.mLastToastmessage.startsWith("Board " + board + " cannot be dealt"));
			assertArrayEquals(BOARD1, table());
			assertEquals(2, BridgeU12Activity.vulnerability);
			assertEquals("Board \"1\"", BridgeU12Activity.pbnLastBoard);
		}

		String before = Arrays.toString(table());
		// A file with only a % comment line has no boards, so it is reported as unreadable and the
		// table is left as it was.
		BridgeU12Activity.LoadPbnFile(write("empty.pbn", "% no boards here\n"));
		assertEquals("Cannot read empty.pbn", Toast.mLastToastmessage);
		assertEquals(before, Arrays.toString(table()));
		// A deal string giving only one hand makes ParseDeal return null.
		assertNull(PbnReader.ParseDeal("N:" + BOARD1[0]));
	}
}
