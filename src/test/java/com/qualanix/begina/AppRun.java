package com.qualanix.begina;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts the app as the launcher does, follows the activities it starts, and takes screenshots. */
class AppRun
{
	/** SplashScreen from the launcher intent, its one-second timer run. */
	static SplashScreen startSplash()
	{
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.qualanix.begina", "com.qualanix.begina.SplashScreen");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		idle(1000);
		return splash;
	}

	/** The activity that the given one started, created and resumed. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> type)
	{
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(type.getName()))
			throw new AssertionError(from.getClass().getSimpleName() + " started " + next);
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The main activity reached from the launcher (the splash moves on by itself after its notes). */
	static BridgeU12Activity startMain()
	{
		SplashScreen splash = startSplash();
		if (splash.btnOK.getVisibility() == View.VISIBLE)
			splash.btnOK.performClick();
		BridgeU12Activity main = follow(splash, BridgeU12Activity.class);
		idle(0);
		return main;
	}

	/** Clicks the link (a ClickableSpan) of the text view that covers the given text. */
	static void clickLink(TextView view, String text)
	{
		Spanned spanned = (Spanned) view.getText();
		int at = spanned.toString().indexOf(text);
		if (at < 0)
			throw new AssertionError("no \"" + text + "\" in " + spanned);
		ClickableSpan[] links = spanned.getSpans(at, at + text.length(), ClickableSpan.class);
		if (links.length == 0)
			throw new AssertionError("\"" + text + "\" is not a link");
		links[0].onClick(view);
	}

	/** A touch (down, then up) at the centre of the view. */
	static void touch(View view)
	{
		long t = android.os.SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Deals hands N, E, S, W given as "spades.hearts.diamonds.clubs" (T for the ten). */
	static void deal(String... hands)
	{
		int[] owner = new int[52];
		for (int seat = 0; seat < 4; seat++)
		{
			String[] suits = hands[seat].split("\\.", -1);
			for (int i = 0; i < 4; i++)
				for (char r : suits[i].toCharArray())
					owner[(3 - i) * 13 + "23456789TJQKA".indexOf(r)] = seat;
		}
		BridgeU12Activity.DealCards(owner);
	}

	static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Draws the activity's window into target/screens/NAME.png and returns the file. */
	static File screenshot(Activity activity, String name) throws Exception
	{
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
		return file;
	}
}
