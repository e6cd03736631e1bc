package com.qualanix.begina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The auction: pause screen, robot calls, the bidding box, hints, Auto, Rebid and the rules under them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BiddingTest
{
	BridgeU12Activity main;

	static final String[] STAYMAN = {"K93.KJ42.Q85.A73", "Q84.T75.AJ73.QT4", "AJ75.AQ9.T4.K986", "T62.863.K962.J52"};

	@Before
	public void start()
	{
		C.Prefs.Reset();		// the options of a first start, whatever an earlier test left
		main = AppRun.startMain();
		C.mRotation = 0;
		BridgeU12Activity.SetHandOrientations();
	}

	@After
	public void end()
	{
		C.Prefs.Reset();		// no option set by a test reaches the next class
	}

	/** Deals hands N, E, S, W given as "spades.hearts.diamonds.clubs", and puts up the pause screen. */
	static void deal(int dealer, String... hands)
	{
		AppRun.deal(hands);
		BidCtl.mDealer = dealer;
		BridgeU12Activity.StartBidding();
	}

	/** The calls so far: "N 1NT oneNT, E Pass noPrevBid, ...". */
	static String auction()
	{
		StringBuilder s = new StringBuilder();
		for (BidView b : BidEngine.bids)
			s.append(s.length() == 0 ? "" : ", ").append("NESW".charAt(b.getMyNSEWDirection())).append(' ')
					.append(b.ToString()).append(' ').append(b.Status);
		return s.toString();
	}

	static Button box(int row, int i)
	{
		return (Button) BidCtl.mBiddingBox.mRows[row].getChildAt(i);
	}

	/** The robots bid all four hands: Auto on the pause screen, then wait for the end. */
	static String autoAuction()
	{
		HintView.btnAuto.performClick();
		AppRun.idle(60000);
		return auction();
	}

	@Test
	public void pauseStartsAtTheDealerRobotsCallAndTheBoxTakesOnlyLegalCalls() throws Exception
	{
		// West deals and opens 1S, North passes, East overcalls; then South
		deal(3, "732.T98.T97.T986", "T9.AQ543.AJ6.AQ5", "K65.J76.K43.K432", "AQJ84.K2.Q852.J7");
		assertTrue(C.pauseIsVisible);
		assertFalse(BidCtl.BiddingIsStarted());
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		String robots = auction();
		assertTrue(robots, robots.startsWith("W 1♠ oneSuit, N Pass noPrevBid, E "));
		assertEquals(3, BidEngine.bids.size());
		assertTrue(BidCtl.IsUsersTurn());
		assertEquals(View.VISIBLE, BidCtl.mBiddingBox.getVisibility());
		AppRun.screenshot(main, "bidding-box");

		box(0, 0).performClick();		// 1C after 1S: refused
		box(1, 0).performClick();
		assertEquals(robots, auction());
		assertTrue(Toast.mCurrentMessage, Toast.mCurrentMessage.contains("not allowed"));
		assertTrue(BidCtl.IsUsersTurn());

		box(0, 3).performClick();		// 4S is placed and shown
		box(1, 3).performClick();
		BidView placed = BidEngine.bids.get(3);
		assertEquals("4♠", placed.ToString());
		assertEquals(2, placed.getMyNSEWDirection());
		assertTrue(BidCtl.mAuctionView.indexOfChild(placed) >= 0);
		assertEquals(View.GONE, BidCtl.mBiddingBox.getVisibility());
		assertFalse(BidCtl.IsUsersTurn());
	}

	@Test
	public void hintExplainsTheSuggestionAndItsLinkBids()
	{
		deal(0, STAYMAN);
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		String hint = HintView.mTextSuggest.getText().toString();
		assertTrue(hint, hint.contains("South bid") && hint.contains("2♣") && hint.contains("Stayman"));
		AppRun.clickLink(HintView.mTextSuggest, "Touch here to bid");
		assertEquals("N 1NT oneNT, E Pass noPrevBid, S 2♣ stayman1", auction());
		String why = BidEngine.bids.get(2).Explanation();
		assertEquals(why, why.indexOf("Stayman convention"), why.lastIndexOf("Stayman convention"));

		// at the user's next turn a touch on a card of the auction explains that call
		AppRun.idle(10000);
		assertTrue(BidCtl.IsUsersTurn());
		AppRun.touch(BidEngine.bids.get(0));
		hint = HintView.mTextSuggest.getText().toString();
		assertTrue(hint, hint.contains("North bid") && hint.contains("1NT opening"));
	}

	@Test
	public void autoBidsToTheContractAndRebidStartsTheSameDealAgain()
	{
		// 1NT - 2C Stayman - 2H - 3NT: North, who named no-trumps first, declares
		deal(0, STAYMAN);
		assertEquals("N 1NT oneNT, E Pass noPrevBid, S 2♣ stayman1, W Pass noPrevBid, N 2♥ stayman2, "
				+ "E Pass noPrevBid, S 3NT stayman3, W Pass noPrevBid, N Pass pass, E Pass noPrevBid", autoAuction());
		assertEquals(3, BidCtl.mCurrentLevel);
		assertEquals(4, BidCtl.mCurrentSuit);
		assertEquals(0, BidCtl.mDeclarer);
		assertEquals("3NT by N", BidCtl.mRoboTargetContract);
		assertTrue(C.Playing());
		assertEquals(main.getString(R.string.touch_anywhere_to_start_play), C.pauseView.txtPause.getText().toString());
		assertEquals(main.getString(R.string.auto), HintView.btnAuto.getText().toString());
		int[] banner = new int[2], grid = new int[2];
		C.pauseView.txtPause.getLocationOnScreen(banner);
		BidCtl.mAuctionView.getLocationOnScreen(grid);
		assertTrue(banner[1] + C.pauseView.txtPause.getHeight() <= grid[1]);	// the auction stays readable

		String south = BridgeU12Activity.hands[2].mCards.toString();
		HintView.btnRebid.performClick();
		assertTrue(C.Bidding());
		AppRun.idle(10000);
		assertEquals(south, BridgeU12Activity.hands[2].mCards.toString());
		assertEquals("N 1NT oneNT, E Pass noPrevBid", auction());
		assertTrue(BidCtl.IsUsersTurn());
	}

	@Test
	public void fourPassesDealAgain()
	{
		deal(0, "A32.K32.K32.J432", "K54.Q54.J654.A65", "Q76.J876.A87.K87", "JT98.AT9.QT9.QT9");
		String south = BridgeU12Activity.hands[2].mCards.toString();
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		box(2, 0).performClick();
		AppRun.idle(10000);
		assertEquals("N Pass noPrevBid, E Pass noPrevBid, S Pass noPrevBid, W Pass noPrevBid", auction());
		assertEquals(1, BidCtl.mDealer);
		assertEquals(1, BridgeU12Activity.vulnerability);
		assertNotEquals(south, BridgeU12Activity.hands[2].mCards.toString());
		assertTrue(C.Bidding());
		assertEquals(main.getString(R.string.touch_anywhere_to_start_bidding), C.pauseView.txtPause.getText().toString());
	}

	@Test
	public void autoWaitsForTheUsersTurnAndEndsWithAPassedOutAuction()
	{
		deal(0, STAYMAN);
		AppRun.touch(C.pauseView);
		HintView.btnAuto.performClick();				// North has still to call
		assertEquals(main.getString(R.string.please_wait_until_it_s_your_turn_to_bid), Toast.mCurrentMessage);
		assertEquals(main.getString(R.string.auto), HintView.btnAuto.getText().toString());

		deal(3, "QJ7.A543.K65.J76", "K62.Q98.A942.T54", "T98.JT2.JT3.AK32", "A543.K76.Q87.Q98");
		assertEquals("W Pass noPrevBid, N Pass noPrevBid, E Pass noPrevBid, S Pass noPrevBid", autoAuction());
		assertEquals(main.getString(R.string.auto), HintView.btnAuto.getText().toString());
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		assertTrue(BidCtl.IsUsersTurn());				// North deals the next board, South calls third
	}

	/** South's hint: the 8-card pre-empt, no 1NT overcall with 15 points, the seat of an adjustment. */
	@Test
	public void hintsFollowTheBidTableAndNameTheSeat()
	{
		deal(2, "AKQJ.AKQJ.AKJ.AQ", "T98.T876.T98.432", "5.92.Q4.KJT98765", "76432.543.76532.");
		AppRun.touch(C.pauseView);
		assertEquals("4♣", HintView.mBidCard.ToString());

		deal(1, "QT96.76.QJT9.J98", "A87.KJT98.A54.K2", "KJ4.AQ5.K632.Q73", "532.432.87.AT654");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		assertEquals("E 1♥ oneSuit", auction());
		assertNotEquals("1NT", HintView.mBidCard.ToString());

		deal(3, "QJ7.A543.K65.J76", "K62.Q98.A942.T54", "T98.JT2.JT3.AK32", "A543.K76.Q87.Q98");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		String hint = HintView.mTextSuggest.getText().toString();
		assertTrue(hint, hint.contains("adjusted for 4th position"));
	}

	@Test
	public void recordsHoldEachHandAfterOpenerRaisesPartnersRaise()
	{
		deal(1, "J982.T8.J97.KJ86", "K4.AQJ95.KQ3.A52", "AT76.42.T652.T94", "Q53.K763.A84.Q73");
		assertTrue(autoAuction().startsWith("E 1♥ oneSuit, S Pass noPrevBid, W 3♥ oneSuitResponse, N Pass noPrevBid, E 4♥"));
		for (int seat = 0; seat < 4; seat++)
			for (int suit = 0; suit < 4; suit++)
			{
				InferredData inf = BidCtl.mEndOfBiddingInfo[seat];
				int held = BridgeU12Activity.hands[seat].SuitCount(suit);
				assertTrue(seat + " " + inf.ToSummary(), inf.suitCountsMin[suit] <= held && held <= inf.suitCountsMax[suit]);
			}
	}

	@Test
	public void isValidRanksCallsAndAllowsDoublesOnlyOfTheOpponents()
	{
		BidEngine.NewAuction();
		BidView oneS = new BidView("", 1, 3);
		assertFalse(new BidView("", 1, 0).IsValid(oneS));
		assertFalse(new BidView("", 1, 3).IsValid(oneS));
		assertTrue(new BidView("", 1, 4).IsValid(oneS));
		assertTrue(new BidView("", 2, 0).IsValid(oneS));
		assertFalse(new BidView("", 8, 0).IsValid(null));
		assertTrue(new BidView("", "pass").IsValid(oneS));

		BidView dbl = new BidView("", 1, 3, BiddingBox.specialType.DOUBLE);
		BidView rdbl = new BidView("", 1, 3, BiddingBox.specialType.REDOUBLE);
		assertFalse(dbl.IsValid(null));					// nothing to double
		BidEngine.bids.add(oneS);
		assertTrue(dbl.IsValid(oneS));					// the opponents' call
		assertFalse(rdbl.IsValid(oneS));
		BidEngine.bids.add(new BidView("", "pass"));
		assertFalse(dbl.IsValid(oneS));					// partner's call
		BidEngine.bids.add(new BidView("", "pass"));
		assertTrue(dbl.IsValid(oneS));					// in the protective seat
		BidEngine.bids.add(dbl);
		assertTrue(rdbl.IsValid(oneS));
		assertFalse(dbl.IsValid(oneS));					// no double of a double
	}

	@Test
	public void auctionEndsAfterThreePassesOrFourWithTheFirstOfTheSideToNameTheStrain()
	{
		BidCtl.mDealer = 0;
		BidCtl.NewAuction();
		BidView pass = new BidView("", "pass");
		for (int i = 0; i < 3; i++)
			BidCtl.Record(pass);
		assertFalse(BidCtl.AuctionOver());
		BidCtl.Record(pass);
		assertTrue(BidCtl.AuctionOver());

		BidCtl.NewAuction();
		BidCtl.Record(pass);								// N
		BidCtl.Record(new BidView("", 1, 2));				// E 1H
		BidCtl.Record(new BidView("", 1, 2, BiddingBox.specialType.DOUBLE));
		BidCtl.Record(new BidView("", 3, 2));				// W 3H: the double is gone
		BidCtl.Record(pass);
		BidCtl.Record(pass);
		assertFalse(BidCtl.AuctionOver());
		BidCtl.Record(pass);
		assertTrue(BidCtl.AuctionOver());
		assertEquals(1, BidCtl.mDeclarer);
		assertEquals(3, BidCtl.mCurrentLevel);
		assertFalse(BidCtl.mLatestBidWasDoubled);
	}

	@Test
	public void switchTableGivesEachStatusItsPositionPlusOne() throws Exception
	{
		Method m = BidEngineSuggest.class.getDeclaredMethod("statusTypeSwitchTable");
		m.setAccessible(true);
		int[] table = (int[]) m.invoke(null);
		assertSame(table, m.invoke(null));
		BidEngineCtl.statusType[] all = BidEngineCtl.statusType.values();
		assertEquals(all.length, table.length);
		for (BidEngineCtl.statusType s : all)
			assertEquals(s.ordinal() + 1, table[s.ordinal()]);
		// the case labels of the Suggest switches
		String[] labelled = {"2 pass", "4 oneNT", "17 stayman1", "21 oneSuit", "46 takeoutDouble", "53 benj21",
				"74 benjStrongRelay", "85 fourNT", "86 Gerber", "92 quant4NT", "93 keyCards5C", "97 catchall"};
		for (String l : labelled)
			assertEquals(l, Integer.parseInt(l.split(" ")[0]), table[BidEngineCtl.statusType.valueOf(l.split(" ")[1]).ordinal()]);
	}

	@Test
	public void bidTableGivesTransferWeakTwoAndTakeoutDoubleStatuses()
	{
		C.Prefs.majorTransfers = true;
		try
		{
			deal(0, "K93.KJ4.Q852.A73", "Q852.T5.AJ7.KT64", "AJ7.Q9762.T64.Q9", "T64.A83.K93.J852");
			assertEquals("N 1NT oneNT, E Pass noPrevBid, S 2♦ transfer1, W Pass noPrevBid, N 2♥ transfer2, "
					+ "E Pass noPrevBid, S Pass pass, W Pass noPrevBid", autoAuction());
		}
		finally
		{
			C.Prefs.majorTransfers = false;
		}

		deal(0, "KQT984.72.Q85.73", "A62.Q95.AT62.Q95", "J5.AJ84.K94.AJ84", "73.KT63.J73.KT62");
		String weakTwo = autoAuction();
		assertTrue(weakTwo, weakTwo.startsWith("N 2♠ benj21, E X takeoutDouble, S 3♠ fit2"));

		deal(0, "AQJ84.K2.Q852.J7", "6.AJ84.KJ76.AQ52", "975.T97.AT94.T98", "KT32.Q653.3.K643");
		String takeout = autoAuction();
		assertTrue(takeout, takeout.startsWith("N 1♠ oneSuit, E X takeoutDouble, S Pass passAfter1suit, "
				+ "W 3♥ takeoutDoubleResponse"));
	}

	/** Benji: 23+ points open the very strong 2D, not 2C, and it sets the level for responder's raise. */
	@Test
	public void benjiOpensTwoDiamondsWithTwentyThreePoints()
	{
		C.Prefs.Benji2s = true;
		deal(0, "AKQJ54.AKQ4.AK.2", "73.T86.QT3.AQT86", "T98.J32.87654.54", "62.975.J92.KJ973");
		String auction = autoAuction();
		assertTrue(auction, auction.startsWith("N 2♦ benjStrong2, E Pass noPrevBid, S 2♥ benjStrongRelay"));

		// the 2D opening, not partner's latest call, fixes the point level at game: South raises 2S to 4S
		deal(0, "AKQJ54.AKQ4.AK.2", "6.J73.8743.T9853", "T982.2.QJT65.KQ4", "73.T9865.92.AJ76");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		box(0, 1).performClick();		// 2H relay
		box(1, 2).performClick();
		AppRun.idle(10000);
		assertEquals("N 2♦ benjStrong2, E Pass noPrevBid, S 2♥ benjStrongRelay, W Pass noPrevBid, N 2♠ strong2SuitRebid, "
				+ "E Pass noPrevBid", auction());
		assertEquals("4♠", HintView.mBidCard.ToString());
	}

	/** 1D over partner's 1C; after a transfer, 11 points invite game as over Stayman. */
	@Test
	public void responsesShowDiamondsOverOneClubAndInviteAfterATransfer()
	{
		deal(0, "AQ4.K54.A3.Q9876", "J975.J97.Q972.KT", "K32.Q32.KJ54.432", "T86.AT86.T86.AJ5");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		assertEquals("N 1♣ oneSuit, E Pass noPrevBid", auction());
		assertEquals("1♦", HintView.mBidCard.ToString());

		C.Prefs.majorTransfers = true;
		deal(0, "K93.KJ4.Q852.A73", "Q852.T5.AT7.QT64", "AJ7.Q9762.J64.K9", "T64.A83.K93.J852");
		String auction = autoAuction();
		assertTrue(auction, auction.startsWith("N 1NT oneNT, E Pass noPrevBid, S 2♦ transfer1, W Pass noPrevBid, "
				+ "N 2♥ transfer2, E Pass noPrevBid, S 2NT transfer3"));
	}

	/** An ASPTRO 2NT over the opponents' 1NT, confirmed as the app confirms a call, shows both minors. */
	@Test
	public void asptroTwoNoTrumpsShowsBothMinors()
	{
		C.Prefs.ASPTRO = true;
		deal(0, "K93.KJ4.Q852.A73", "8.T5.AJ763.KQT64", "AJ7.Q9762.T4.J98", "QT6542.A83.K9.52");
		BidCtl.NewAuction();
		BidView oneNT = new BidView("", 1, 4);
		assertTrue(BidCtl.mEngine.ConfirmBid(oneNT));
		BidCtl.Record(oneNT);
		BidView twoNT = new BidView("", 2, 4);			// East's call
		assertTrue(BidCtl.mEngine.ConfirmBid(twoNT));
		assertEquals(BidEngineCtl.statusType.asptro, twoNT.Status);
		InferredData east = BidEngine.hands[1].mBidAndCountInfers;
		assertEquals(east.ToSummary(), 5, east.suitCountsMin[0]);
		assertEquals(5, east.suitCountsMin[1]);
	}

	/** After 1S - pass - 1NT (a response) South's overcall is judged against the spades, not as over a 1NT opening. */
	@Test
	public void overcallAfterAOneNoTrumpResponseJudgesOpenersSuit()
	{
		deal(3, ".QJ6.KT82.T97643", "85.T872.Q965.AJ5", "QT7632.K3.A43.K2", "AKJ94.A954.J7.Q8");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		assertEquals("W 1♠ oneSuit, N Pass noPrevBid, E 1NT oneSuitResponse", auction());
		assertEquals("Pass", HintView.mBidCard.ToString());		// not 2S in the opener's suit

		deal(3, "T62.KQ.T82.Q9864", "85.T872.Q965.AJ5", "AQ3.J63.AK43.T32", "KJ974.A954.J7.K7");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		assertEquals("W 1♠ oneSuit, N Pass noPrevBid, E 1NT oneSuitResponse", auction());
		assertEquals("X", HintView.mBidCard.ToString());		// no 1NT over the 1NT
	}

	/** The user's 4NT finds no fit: after the Blackwood reply the slam is bid in no-trumps, not in clubs. */
	@Test
	public void slamAfterBlackwoodWithoutAFitIsInNoTrumps()
	{
		deal(0, "765.J32.AQ4.AKJ4", "J98.T987.T98.T98", "AKQT.AKQ.KJ532.2", "432.654.76.Q7653");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		box(0, 0).performClick();		// 1S
		box(1, 3).performClick();
		AppRun.idle(10000);
		box(0, 3).performClick();		// 4NT
		box(1, 4).performClick();
		AppRun.idle(10000);
		assertEquals("N 1♣ oneSuit, E Pass noPrevBid, S 1♠ oneSuitResponse, W Pass noPrevBid, N 1NT oneSuitRebid, "
				+ "E Pass noPrevBid, S 4NT fourNT, W Pass noPrevBid, N 5♥ keyCards5H, E Pass noPrevBid", auction());
		assertEquals("6NT", HintView.mBidCard.ToString());
	}

	/** After partner's negative double the opener shows the major; after a takeout double, no jump in the opponents' suit. */
	@Test
	public void rebidsAfterADoubleShowTheMajorAndKeepOutOfTheOpponentsSuit()
	{
		deal(2, "T63.KT76.A5.AT98", "984.Q98.T982.KJ7", "K2.AJ54.KQ743.32", "AQJ75.32.J6.Q654");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		box(0, 0).performClick();		// 1D
		box(1, 1).performClick();
		AppRun.idle(10000);
		assertEquals("S 1♦ oneSuit, W 1♠ suitOvercall, N X negativeDouble, E Pass suitOvercallPassed", auction());
		assertEquals("2♥", HintView.mBidCard.ToString());
		assertTrue(HintView.mBidCard.Explanation(), HintView.mBidCard.Explanation().startsWith(main.getString(R.string.after_partner_negative_)));

		deal(1, "87632.32.T65.T54", "J54.T876.AKQ.KQ3", "AKQ.AKQJ9.432.A2", "T9.54.J987.J9876");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		box(2, 1).performClick();		// X, as the hint says
		AppRun.idle(10000);
		assertEquals("E 1♥ oneSuit, S X takeoutDouble, W Pass passAfter1suit, N 1♠ takeoutDoubleResponse, E Pass pass", auction());
		assertNotEquals(HintView.mBidCard.Explanation(), 2, HintView.mBidCard.mBidSuit);
	}

	/** A conventional 2C opening is not partner's club suit: South's natural 3C after 2C - 2D - 2H shows no club fit. */
	@Test
	public void naturalSuitAfterAStrongTwoClubsShowsNoClubFit()
	{
		deal(0, "A5.AKQJ765.AK.K2", "QJ764.2.J632.543", "32.43.Q54.QJT987", "KT98.T98.T987.A6");
		AppRun.touch(C.pauseView);
		AppRun.idle(10000);
		box(0, 1).performClick();		// 2D relay
		box(1, 1).performClick();
		AppRun.idle(10000);
		box(0, 2).performClick();		// 3C
		box(1, 0).performClick();
		assertEquals("N 2♣ strong2Club, E Pass noPrevBid, S 2♦ benjStrongRelay, W Pass noPrevBid, N 2♥ strong2SuitRebid, "
				+ "E Pass noPrevBid, S 3♣ responseTosuitAfterStrong2", auction());
		InferredData south = BidEngine.hands[2].mBidAndCountInfers;
		assertTrue(south.ToSummary(), south.suitCountsMin[0] <= 6);
	}
}
