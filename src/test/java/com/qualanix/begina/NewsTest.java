package com.qualanix.begina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ProcessBuilder.Redirect;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * News pages from the stand-in news server (stubs/news_server.py, run on a free loopback port and
 * set as NewsActivity.mNewsServer): which page opens after how many games, with the query
 * NewsActivity builds; an "outofdate" page only while the server lists a higher version.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Process server;
	String base;
	BridgeU12Activity main;

	@Before
	public void runNewsTaskInline()
	{
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		C.Prefs.mTimesPlayed = 0;	// a fresh install (Prefs.Load keeps it when none is saved)
	}

	@After
	public void stopServer()
	{
		if (server != null)
			server.destroy();
		NewsActivity.mNewsServer = null;
	}

	/** Runs the stand-in on a free port, serving the folder, and points the app at it. */
	void startServer(String dir) throws Exception
	{
		server = new ProcessBuilder("python3", "stubs/news_server.py", "0", dir).redirectError(Redirect.DISCARD).start();
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		base = line.split(" ")[3];	// "news server at http://127.0.0.1:PORT serving DIR"
		NewsActivity.mNewsServer = base;
	}

	/** The server's lists, in a folder of the test's own: the latest release and "howto" lines. */
	void serve(String latest, String... items) throws Exception
	{
		File dir = new File(folder.getRoot(), "howto_hints");
		dir.mkdirs();
		Files.writeString(new File(dir, "current_versions.html").toPath(), BriJ.ProgName() + "/" + latest + "\n");
		Files.writeString(new File(dir, "howto_pages.html").toPath(), String.join("\n", items) + "\n");
		if (server == null)
			startServer(folder.getRoot().getPath());
	}

	static String query(String latest)
	{
		return "?package=" + BriJ.ProgName() + "&latestRelease=" + latest + "&myRelease=1.0&games="
				+ ScoreSheet.mGamesPlayed + "&score=" + (int) ScoreSheet.mCumulativePercent;
	}

	/** The news check at this count of games: the page it opens, or null. */
	String checkAt(int timesPlayed)
	{
		C.Prefs.mTimesPlayed = timesPlayed;
		NewsActivity.ShowInformationPage();
		AppRun.idle(0);
		Intent news = shadowOf(main).getNextStartedActivity();
		return news == null ? null : news.getStringExtra("web");
	}

	void newGame()
	{
		HintView.btnNewGame.performClick();
		AppRun.idle(0);
	}

	@Test
	public void pageOpensAtTheGameItsListingGivesAndNothingWhileTheServerIsDown() throws Exception
	{
		startServer("stubs/news");
		main = AppRun.startMain();
		// stubs/news lists howto_bidding.html first, interval 5, offset 3: it opens at game 3
		assertNull(shadowOf(main).getNextStartedActivity());
		newGame();
		assertNull(shadowOf(main).getNextStartedActivity());
		newGame();
		assertEquals(3, C.Prefs.mTimesPlayed);
		NewsActivity news = AppRun.follow(main, NewsActivity.class);
		WebView web = (WebView) news.findViewById(R.id.web_news);
		String page = base + "/howto_hints/howto_bidding.html" + query("1.1");
		assertEquals(page, shadowOf(web).getLastLoadedUrl());

		// a link within the site stays in the WebView, Back goes back to the page, Return closes
		String link = base + "/howto_hints/howto_play.html";
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		shadowOf(web).pushEntryToHistory(page);	// the two pages the WebView has shown
		shadowOf(web).pushEntryToHistory(link);
		assertEquals(View.VISIBLE, news.btnBack.getVisibility());
		news.btnBack.performClick();
		assertEquals(page, web.getUrl());
		news.btnReturn.performClick();
		assertTrue(news.isFinishing());

		server.destroy();
		server.waitFor();
		main = AppRun.startMain();
		for (int i = 0; i < 10; i++)
			newGame();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void itemOpensAtItsOffsetThenOnceMoreThanItsIntervalAfter() throws Exception
	{
		main = AppRun.startMain();
		serve("1.0", "howto,{base}/a.html,5,3");
		List<Integer> opened = new ArrayList<Integer>();
		for (int n = 1; n <= 15; n++)
			if (checkAt(n) != null)
				opened.add(n);
		assertEquals(Arrays.asList(3, 9, 15), opened);
	}

	@Test
	public void congratsOpensEveryTenGamesWhileTheRunningScoreIsOver44() throws Exception
	{
		main = AppRun.startMain();
		serve("1.0", "howto,{base}/congrats.html,10,0");
		ScoreSheet.mGamesPlayed = 20;
		ScoreSheet.mCumulativePercent = 50;
		assertEquals(base + "/congrats.html" + query("1.0"), checkAt(1));
		ScoreSheet.mCumulativePercent = 44;
		assertNull(checkAt(2));
		ScoreSheet.mGamesPlayed = 25;
		ScoreSheet.mCumulativePercent = 50;
		assertNull(checkAt(3));
	}

	@Test
	public void outofdateOpensOnlyWhileTheServerListsAHigherVersion() throws Exception
	{
		main = AppRun.startMain();
		String item = "howto,{base}/outofdate.html,1,0";
		serve("1.1", item);
		assertEquals(base + "/outofdate.html" + query("1.1"), checkAt(1));
		serve("1.0", item);
		assertNull(checkAt(3));
		serve("0.9", item);
		assertNull(checkAt(5));
		serve("1.2", item);
		assertEquals(base + "/outofdate.html" + query("1.2"), checkAt(7));
		NewsActivity.mCurrentRelease = "1.9";	// releases compare part by part as numbers, 1.9 before 1.10
		serve("1.10", item);
		assertEquals(base + "/outofdate.html" + query("1.10").replace("myRelease=1.0", "myRelease=1.9"), checkAt(9));
	}

	@Test
	public void outofdateDueWhileUpToDateLetsTheItemsAfterItOpen() throws Exception
	{
		main = AppRun.startMain();
		serve("1.0", "howto,{base}/outofdate.html,1,0", "howto,{base}/a.html,5,3");
		assertNull(checkAt(3));
		assertEquals(base + "/a.html" + query("1.0"), checkAt(4));
	}
}
