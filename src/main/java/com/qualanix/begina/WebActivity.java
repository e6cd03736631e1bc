package com.qualanix.begina;

import android.content.Context;
import android.os.Bundle;

/**
 * The help website, shown by NewsActivity's WebView page. Started without a "web" extra it
 * opens mWebsite, or the address stored under the SharedPreferences key "website".
 */
public class WebActivity extends NewsActivity
{
	static String TAG = "WebActivity";

	/** The help site; the system property "website" overrides it. */
	static String mWebsite = System.getProperty("website", "http://www.cardgame-hints.example/help/index.html");

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		if (getIntent().getStringExtra("web") == null)
			getIntent().putExtra("web", getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("website", mWebsite));
		super.onCreate(savedInstanceState);
	}
}
