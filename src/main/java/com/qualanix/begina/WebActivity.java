package com.qualanix.begina;

import android.os.Bundle;

/**
 * The help website, shown by NewsActivity's WebView page: the Help tab starts it without extras,
 * and it opens mWebsite.
 */
public class WebActivity extends NewsActivity
{
	static String TAG = "WebActivity";

	/** The help site's address; the system property "website" sets it (the stand-in: stubs/news/help/index.html). */
	static String mWebsite = System.getProperty("website", "http://www.cardgame-hints.example/help/index.html");

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getIntent().putExtra("web", mWebsite);
		super.onCreate(savedInstanceState);
	}
}
