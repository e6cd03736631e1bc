package com.qualanix.begina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Card play: a hand from the auction to the result, driven by touches, the Hint tab's link, Undo,
 * Auto and Replay; then the rules underneath (Beats, legal cards, the trick winner) and the
 * engine's cards in the engine author's situations (regexClass patterns and plain rules).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest
{
	static final String[] DEAL_A = {"QJ3.AK2.5432.K32", "K62.QJT9.876.Q87", "A54.876.AKQ.AJ54", "T987.543.JT9.T96"};
	BridgeU12Activity main;

	@Before
	public void start()
	{
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		C.Prefs.Reset();
		C.mRotation = 0;
		PlayCtl.mPutAwayHandler = null;		// a put-away left pending on an earlier test's looper
		main = AppRun.startMain();
		C.autoPlayPause = 0;	// no real sleep before each robot card
	}

	@After
	public void restorePause()
	{
		C.autoPlayPause = 500;
	}

	@Test
	public void playsAHandFromTheAuctionToTheResult() throws Exception
	{
		deal(DEAL_A);
		BridgeU12Activity.StartBidding();
		HintView.btnAuto.performClick();		// Auto with the pause up: the robots bid all four hands
		for (int i = 0; i < 120 && !C.Playing(); i++)
			AppRun.idle(1000);
		assertTrue(C.pauseIsVisible);
		tableTouch(BridgeU12Activity.mCardTable);	// "touch anywhere to start play"
		assertEquals(C.Rotate(PlayCtl.mDeclarer), PlayCtl.mRoundLeadDirection);

		boolean revoked = false, outOfTurn = false, linked = false, explained = false, undone = false;
		for (int i = 0; i < 400 && PlayCtl.mRoundNumber <= 13; i++)
		{
			AppRun.idle(500);
			if (PlayCtl.mPutAwayHandler != null || PlayCtl.IsAuto(PlayCtl.mPlayDirection, PlayCtl.mDeclarer) || ContractLayout.mAutoPressed)
				continue;
			HandView hand = C.GetHandAtUpDownOrientation(PlayCtl.mPlayDirection);
			CardView hinted = HintView.mPlayCard;
			assertSame(hand, hinted.myHand);
			int count = PlayHistory.GetPlayCount();
			if (!revoked && PlayCtl.mLeadSuit >= 0 && hand.CardsInHandCount(PlayCtl.mLeadSuit) > 0
					&& hand.CardsInHandCount(PlayCtl.mLeadSuit) < hand.GetNoCardsInHand())
			{
				revoked = true;
				CardView other = null;
				for (CardView c : hand.mCards)
					if (c.mState == CardView.stateType.INHAND && c.GetSuit() != PlayCtl.mLeadSuit)
						other = c;
				tableTouch(other);
				assertRefused(other, "You revoked", "ALERT6", count);
			}
			if (PlayCtl.mRoundNumber >= 4 && !undone && PlayCtl.mPlayDirection == 2)
			{
				undone = true;
				int last = count - 1;
				while (PlayCtl.IsAuto(PlayHistory.GetCard(last).getMyDirection(), PlayCtl.mDeclarer))
					last--;
				CardView mine = PlayHistory.GetCard(last);
				main.onOptionsItemSelected(new RoboMenuItem(BridgeU12Activity.MENU_UNDO));
				assertEquals(last, PlayHistory.GetPlayCount());
				assertEquals(CardView.stateType.INHAND, mine.mState);
				assertEquals(mine.getMyDirection(), PlayCtl.mPlayDirection);
				continue;
			}
			if (PlayCtl.mRoundNumber >= 8)
			{
				AppRun.screenshot(main, "play-in-progress");
				HintView.btnAuto.performClick();		// Auto plays the rest
				continue;
			}
			if (!linked && count > 0 && PlayCtl.mPlayDirection == 2)
			{
				linked = true;
				Spanned hint = (Spanned) HintView.mTextSuggest.getText();
				assertTrue(hint.toString().contains(hinted.getExplain()));
				for (ClickableSpan span : hint.getSpans(0, hint.length(), ClickableSpan.class))
					if (hint.subSequence(hint.getSpanStart(span), hint.getSpanEnd(span)).toString().trim().equals("Touch to play"))
						span.onClick(HintView.mTextSuggest);
			}
			else
			{
				CardView last = (count % 4 > 0) ? PlayHistory.GetCard(count - 1) : null;
				if (!explained && last != null && PlayCtl.mPlayDirection == 2 && PlayCtl.IsAuto(last.getMyDirection(), PlayCtl.mDeclarer))
				{
					explained = true;
					tableTouch(last);		// a robot's card on the table: why it was played
					assertTrue(HintView.mTextSuggest.getText().toString().contains(last.getExplain()));
				}
				tableTouch(hinted);
			}
			assertSame(hinted, PlayHistory.GetCard(count));
			if (!outOfTurn && PlayCtl.mPutAwayHandler == null && PlayCtl.IsAuto(PlayCtl.mPlayDirection, PlayCtl.mDeclarer))
			{
				outOfTurn = true;
				CardView mine = null;
				for (CardView c : hinted.myHand.mCards)
					if (c.mState == CardView.stateType.INHAND)
						mine = c;
				tableTouch(mine);
				assertRefused(mine, "out of turn", "ALERT5", count + 1);
			}
		}
		assertTrue(revoked && outOfTurn && linked && explained && undone);
		assertEquals(14, PlayCtl.mRoundNumber);
		AppRun.idle(3000);		// the last trick put away
		assertTrue(PlayCtl.mDelayView == null || PlayCtl.mDelayView.getParent() == null);	// its note too
		int tricks = CheckTricks();
		assertEquals(tricks, PlayCtl.mTricksMade);
		String result = ((TextView) BridgeU12Activity.mContractWindow.getChildAt(1)).getText().toString();
		int over = tricks - 6 - ContractLayout.mBriJContractLevel;
		assertTrue(result, result.endsWith(over == 0 ? "made" : over > 0 ? "+" + over : "down " + -over));
		AppRun.screenshot(main, "play-end");

		// Replay: the hand's plays again from the opening lead
		main.onOptionsItemSelected(new RoboMenuItem(BridgeU12Activity.MENU_REPLAY));
		assertEquals(tricks, CheckTricks());
		assertEquals(tricks, PlayCtl.mTricksMade);
		for (HandView h : BridgeU12Activity.hands)
			assertEquals(0, h.GetNoCardsInHand());
	}

	void assertRefused(CardView card, String toast, String alert, int count)
	{
		assertTrue(Toast.mCurrentMessage, Toast.mCurrentMessage.contains(toast));
		assertTrue(BridgeU12Activity.mTip.txtTip.getText().toString().startsWith(alert));
		assertEquals(CardView.stateType.INHAND, card.mState);
		assertEquals(count, PlayHistory.GetPlayCount());
		BridgeU12Activity.CancelTip();
	}

	/**
	 * Checks the 52 plays of PlayHistory by the rules: each trick led by the last winner, in turn,
	 * following suit when able. Returns the tricks of the declarer's side.
	 */
	static int CheckTricks()
	{
		assertEquals(52, PlayHistory.GetPlayCount());
		ArrayList<CardView> held = new ArrayList<>();
		for (HandView h : BridgeU12Activity.hands)
			held.addAll(h.mCards);
		int leader = C.Rotate(PlayCtl.mDeclarer), tricks = 0;
		for (int t = 0; t < 13; t++)
		{
			CardView best = PlayHistory.GetCard(4 * t);
			for (int k = 0; k < 4; k++)
			{
				CardView c = PlayHistory.GetCard(4 * t + k);
				assertEquals(c.toString(), (leader + k) % 4, c.getMyDirection());
				held.remove(c);
				for (CardView other : held)
					assertFalse(c + " revoked", c.GetSuit() != best.GetSuit() && other.myHand == c.myHand && other.GetSuit() == PlayHistory.GetCard(4 * t).GetSuit());
				if (c.GetSuit() == best.GetSuit() ? c.GetDenom() > best.GetDenom() : c.GetSuit() == PlayCtl.mContractSuit)
					best = c;
			}
			leader = best.getMyDirection();
			if (C.SameSide(leader, PlayCtl.mDeclarer))
				tricks++;
		}
		return tricks;
	}

	@Test
	public void beatsWithAndWithoutTrumps()
	{
		deal(DEAL_A);
		CardView qs = card(0, "QS"), ks = card(1, "KS"), as = card(2, "AS"), ah = card(0, "AH"), twoh = card(3, "3H");
		assertTrue(ks.Beats(qs, 4));
		assertFalse(qs.Beats(ks, 4));
		assertFalse(ah.Beats(qs, 4));		// another suit in no-trumps
		assertFalse(ah.Beats(qs, 1));		// another suit, not trumps
		assertTrue(twoh.Beats(qs, 2));		// a ruff
		assertTrue(ah.Beats(twoh, 2));		// a higher trump
		assertFalse(qs.Beats(twoh, 2));		// a card of the suit led on a ruff
		assertTrue(as.Beats(ks, 2));
	}

	@Test
	public void legalCardsAndTheTrickWinner()
	{
		deal(DEAL_A);
		C.Prefs.automation = new int[] {0, 0, 0, 0};		// the user plays every hand
		BridgeU12Activity.SetHandOrientations();
		C.SetPlayingMode();
		PlayCtl.StartFirstRound(1, 3);		// East declares in spades: South leads
		assertTrue(play(2, "6H"));
		assertFalse(PlayCtl.cardPlayed(card(3, "TS"), 3));		// a revoke: West holds hearts
		assertTrue(play(3, "3H"));
		assertTrue(play(0, "KH"));
		assertTrue(play(1, "TH"));
		assertEquals(0, PlayCtl.mPlayDirection);		// North's king wins
		assertEquals(0, PlayCtl.mTricksMade);
		PlayCtl.TriggerClearPlays();
		assertTrue(play(0, "AH"));
		assertTrue(play(1, "JH"));
		assertTrue(play(2, "7H"));
		assertTrue(play(3, "4H"));
		PlayCtl.TriggerClearPlays();
		assertTrue(play(0, "2H"));
		assertTrue(play(1, "QH"));
		assertTrue(play(2, "8H"));
		assertTrue(play(3, "5H"));
		assertEquals(1, PlayCtl.mPlayDirection);		// East's queen
		assertEquals(1, PlayCtl.mTricksMade);
		PlayCtl.TriggerClearPlays();
		assertTrue(play(1, "9H"));
		assertTrue(play(2, "4S"));		// void: a ruff
		assertTrue(play(3, "7S"));		// over-ruffed
		assertTrue(play(0, "KC"));		// a discard, a king, does not win
		assertEquals(3, PlayCtl.mPlayDirection);
		assertEquals(2, PlayCtl.mTricksMade);
	}

	static boolean play(int dir, String text)
	{
		CardView c = card(dir, text);
		c.setState(CardView.stateType.READYTOPLAY);
		return PlayCtl.cardPlayed(c, dir);
	}

	@Test
	public void engineChoosesTheCardsOfItsAuthorsCases()
	{
		// 1. 3rd seat at the table
		deal(DEAL_A);
		PlayCtl.mPlayEngine.Initialise(2, 4, main);
		played(3, "3H"); played(0, "AH"); played(1, "9H"); played(2, "6H");
		PlayCtl.mRoundNumber = 2;
		CardView qs = played(0, "QS");
		played(1, "2S");
		assertSuggests("4S", "3rd seat: Play low. Let partner's card finesse the", suggest(true, 2, 0, 3, qs));
		assertSuggests("4S", "Partner's card is winning", suggest(false, 2, 0, 3, qs));
		// 2. table lead
		deal(DEAL_A);
		PlayCtl.mPlayEngine.Initialise(2, 4, main);
		played(3, "TD"); played(0, "2D"); played(1, "6D"); played(2, "QD");
		PlayCtl.mRoundNumber = 2;
		assertSuggests("4C", "When we have 2 touching winning cards, lead low to winner in partner's shorter", suggest(true, 2, 2, -1, null));
		assertSuggests("AC", "Lead our winner in this suit", suggest(false, 2, 2, -1, null));
		// 3. opening lead
		deal(DEAL_A);
		PlayCtl.mPlayEngine.Initialise(2, 4, main);
		assertSuggests("TS", "Lead the top of our touching high cards", suggest(true, 3, 3, -1, null));

		// 4. table, 2nd seat
		deal("AJ3.753.5432.K32", "K62.JT98.876.Q87", "Q54.KQ4.AKQ.AJ54", "T987.A62.JT9.T96");
		PlayCtl.mPlayEngine.Initialise(0, 4, main);
		CardView jh = played(1, "JH");
		assertSuggests("KH", "2nd seat: Cover the card led as we have another higher card", suggest(true, 2, 1, 2, jh));
		assertSuggests("4H", "Second player plays low", suggest(false, 2, 1, 2, jh));

		// 5. defender, 3rd seat; and the opening lead
		deal("A3.AK2.5432.7432", "J98.QJT9.876.KQ5", "KQT7654.876.AK.A", "2.543.QJT9.JT986");
		PlayCtl.mPlayEngine.Initialise(2, 3, main);
		assertSuggests("JC", "", suggest(true, 3, 3, -1, null));
		CardView sixc = played(3, "6C");
		played(0, "2C");
		assertSuggests("QC", "Third player plays high", suggest(true, 1, 3, 0, sixc));

		// 6. 4th seat
		deal("A32.AK2.5432.872", "J98.QJT9.876.KQ5", "KQT7.876.AK.AJ43", "654.543.QJT9.T96");
		PlayCtl.mPlayEngine.Initialise(2, 4, main);
		sixc = played(3, "6C");
		played(0, "2C");
		played(1, "5C");
		assertSuggests("JC", "Win the trick as cheaply as we can", suggest(true, 2, 3, 0, sixc));

		// 7. ruff, then partner's ruff winning; 8. discard in no-trumps
		String[] dealE = {"A3.AK2.5432.8432", "J98.QJT9.876.KQ5", "KQT7654.8765.AK.", "2.43.QJT9.AJT976"};
		deal(dealE);
		PlayCtl.mPlayEngine.Initialise(0, 2, main);
		CardView kc = played(1, "KC");
		assertSuggests("5H", "ruff with our lowest trump", suggest(true, 2, 1, 0, kc));
		CardView ruff = played(2, "5H");
		played(3, "AC");
		assertSuggests("2C", "Partner's card is winning the trick: play low", suggest(true, 0, 1, 0, ruff));
		deal(dealE);
		PlayCtl.mPlayEngine.Initialise(0, 4, main);
		kc = played(1, "KC");
		assertSuggests("5H", "discard our lowest card from our weakest suit", suggest(true, 2, 1, 0, kc));
		// 9. partner's 8 winning for now, but West may hold higher: ruff
		deal(dealE);
		PlayCtl.mPlayEngine.Initialise(0, 2, main);
		kc = played(0, "8C");
		played(1, "5C");
		assertSuggests("5H", "ruff with our lowest trump", suggest(true, 2, 0, 0, kc));
	}

	@Test
	public void declarerLeadsTopToPrepareAFinesse()
	{
		// Kx opposite AJT9, the queen out: lead the king first, then finesse the queen
		deal("AJT9.876.876.765", "Q876.AKQ.AKQ.AKQ", "K2.5432.5432.432", "543.JT9.JT9.JT98");
		PlayCtl.mPlayEngine.Initialise(2, 4, main);
		PlayCtl.mRoundNumber = 2;
		assertSuggests("KS", "Play top to prepare to finesse the", suggest(true, 2, 2, -1, null));
	}

	@Test
	public void singletonLedForARuffLosesToTrumpsWhenPartnerHasMoreTrumps()
	{
		// South's singleton club, hearts trumps: North started with 5 trumps, South with 3
		deal("AKQ.T9872.AKQ.32", "JT9.AKQ.JT9.AKQJ", "65432.654.5432.5", "87.J3.876.T98764");
		PlayCtl.mPlayEngine.Initialise(2, 2, main);
		PlayCtl.mRoundNumber = 2;
		assertSuggests("6H", "play out trumps", suggest(true, 2, 2, -1, null));
	}

	/**
	 * Deals hands given N, E, S, W as "spades.hearts.diamonds.clubs" (T for the ten). Deals C, D
	 * and E of the engine author's cases held 14 clubs (and E 14 diamonds): a low card stands in
	 * for the duplicate, away from the cards the cases play.
	 */
	static void deal(String... hands)
	{
		AppRun.deal(hands);
		for (HandView h : BridgeU12Activity.hands)
			assertEquals(13, h.mCards.size());
		PlayCtl.mRoundNumber = 1;
	}

	/** The card "QS" of the hand at table direction dir. */
	static CardView card(int dir, String text)
	{
		for (CardView c : C.GetHandAtUpDownOrientation(dir).mCards)
			if (c.ToPbnString().equals(text.charAt(1) + text.substring(0, 1)))
				return c;
		throw new AssertionError(text + " not in " + C.dirText(dir));
	}

	/** An earlier card, as if played: in its hand's cardsPlayedList. */
	static CardView played(int dir, String text)
	{
		CardView c = card(dir, text);
		c.mState = CardView.stateType.PLAYED;
		c.myHand.cardsPlayedList.add(c);
		return c;
	}

	/** The engine's card for dir in basic or advanced style, as "QS: explanation". */
	static String suggest(boolean advanced, int dir, int leadDir, int leadSuit, CardView winning)
	{
		C.Prefs.advancedDeclarerPlay = advanced;
		PlayCtl.mPlayDirection = dir;
		CardView c = PlayCtl.mPlayEngine.Suggest(dir, leadDir, leadSuit, winning);
		return c.ToPbnString().charAt(1) + c.ToPbnString().substring(0, 1) + ": " + c.getExplain();
	}

	static void assertSuggests(String card, String explain, String actual)
	{
		assertTrue(actual, actual.startsWith(card + ": ") && actual.contains(explain));
	}

	/** A touch (down and up) at the middle of the view, dispatched through the card table. */
	static void tableTouch(View v)
	{
		int[] at = new int[2], table = new int[2];
		v.getLocationInWindow(at);
		BridgeU12Activity.mCardTable.getLocationInWindow(table);
		float x = at[0] - table[0] + Math.min(10, v.getWidth() / 2f), y = at[1] - table[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		BridgeU12Activity.mCardTable.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		BridgeU12Activity.mCardTable.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
