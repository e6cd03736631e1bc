package com.qualanix.begina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the README runs it: the splash with its notes, OK to the main activity,
 * and from the fourth run of a version straight on after one second, as the notes promise. Saves a screenshot of each
 * screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
	@Test
	public void splashShowsNotesUntilTheFourthRunThenMovesOn() throws Exception
	{
		SplashScreen splash = AppRun.startSplash();
		assertEquals(View.VISIBLE, splash.btnOK.getVisibility());
		assertTrue(SplashScreen.mTitleText.getText().toString().contains("Acol beginner FREE"));
		assertTrue(SplashScreen.mProAdText.getText().length() > 0);
		AppRun.screenshot(splash, "1-splash");
		splash.btnOK.performClick();
		BridgeU12Activity main = AppRun.follow(splash, BridgeU12Activity.class);
		AppRun.idle(0);
		AppRun.screenshot(main, "2-table");

		for (int run = 2; run <= 3; run++)
			assertEquals(View.VISIBLE, AppRun.startSplash().btnOK.getVisibility());
		SplashScreen fourth = AppRun.startSplash();
		assertEquals(View.INVISIBLE, fourth.btnOK.getVisibility());
		assertEquals(BridgeU12Activity.class.getName(),
				shadowOf(fourth).getNextStartedActivity().getComponent().getClassName());
	}
}
