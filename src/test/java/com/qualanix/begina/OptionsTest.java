/*
 * Tests for the options menu and for where the app reads the options it sets. Each entry of
 * BridgeU12Activity.OPTIONS names a static boolean in C.Prefs, read by reflection, and its menu
 * item id is MENU_OPTION plus its index. The first test toggles every item, then checks the values
 * survive a Reset and Load and that the reset item brings back the defaults. The second test
 * checks that hints, suit symbols and robot play follow the prefs.
 */
package com.qualanix.begina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/** The options menu, and what its options switch where the code reads them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest
{
	static boolean option(String name) throws Exception
	{
		// getBoolean(null) reads a static field; a name not declared in C.Prefs throws
		// NoSuchFieldException.
		return C.Prefs.class.getDeclaredField(name).getBoolean(null);
	}

	static Menu menu(BridgeU12Activity main)
	{
		Menu menu = new RoboMenu(main);
		// onPrepareOptionsMenu runs after onCreateOptionsMenu so the check marks show the current
		// prefs.
		main.onCreateOptionsMenu(menu);
		main.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void eachItemFlipsItsOptionKeptAcrossARestartUntilReset() throws Exception
	{
		BridgeU12Activity main = AppRun.startMain();
		boolean[] defaults = new boolean[BridgeU12Activity.OPTIONS.length];
		Menu menu = menu(main);
		for (int i = 0; i < defaults.length; i++)
		{
			// Each value is recorded just before its own item flips it, then checked as inverted.
			defaults[i] = option(BridgeU12Activity.OPTIONS[i]);
			main.onOptionsItemSelected(menu.findItem(BridgeU12Activity.MENU_OPTION + i));
			assertEquals(!defaults[i], option(BridgeU12Activity.OPTIONS[i]));
		}
		main.onOptionsItemSelected(menu.findItem(BridgeU12Activity.MENU_PLAY_ALL));
		assertEquals(C.playOption.PLAY_ALL_HANDS, C.Prefs.playingOption);

		// Reset alone would restore the defaults, so the flipped check marks after Load show the
		// options were saved.
		C.Prefs.Reset();	// what a new start has before it loads the saved options
		C.Prefs.Load();
		menu = menu(main);
		for (int i = 0; i < defaults.length; i++)
			assertEquals(!defaults[i], menu.findItem(BridgeU12Activity.MENU_OPTION + i).isChecked());
		assertTrue(menu.findItem(BridgeU12Activity.MENU_PLAY_ALL).isChecked());

		main.onOptionsItemSelected(menu.findItem(BridgeU12Activity.MENU_RESET));
		// Load after the reset item must return the defaults, so the reset clears the saved values
		// too.
		C.Prefs.Load();
		for (int i = 0; i < defaults.length; i++)
			assertEquals(defaults[i], option(BridgeU12Activity.OPTIONS[i]));
		assertEquals(C.playOption.PLAY_AGAINST_COMPUTER, C.Prefs.playingOption);
	}

	@Test
	public void optionsChangeTheHintsTheSuitsAndWhoPlays() throws Exception
	{
		BridgeU12Activity main = AppRun.startMain();
		String suppressed = main.getString(R.string._full_explanation_is_suppressed_).trim();

		AppRun.touch(C.pauseView);		// the auction runs to South's turn and the hint shows
		AppRun.idle(10000);
		assertFalse(HintView.mTextSuggest.getText().toString().contains(suppressed));
		C.Prefs.suppressFullHints = true;
		// The hint is built again at South's turn with the new pref.
		BidCtl.Rebid();
		AppRun.idle(10000);
		assertTrue(HintView.mTextSuggest.getText().toString().contains(suppressed));

		// The spade is at index 1 of the two characters, so the spans are checked over 1 to 2.
		StyleableSpannableStringBuilder text = new StyleableSpannableStringBuilder().append(C.suitChar(3));	// " ♠"
		HintView.ShowSuitColours(text, 20);
		assertEquals(0, text.getSpans(1, 2, ImageSpan.class).length);
		// By default the symbol is coloured with a ForegroundColorSpan and gets no image.
		assertEquals(1, text.getSpans(1, 2, ForegroundColorSpan.class).length);
		C.Prefs.imagesForSuits = true;
		text = new StyleableSpannableStringBuilder().append(C.suitChar(3));	// " ♠"
		HintView.ShowSuitColours(text, 20);
		assertEquals(1, text.getSpans(1, 2, ImageSpan.class).length);

		assertTrue(PlayCtl.IsAuto(1, 2));		// East is a robot against the computer
		C.Prefs.playingOption = C.playOption.PLAY_ALL_HANDS;
		// Called after changing playingOption and before IsAuto is checked for all four
		// directions.
		BridgeU12Activity.SetHandOrientations();
		for (int dir = 0; dir < 4; dir++)
			assertFalse(PlayCtl.IsAuto(dir, 2));
	}
}
