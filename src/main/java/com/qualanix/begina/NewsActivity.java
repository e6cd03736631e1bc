/*
 * Picks one news page to show after a game and displays it. Initialise fills the ten-slot item
 * table and records the installed version name. ShowInformationPage runs DoBackgroundNetworkTasks
 * off the UI thread. That method fetches the latest release and the list of news items over HTTP,
 * restores each item's lastShown count from the "STATE" preferences, and selects the first item
 * that is due. onPostExecute then opens this activity through ShowNews, or only saves the
 * counters. The activity shows the chosen URL in a full-screen WebView with Return and Back
 * buttons. Initialise is expected to run first, because it creates the item objects the parsing
 * fills and sets mCurrentRelease, which CompareReleases splits.
 */
package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NewsActivity extends Activity
{	
	private static final String TAG = "NewsActivity";
    /**
     * Fixed table of ten slots; MakeGetRequests overwrites them in order, and slots beyond mNewsNo
     * keep whatever an earlier fetch left in them.
     */
    static NewsItem mNewsItems[] = new NewsItem[10];
    /**
     * Number of slots filled by the last successful fetch of the item list.
     */
    static int mNewsNo;
    static String mLatestRelease;
    /**
     * NewsItem is a non-static inner class, so creating one needs an enclosing instance; this one
     * serves only that purpose.
     */
    static NewsActivity outerInstance = new NewsActivity();
    static String mCurrentRelease;
    static String mBrijPackage = BriJ.ProgName();
    static PackageInfo pinfo = null;
    // news server base address (e.g. http://127.0.0.1:8765, the stand-in in stubs/); null: the real hosts
    static String mNewsServer = System.getProperty("begina.news");
    Button btnReturn;
    Button btnBack;
    
	/**
	 * One news entry. interval and offset are counted in C.Prefs.mTimesPlayed units. lastShown is
	 * the mTimesPlayed value at which the item was last selected, with 0 meaning never.
	 */
	public class NewsItem 
	{
		String newsUrl;
		int interval;
		int lastShown;
		int offset;
	}
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public static void Initialise()
	{
		for(int i=0; i<mNewsItems.length; i++)
		{
			mNewsItems[i] = outerInstance.new NewsItem();
		}
		try
		{
			pinfo = BriJ.context().getPackageManager().getPackageInfo(BriJ.context().getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e("SPLASH", "oxo NameNotFound " + e.toString());
			e.printStackTrace();
		}
    	// Falls back to "unknown" when the package lookup fails; CompareReleases treats each
    	// non-numeric part as 0.
    	mCurrentRelease = (pinfo != null) ?pinfo.versionName : "unknown";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate - initialise news items array");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_page);
		final WebView myWebView = (WebView) findViewById(R.id.web_news);
		// On a load error the view steps back to the previous page, if there is one, and shows the
		// error text as a toast.
		myWebView.setWebViewClient(new MyWebViewClient()
		{
			@Override
			public void onReceivedError (WebView view, int errorCode, String description, String failingUrl)
			{
				Log.e("NEWS_TEST", "error code:" + errorCode);
				if(view.canGoBack())
					view.goBack();
				Toast.makeText(getBaseContext(), description, Toast.LENGTH_SHORT).show();
			}
		});
		myWebView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Returning true consumes the touch, so links can't be followed while the internet
				// is off; false lets the WebView handle it normally.
				if(C.IsInternetOn() == false) 
				{
					Toast.makeText(BriJ.context(), 
							"Your Wifi is turned off, so we can't use the Internet to bring you BriJ news", 
							Toast.LENGTH_SHORT).show();
			        return true;
				}

				return false;
			}
		});
		WebSettings settings = myWebView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setSupportZoom(true);
		myWebView.setInitialScale(C.WebScale());
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptEnabled(true);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Clearing the cache makes each visit fetch the pages afresh rather than showing stale
		// news.
		myWebView.clearCache(true);
		
		
		btnReturn = (Button)findViewById(R.id.btnReturn);
		btnReturn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick (View v)
			{
				// Return is the only way out, because onKeyDown swallows the hardware Back key.
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		

		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick (View v)
			{
				if(myWebView.canGoBack())
				{
					String historyUrl = "";
	
					// Looks at the URL of the current history entry and doesn't go back from a
					// "data:" page; historyUrl stays empty at index 0, so goBack then runs.
					WebBackForwardList backForwardList = myWebView.copyBackForwardList();
					
					if(backForwardList.getCurrentIndex() > 0)
					    historyUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()).getUrl();
					Log.d(TAG, "historyURL="+historyUrl);
					if(historyUrl.startsWith("data:") == false)
						myWebView.goBack();
				}
				else
					btnBack.setVisibility(View.GONE);
			}
		});
		// Hidden until MyWebViewClient follows a link within the site.
		btnBack.setVisibility(View.GONE);
		
		String reqWebPage = getIntent().getStringExtra("web");
		Log.i(TAG, "oxo Url="+(reqWebPage == null ? "null" : reqWebPage));
		String htmlText = "can't load page";
		// Without a "web" extra the view shows the fallback text rather than staying blank.
		if(reqWebPage !=null)
			myWebView.loadUrl(reqWebPage);
		else
			myWebView.loadDataWithBaseURL("internal", htmlText, "text/html", "utf-8", "");
			
		
	}
	
	 private class MyWebViewClient extends WebViewClient
	 {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url)
	        {
	        	boolean rc = false;
	        	BriJ.TrackEvent(BriJ.ProgName(), "Information: "+ url);
	        	if (url.contains("deal-pages") || url.contains("cardgame-hints") || url.endsWith("html") || url.endsWith("htm"))
	            {
	                // This is my web site, so do not override; let my WebView load the page
	        		btnBack.setVisibility(View.VISIBLE);
	            }
	            else 
	            {
	                // Otherwise, the link is not for a page on my site, so launch another Activity 
	                // that handles URLs
	            	startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse(url)));
	            	rc = true;
	            }
	            return rc;
	        }
	    }
	 
	 
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	 {		 
		 boolean rc;
		 // Consuming Back keeps the news page open; only the Return button finishes it.
		 if (keyCode == KeyEvent.KEYCODE_BACK)
		 {
			 Log.i("NewsActivity", "KeyBack hit");
			 rc = true;
		 }
		 else
			 rc = super.onKeyDown(keyCode, event);
	    
	    return rc;
	 }
	 
	static void ShowInformationPage()
	{

		// The network work runs in doInBackground. The result reaches onPostExecute, which starts
		// the activity from the UI thread.
		class ManageNewsPage extends AsyncTask<String, String, String> 
		{
			@Override
			protected String doInBackground(String... dummy)
			{
				return DoBackgroundNetworkTasks();

			}
			
			@Override
			protected void onPostExecute(String selectedUrl) 
			{
				
				Log.i("NewsActivity", "oxo onPostExecute selectedUrl="+(selectedUrl == null ? "null" : selectedUrl));
			    // "none" means nothing is due. An "outofdate" item is shown only when the
			    // installed release is older than the latest one, with the release details
			    // appended.
			    if (selectedUrl != null && selectedUrl.equals("none") == false) 
			    {
			    	if(selectedUrl.contains("outofdate"))
			    	{
			    		Log.i("NewsActivity", "mCurrentRelease="+mCurrentRelease+" mLatestRelease="+mLatestRelease);
			    		if(mLatestRelease != null && CompareReleases(mCurrentRelease, mLatestRelease) < 0)
			    				ShowNews(selectedUrl, "?package="+mBrijPackage+"&latestRelease="+mLatestRelease+"&myRelease="+mCurrentRelease);
			    		else	// up to date: the item counts as shown, so that it doesn't hold back the items after it
			    			SaveHowToLastShown(null, BridgeU12Activity.mBrij.getSharedPreferences("STATE", Activity.MODE_PRIVATE));
			    	}
			    	else
			    		ShowNews(selectedUrl, "");
			    }
			} 
		};
		
		new ManageNewsPage().execute(new String[]{} );
	}
	/** Compares release names part by part as numbers, so 1.9 comes before 1.10; a part that is no number counts as 0. */
	static int CompareReleases(String mine, String latest)
	{
		// Example: "1.9" against "1.10" compares 1-1=0, then 9-10=-1, so the result is negative.
		// "2.0" against "2" pads the missing part with 0 and returns 0.
		String[] a = mine.split("\\."), b = latest.split("\\.");
		for(int i=0; i<Math.max(a.length, b.length); i++)
		{
			int diff = ReleasePart(a, i) - ReleasePart(b, i);
			if(diff != 0)
				return diff;
		}
		return 0;
	}
	static int ReleasePart(String[] parts, int i)
	{
		try { return i < parts.length ? Integer.parseInt(parts[i]) : 0; }
		catch(NumberFormatException e) { return 0; }
	}
	static void ShowNews(String selectedUrl, String params)
	{
		SharedPreferences prefs = 
				BridgeU12Activity.mBrij.getSharedPreferences("STATE", Activity.MODE_PRIVATE);
		// Saves first, so that the lastShown value set during selection is stored before the page
		// opens.
		SaveHowToLastShown(null, prefs);

		Intent intent = new Intent(BridgeU12Activity.mBrij, NewsActivity.class);
		// The query carries the package, both release names, the games played and the score
		// truncated to an int; for example, 52.7 becomes 52.
		String webUrl =  selectedUrl + "?package="+mBrijPackage+"&latestRelease="+mLatestRelease+"&myRelease="+mCurrentRelease +"&games=" + 
		     Integer.toString(ScoreSheet.mGamesPlayed) + "&score=" +Integer.toString((int) ScoreSheet.mCumulativePercent);
		intent.putExtra("web", webUrl);
		BridgeU12Activity.mBrij.startActivity(intent);
		BridgeU12Activity.mBrij.overridePendingTransition(R.anim.right_in, R.anim.left_out);		
	}

	static String DoBackgroundNetworkTasks()
	{
		// With TEST true, restoring, the congrats rule, both due rules and the lastShown update
		// all take effect.
		final boolean TEST = true;
		String selectedUrl = "none";
		if (C.IsInternetOn())
		{
			MakeGetRequests(mBrijPackage);
			Log.i("NewsActivity", "oxo mTimesPlayed="+Integer.toString(C.Prefs.mTimesPlayed));
			SharedPreferences prefs = 
					BridgeU12Activity.mBrij.getSharedPreferences("STATE", Activity.MODE_PRIVATE);
			if(TEST)
				RestoreHowToLastShown(null, prefs);

			// Pick the first item that is due, either by its offset or by its interval
			NewsItem selectedItem = null;
			// Items with no interval are skipped, which also covers slots never filled, since
			// their interval stays 0.
			for (NewsItem item : mNewsItems) 
			{
				if (item == null || item.interval <= 0)
						continue;
				// A congrats item is shown directly, every tenth game from ten on when the score
				// is above 44. The break leaves selectedItem null, so the method still returns
				// "none" and onPostExecute does nothing more.
				if (TEST && item.newsUrl.contains("congrats")) 
				{
					final int MIN_GAMES_PLAYED = 10;
					if (ScoreSheet.mGamesPlayed >= MIN_GAMES_PLAYED 
							&& ScoreSheet.mGamesPlayed % MIN_GAMES_PLAYED == 0
							&& ScoreSheet.mCumulativePercent > 44.0f)
					{
						ShowNews(item.newsUrl, "?games=" + 
					             Integer.toString(ScoreSheet.mGamesPlayed) + "&score=" +Integer.toString((int) ScoreSheet.mCumulativePercent));
						break;					
					}
					else
						continue;
				}
				int cycles = C.Prefs.mTimesPlayed / item.interval;
				Log.i("NewsActivity", "oxo item (+"+Integer.toString(item.offset)+") "+ item.newsUrl + 
						" interval " + Integer.toString(item.interval) + " cycles="+Integer.toString(cycles)+
						" lastShown: " + Integer.toString(item.lastShown) +
						" timesPlayed: " + Integer.toString(C.Prefs.mTimesPlayed) +
						" left: " + Integer.toString(item.lastShown + item.interval - C.Prefs.mTimesPlayed));
				// For an item never shown, this tests the remainder of mTimesPlayed by interval
				// against offset. Example: interval 5, offset 3, played 13 gives 2 cycles and a
				// remainder of 3, which is at least 3, so the item is selected.
				if (TEST && item.lastShown == 0)
				{
					if (C.Prefs.mTimesPlayed - (item.interval * cycles) >= item.offset)
					{
						selectedItem = item;
						Log.i("NewsActivity","oxo Selected (offset): "+selectedItem.newsUrl);
						break;
					}
				}

				// For an item already shown, it is due once more than interval games have passed.
				// Example: lastShown 20, interval 5 selects at 26 but not at 25.
				if (TEST && item.lastShown + item.interval < C.Prefs.mTimesPlayed)
				{
					selectedItem = item;
					Log.i("NewsActivity","oxo DUE: Selected (interval): "+selectedItem.newsUrl);
					Log.i("NewsActivity","oxo DUE: selected : lastShown = "+Integer.toString(item.lastShown)+"interval = "+Integer.toString(item.interval) );
					break;
				}

			} // for
			if (selectedItem == null)
			{
				Log.i("NewsActivity","oxo item not selected for showing url");
				return "none";
			}
			if(TEST)
			{
				selectedItem.lastShown = C.Prefs.mTimesPlayed;
				Log.i("NewsActivity", 
						"oxo lastShown set to " + 
								Integer.toString(selectedItem.lastShown) + 
								" for " + selectedItem.newsUrl);
			}
			// Line separators are stripped so that stray line ends from the server don't corrupt
			// the URL built later.
			selectedUrl = selectedItem.newsUrl.replaceAll(System.getProperty("line.separator"), "");
		}
		return selectedUrl;
	}
	
	public static void	SaveHowToLastShown (Bundle savedInstanceState, SharedPreferences prefs)
	{
		Log.i("NewsActivity", "oxo SaveHowToLastShown");
		// A null first slot means Initialise hasn't run, so there is nothing to save.
		if(prefs == null || mNewsItems == null || mNewsItems[0] == null)
			return;
		Log.i("NewsActivity", "oxo SaveHowToIncidence");
		SharedPreferences.Editor editor = prefs.edit();
		for(NewsItem item: mNewsItems)
		{
			if(item != null && item.newsUrl != null)
			{
				// Counters are keyed by the item URL, so a renamed URL on the server starts from 0
				// again.
				editor.putInt(item.newsUrl, item.lastShown);
				Log.d("NewsActivity", 
						"oxo SaveHowToLastShown url " + item.newsUrl + 
						" lastShown (put to prefs)= " + Integer.toString(item.lastShown));
			}
		}
		editor.commit();

	}

	public static void	RestoreHowToLastShown (Bundle savedInstanceState, SharedPreferences prefs)
	{
		Log.i("NewsActivity", "oxo RestoreHowToLastShown");
		if(prefs == null || mNewsItems == null)
			return;
		Log.i("NewsActivity", "oxo RestoreHowToLastShown started");
		for(NewsItem item: mNewsItems)
		{
			if(item != null && item.newsUrl != null)
			{
				Log.i("NewsActivity", "oxo restore prefs.getInt(item.newsUrl, 0)="+prefs.getInt(item.newsUrl, 0));
				// Capped at the current play count. Example: stored 40 with 30 games played
				// restores 30, so the interval rule counts from now and not from a higher stale
				// value.
				item.lastShown = Math.min(C.Prefs.mTimesPlayed, prefs.getInt(item.newsUrl, 0));

				Log.i("NewsActivity", "oxo RestoreHowToLastShown: restore " + Integer.toString(item.lastShown) + 
						" to items table " + item.newsUrl);
			}
		}
	}

	private static void MakeGetRequests(String brijPackage)
	{
		HttpClient httpClient = new DefaultHttpClient();
		 HttpGet httpGet = new HttpGet((mNewsServer != null ? mNewsServer : "http://www.cardgame-hints.example") + "/howto_hints/current_versions.html");
	     Log.i("NewsActivity", "oxo new HttpGet() created");
	     HttpResponse httpResponse = null;
	     try 
	     {
	    	 httpResponse = httpClient.execute(httpGet);
	    	 String line = null;
	    	 BufferedReader reader = new BufferedReader(
	                   new InputStreamReader(httpResponse.getEntity().getContent()));
	    	 // Reset before the scan. Unless this line is reached, mLatestRelease keeps its
	    	 // previous value, which starts as null and skips the out-of-date check.
	    	 mLatestRelease = "";
	    	 while ((line = reader.readLine()) != null) 
	    	 {
	    		 // The first line naming the package gives the release as its second "/" field;
	    		 // for example, "pkg/2.3/..." gives "2.3". If no line names the package, the
	    		 // release is "unknown".
	    		 if (line.contains(brijPackage))
	    		 {
	    		      String [] fields = line.split("/");
	    		      if (fields.length < 2)
	    		    	  continue;
	    		      Log.i(TAG, "Release: " + fields[1]);
	    		      mLatestRelease = fields[1];
	    		      break;
	    	      }
	    	 }
	    	 if(mLatestRelease.isEmpty())
	    		 mLatestRelease = "unknown";

	         Log.i("Response of GET request", httpResponse.toString());
	     } 
	     catch (ClientProtocolException e) 
	     {

	         // Log exception
	         e.printStackTrace();
	     } 
	     catch (IOException e) 
	     {

	         // Log exception
	         e.printStackTrace();
	     }
	     try
	     {
	    	 // The catch-all also covers a null httpResponse left by a failed execute.
	    	 httpResponse.getEntity().consumeContent();
	     }        
	     catch(Exception e)
	     {
	    	 e.printStackTrace();
	     }

		 httpGet = new HttpGet((mNewsServer != null ? mNewsServer : "http://cardgame-hints.example") + "/howto_hints/howto_pages.html");
	     Log.i("NewsActivity", "oxo new HttpGet() done");

	     try 
	     {
	    	 httpResponse = httpClient.execute(httpGet);
	    	 String line = null;
	    	 BufferedReader reader = new BufferedReader(
	                   new InputStreamReader(httpResponse.getEntity().getContent()));
	    	 mNewsNo = 0;
	    	 // Reading stops once all ten slots are filled, so any further item lines are ignored.
	    	 while (mNewsNo < mNewsItems.length && (line = reader.readLine()) != null) 
	    	 {
	    		 // Each item line is "howto,<url>,<interval>,<offset>"; a short line or a
	    		 // non-numeric number skips it without using a slot.
	    		 if (line.contains("howto,"))
	    		 {
	    		      String [] fields = line.split(",");
	    		      if (fields.length < 4 || mNewsItems[mNewsNo] == null)
	    		    	  continue;
	    		      int interval;
	    		      int offset;
	    		      try
	    		      {
	    		    	  interval = Integer.parseInt(fields[2]);
	    		    	  offset = Integer.parseInt(fields[3]);
	    		      }
	    		      catch (NumberFormatException e)
	    		      {
	    		    	  Log.e("NewsActivity", "oxo malformed news item line: " + line);
	    		    	  continue;
	    		      }
	    		      mNewsItems[mNewsNo].newsUrl = fields[1];
	    		      mNewsItems[mNewsNo].interval = interval;
	    		      mNewsItems[mNewsNo].offset = offset;
	    		      Log.i("NewsActivity", "oxo newsUrl=" + mNewsItems[mNewsNo].newsUrl + 
	    		    		  " newsInterval=" + Integer.toString(mNewsItems[mNewsNo].interval) +
	    		    		  " newsOffset=" + Integer.toString(mNewsItems[mNewsNo].offset));
	    		      mNewsNo++;
	    	      }
	    	 }
	    	 if(mNewsNo == 0)
	    		 Log.e("NewsActivity", "oxo no news item pages to show");

	         Log.i("Response of GET request", httpResponse.toString());
	     } 
	     catch (ClientProtocolException e) 
	     {
	         // Log exception
	         e.printStackTrace();
	     } 
	     catch (IOException e) 
	     {
	         // Log exception
	         e.printStackTrace();
	     }
	     try
	     {
	    	 httpResponse.getEntity().consumeContent();
	     }        
	     catch(Exception e)
	     {
	    	 e.printStackTrace();
	     }
	     // The client serves both requests, so it is shut down only after the second one.
	     httpClient.getConnectionManager().shutdown();
	}

}
