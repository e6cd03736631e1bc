/*
 * Tests for the help links, run under Robolectric against the main activity: a glossary term in
 * the bid hint opens its entry, the help tab leads to a convention card built from the prefs, and
 * the website link loads a help page from a local Python server. find searches a view tree for
 * text and link touches the matching ClickableSpan; helpTab combines them to reach the help tab.
 * Tests change static fields of WebActivity and C.Prefs, so restore puts them back after each
 * test.
 */
package com.qualanix.begina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ProcessBuilder.Redirect;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The help links: a glossary term in a bid hint, the convention card and the help website (on
 * the stand-in server, stubs/news_server.py serving stubs/news/help/).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest
{
	/**
	 * Read when the class loads, before any test changes it, so restore can put the default
	 * website back.
	 */
	static final String WEBSITE = WebActivity.mWebsite;
	Process server;

	@After
	public void restore()
	{
		// Only the website test starts a server; in the other tests this stays null.
		if (server != null)
			server.destroy();
		WebActivity.mWebsite = WEBSITE;
		// The tests set C.Prefs fields directly, so they are reset for the next test.
		C.Prefs.Reset();
	}

	/** The TextView under root whose text contains this. */
	static TextView find(View root, String text)
	{
		// Depth-first, so the first matching TextView in child order wins; null is returned when
		// no view under root contains the text.
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Touches the link whose text contains this. */
	static void link(TextView view, String label)
	{
		// The cast needs styled text; a hint holding a plain String would throw ClassCastException
		// here.
		Spanned text = (Spanned) view.getText();
		// Matching is by containment, so the first span in getSpans order whose covered text
		// includes label is the one touched.
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class))
			if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(label))
			{
				// The span's onClick is called directly instead of dispatching a touch, then the
				// app is idled so the click's effects can be checked when this returns.
				span.onClick(view);
				AppRun.idle(0);
				return;
			}
		// Fails with the whole text so the message shows which links were present.
		throw new AssertionError("no link " + label + " in " + text);
	}

	static TextView helpTab()
	{
		// Tab 0 holds the help links, found by the "Convention Card" text they contain.
		BridgeU12Activity.hintView.setCurrentTab(0);
		AppRun.idle(0);
		return find(BridgeU12Activity.hintView.getTabContentView(), "Convention Card");
	}

	@Test
	public void staymanInTheBidHintIsALinkToItsEntryAndNextShowsTheFollowingOne() throws Exception
	{
		AppRun.startMain();
		// North opens 1NT, East passes; South, 4-4 in the majors with 13 points, is told to bid Stayman
		File deal = new File(C.dealDir, "stayman.pbn");
		Files.writeString(deal.toPath(), "[Board \"1\"]\n[Dealer \"N\"]\n[Vulnerable \"None\"]\n"
				+ "[Deal \"N:AK2.Q43.J432.Q32 T98.JT9.AQT9.984 QJ54.AK52.K5.765 763.876.876.AKJT\"]\n");
		BridgeU12Activity.LoadPbnFile(deal);
		// MotionEvent times use the uptimeMillis clock, so the down event is stamped from it.
		long t = android.os.SystemClock.uptimeMillis();
		C.pauseView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Gives the auction time to pass North's 1NT and East's pass and reach South.
		AppRun.idle(3000);
		assertTrue(BidCtl.IsUsersTurn());

		TextView hint = HintView.mTextSuggest;
		assertTrue(hint.getText().toString(), hint.getText().toString().contains("Stayman"));
		link(hint, "Stayman");
		TipView tip = BridgeU12Activity.mTip;
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals("Bridge Jargon", tip.txtTitle.getText().toString());
		// An entry shows its term, a blank line, then its definition.
		assertTrue(tip.txtTip.getText().toString(), tip.txtTip.getText().toString().startsWith("Stayman\n\nA 2C response to 1NT"));
		tip.btnNext.performClick();
		assertTrue(tip.txtTip.getText().toString(), tip.txtTip.getText().toString().startsWith("transfer\n\n"));
		AppRun.clickLink(hint, "Touch here to bid");		// the entry stays up at South's next turn
		AppRun.idle(3000);
		assertTrue(BidCtl.IsUsersTurn());
		assertEquals(View.VISIBLE, tip.getVisibility());

		// With glossary links off, ExplainJargon must add no clickable span even to a known term.
		C.Prefs.glossaryLinksShown = false;
		StyleableSpannableStringBuilder text = new StyleableSpannableStringBuilder().append("Stayman");
		HintView.ExplainJargon(text, text.length(), 20);
		assertEquals(0, text.getSpans(0, text.length(), ClickableSpan.class).length);
	}

	@Test
	public void conventionCardListsTheRangesAndConventionsOfThePrefs()
	{
		BridgeU12Activity main = AppRun.startMain();
		// Set before the help tab opens so the card built from them shows these values.
		C.Prefs.oneNTMin = 15;
		C.Prefs.oneNTMax = 17;
		C.Prefs.Benji2s = true;
		C.Prefs.Blackwood = false;
		TextView help = helpTab();
		assertFalse(help.getText().toString().contains("Change your Convention Card"));	// PRO only
		link(help, "See your tailored Convention Card");
		Activity card = AppRun.follow(main, ConventionCard.class);
		// The card's text is searched from its decor view, since its layout is not referenced
		// here.
		String text = find(card.getWindow().getDecorView(), "Conventions").getText().toString();
		// Each line is matched with its trailing newline, so a longer entry starting the same way
		// does not pass.
		for (String line : new String[] {"1NT: 15-17 points", "2NT: 20-22 points", "One of a suit: 12-19 points",
				"Pre-empts: 6-10 points", "2C: strong (23+ points)", "2H: weak", "Benjamin twos: on", "Blackwood: off",
				"Stayman over 2NT: on", "Gerber: off"})
			assertTrue(line + " in " + text, text.contains(line + "\n"));
	}

	@Test
	public void websiteLinkOpensTheHelpPageOfTheStandIn() throws Exception
	{
		// Port 0 is passed to the server script, and the URL it prints is read back on the next
		// line.
		server = new ProcessBuilder("python3", "stubs/news_server.py", "0").redirectError(Redirect.DISCARD).start();
		// readLine blocks until the server prints its first line, so the page can be fetched
		// afterwards; the fourth space-separated word is the base URL.
		String base = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().split(" ")[3];
		WebActivity.mWebsite = base + "/help/index.html";
		BridgeU12Activity main = AppRun.startMain();
		link(helpTab(), "Help from BriJ website");
		WebActivity web = AppRun.follow(main, WebActivity.class);
		// The test checks that the WebView was given the help URL, then fetches the page itself to
		// check the server serves it.
		assertEquals(WebActivity.mWebsite, shadowOf((WebView) web.findViewById(R.id.web_news)).getLastLoadedUrl());
		try (BufferedReader page = new BufferedReader(new InputStreamReader(new URL(WebActivity.mWebsite).openStream())))
		{
			assertTrue(page.lines().anyMatch(line -> line.contains("Help from the BriJ website")));
		}
	}
}
