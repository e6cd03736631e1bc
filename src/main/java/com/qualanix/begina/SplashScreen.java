/*
 * Shows the launch picture for one second, then either moves on to BridgeU12Activity or, for the
 * first three launches of each version, darkens the picture. In that case it reveals the title,
 * the release notes, the pro-features text and an OK button that moves on. onCreate finds the
 * views, reads the package info and posts one delayed Runnable chosen by ShowChangesAgain;
 * onDestroy removes it. FormatReleaseNote builds the styled texts from the static string arrays
 * through DisplayOneSection and sets line limits from C's orientation flags. It is static and
 * writes to the static TextView fields, so onCreate must assign them first.
 */
package com.qualanix.begina;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class SplashScreen extends Activity {

	/**
	 * These are static so the static FormatReleaseNote can reach them; they point at the views of
	 * the most recently created SplashScreen.
	 */
	static TextView mReleaseText, mTitleText, mProAdText;  
	Button btnOK;
	ImageView image;
	Activity mActivity;

	/**
	 * Each of these arrays is one block for DisplayOneSection: its first string becomes a heading
	 * and the rest become bullets, while an empty array adds nothing.
	 */
	static String[] latest1 = new String[] {
		"By popular request, this screen appears only 3 times"
	}; 
	static String[] latest2 = new String[] {
		"This is an update to the first release of the ACOL BEGINNER version on "+ (C.IsGoogle() ? "Google Play" : "Amazon Appstore"), ".",
		"It builds on the popular BriJ and BriJ Pro products, but uses the EBU \"Foundation level\" Acol bidding system for students",
		"It introduces a new advanced Play Engine and extends the help and hinting facilities",
		"See the HELP tab for an outline"
	};
	static String[] latest3 = new String[] {
	};
	static String[] latest4 = new String[] { 
	};
	static String[] latest5 = new String[] {  
		"",
		"Changes from Release 1.0/1/2/3",
		"Stability improvement",
		"Default is now to show alternative play suggestions. You can optionally turn this off.",
		"Fixes and improvements to bidding"
	};
	static String[] latest6 = new String[] {  
		""
	};
	static String[] latest7 = new String[] {  
		""
	};
	static String [] relChanges = new String[] {
	};
	static String[] proOnly = new String[] { // pro ad section uses this
			"Pro only features include ",
			"Choose your own bidding system based on Acol, Benji acol or SAYC",
			"Pick added conventions from a list",
			"Request hands to illustrate a particular convention, e.g. to find potential slams"
	};

	static PackageInfo pinfo = null;
	Handler handler;
	Runnable RemoveSplash; 
	SplashScreen splashScreen;

	/**
	 * Every configuration change is handled as a rotation: the stored width and height swap, C
	 * recomputes its screen flags, and the notes are rebuilt so the line limits match the new
	 * orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int temp = C.mDeviceWidth ;
		C.mDeviceWidth = C.mDeviceHeight ;
		C.mDeviceHeight = temp;
		C.SetScreenConfiguration();
		FormatReleaseNote();
		super.onConfigurationChanged(newConfig);
	}

	static void FormatReleaseNote() {
		StyleableSpannableStringBuilder spnPart;
		// Sizes are scaled in integer arithmetic, multiplying before dividing: a 16 px detail size
		// gives 16*5/4 = 20 px for iHeadFontSize.
		int iSuperHeadFontSize = BriJ.context().getResources().getDimensionPixelSize(R.dimen.help_heading_font_size)*7/4;
		int iHeadFontSize = BriJ.context().getResources().getDimensionPixelSize(R.dimen.help_detail_font_size)*5/4;
		BriJ.context().getResources().getDimensionPixelSize(R.dimen.help_detail_font_size);
		int iTextFontSize = BriJ.context().getResources().getDimensionPixelSize(R.dimen.help_subhead_font_size)*4/3;

		StyleableSpannableStringBuilder spnSection;

		// release label
		spnPart = new StyleableSpannableStringBuilder();
		// Each new builder starts as a single space (see its constructor), so the title reads "
		// BriJ …" and the spans below cover that space too.
		spnSection = new StyleableSpannableStringBuilder();
		spnSection = spnSection.appendBold("BriJ ");
		spnSection = spnSection.appendBold(C.BEGINNER_ACOL ? "Acol beginner " : "");
		spnSection = spnSection.appendBold((C.IsPRO() ? "PRO" : "FREE") + (pinfo != null ? " Version "+pinfo.versionName : ""));
		spnSection.setSpan(new AbsoluteSizeSpan(iSuperHeadFontSize,false), 0, spnSection.length(), 0);
		spnSection.setSpan(new ForegroundColorSpan(0xff00ff00), 0, spnSection.length(), 0);
		spnPart.append(spnSection);
		mTitleText.setText(spnPart);

		// clear and clearSpans strip spnPart of its text and spans, leading space included, so the
		// same builder is reused for the notes.
		spnPart.clear();spnPart.clearSpans();
		// This section holds only the builder's leading space, so it adds one sized italic space
		// before the subheading.
		spnSection = new StyleableSpannableStringBuilder();
		spnSection.setSpan(new AbsoluteSizeSpan(iTextFontSize,false), 0, spnSection.length(), 0);
		spnSection.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, spnSection.length(), 0);
		spnSection.setSpan(new ForegroundColorSpan(0xffffffff), 1, spnSection.length(), 0);
		spnPart.append(spnSection);
		
		// latest note, subheading
		spnSection = new StyleableSpannableStringBuilder();
		spnSection = spnSection.append("Changes in this release:-\n");
		spnSection.setSpan(new AbsoluteSizeSpan(iTextFontSize,false), 0, spnSection.length(), 0);
		spnSection.setSpan(new ForegroundColorSpan(0xffcccccc), 1, spnSection.length(), 0);
		spnPart.append(spnSection);

		// DisplayOneSection takes the heading size first and the bullet size second, so here
		// latest1's heading and any bullets share iHeadFontSize.
		DisplayOneSection(latest1,spnPart,iHeadFontSize,iHeadFontSize,Color.GREEN);
		spnPart.append("\n");
		// latest2's first string is set at iTextFontSize*4/3 and its other strings, bulleted, at
		// iHeadFontSize; if iTextFontSize is 18, the heading is 18*4/3 = 24 px.
		DisplayOneSection(latest2,spnPart,iTextFontSize*4/3,iHeadFontSize,Color.YELLOW);
		spnPart.append("\n");
		// latest3 and latest4 are empty and add nothing, while latest6 and latest7 each add only a
		// space and a newline.
		DisplayOneSection(latest3,spnPart,iTextFontSize*3/2,iHeadFontSize,Color.parseColor("#FF7F27")); 	// Orange
		DisplayOneSection(latest4,spnPart,iTextFontSize*3/2,iHeadFontSize,Color.CYAN);
		DisplayOneSection(latest5,spnPart,iTextFontSize*3/2,iHeadFontSize,Color.GREEN);
		DisplayOneSection(latest6,spnPart,iTextFontSize*3/2,iHeadFontSize,Color.YELLOW);
		DisplayOneSection(latest7,spnPart,iTextFontSize*3/2,iHeadFontSize,Color.parseColor("#FF7F27")); 	// Orange
		spnPart.append("\n");
		DisplayOneSection(relChanges,spnPart,iTextFontSize,iHeadFontSize,0xffcccccc);

		// The release notes are capped at half the display height, while the pro text is given at
		// least half.
		final DisplayMetrics dm = BriJ.context().getResources().getDisplayMetrics();
		int height = dm.heightPixels;
		mReleaseText.setMaxHeight(height/2);
		mProAdText.setMinHeight(height/2);
		mReleaseText.setMinLines(6);
		mProAdText.setMinLines(6);
		mReleaseText.setMaxLines(6);
		mProAdText.setMaxLines(6);
		// Only portrait or tablet screens lift the 6-line limit, to 14 lines on a tablet and 12 on
		// a phone; both other branches keep 6.
		if (C.isPortrait || C.isTablet) {
			mReleaseText.setMaxLines(C.isTablet ? 14 : 12);
			mProAdText.setMaxLines(C.isTablet ? 14 : 12);
		} else if (C.isLandscape && !C.isTablet) {
			mReleaseText.setMaxLines(6);
			mProAdText.setMaxLines(6);		// keep it short in landscape
		} else {
			mReleaseText.setMaxLines(6);
			mProAdText.setMaxLines(6);		
		}
		mReleaseText.setText(spnPart);

		// The pro text gets its own builder so it is styled apart from the notes; proOnly's first
		// line becomes its orange heading.
		StyleableSpannableStringBuilder spnProAd = new StyleableSpannableStringBuilder();
		DisplayOneSection(proOnly,spnProAd,iTextFontSize*3/2,iHeadFontSize,0xffFF7F27);	// Orange
		mProAdText.setText(spnProAd);
	}

	/**
	 * Adds each string of sInfo to spnPart as its own line, starting with the builder's leading
	 * space and ending with a newline. Index 0 is sized ihFontSize; the rest are sized iFontSize
	 * and given a 20 px bullet gap. Every line gets iColour, and an empty array leaves spnPart
	 * unchanged.
	 */
	static void DisplayOneSection(String[] sInfo, StyleableSpannableStringBuilder spnPart,
			int ihFontSize, int iFontSize, int iColour) {
		StyleableSpannableStringBuilder spnSection;
		for (int iSection = 0; iSection < sInfo.length; iSection++ ) { 	// one section at a time
			String s = sInfo[iSection];

			// first line is the heading, the rest are bulleted
			spnSection = new StyleableSpannableStringBuilder();
			spnSection = spnSection.append(s + "\n");
			int iFS = iSection == 0 ? ihFontSize : iFontSize;
			spnSection.setSpan(new AbsoluteSizeSpan(iFS,false), 0, spnSection.length(), 0);
			spnSection.setSpan(new ForegroundColorSpan(iColour), 0, spnSection.length(), 0);
			if (iSection != 0) {
				spnSection.setSpan(new BulletSpan(20), 0, spnSection.length(), 0);
			}
			spnPart.append(spnSection);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.splash);

		// Pro builds take the pro picture and beginner Acol builds the beginner picture; any other
		// build keeps the layout's image. An OutOfMemoryError from loading it is caught, so the
		// splash still opens without the new picture.
		if (C.IsPRO() ) {
			final ImageView img = (ImageView) findViewById(R.id.imgsplash);
			try {
				img.setImageResource(R.drawable.splashpro_v_small );  
			}
			catch (OutOfMemoryError ex) {
				Log.e("zzzz", "out of memory captured");
			}
		} else if (C.isBeginnerAcol() ) {
			final ImageView img = (ImageView) findViewById(R.id.imgsplash);
			try {
				img.setImageResource(R.drawable.brijbeginsplash);
			}
			catch (OutOfMemoryError ex) {
				Log.e("zzzz", "out of memory captured");
			}
		}

		try {
			// On NameNotFoundException, pinfo keeps its earlier static value, which is null in a
			// fresh process. The release line and the title's version are then left out, and
			// ShowChangesAgain returns true.
			pinfo = BriJ.context().getPackageManager().getPackageInfo(BriJ.context().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("SPLASH", "NameNotFound " + e.toString());
			e.printStackTrace();
		}

		// Title
		mTitleText =  (TextView) findViewById(R.id.txtTitle);
		// The title, notes, pro text and button stay hidden until the delayed Runnable reveals
		// them.
		mTitleText.setVisibility(View.INVISIBLE);

		// Info and version (and full info if version changed)
		mReleaseText =  (TextView) findViewById(R.id.txtVersion);
		mReleaseText.setVisibility(View.INVISIBLE);
		mReleaseText.setMovementMethod(new ScrollingMovementMethod());  // scroll if versionChanges

		// Ad for Pro acol version
		mProAdText =  (TextView) findViewById(R.id.txtProAd);
		mProAdText.setVisibility(View.INVISIBLE);
		mProAdText.setMovementMethod(new ScrollingMovementMethod());  // scroll

		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setVisibility(View.INVISIBLE);
		// The OK handler uses splashScreen, which is assigned below, before the button can become
		// visible or be pressed.
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				btnOK.setBackgroundColor(Color.DKGRAY);
				Intent newIntent = new Intent();
				newIntent.setClass(splashScreen, BridgeU12Activity.class);
				startActivity(newIntent);
				finish();
				C.setActivityAnimation(mActivity, R.anim.zoom_enter, R.anim.zoom_exit);	
			}
		});

		// During the splash second this view shows only the release number; FormatReleaseNote
		// later replaces the text.
		mReleaseText.setVisibility(View.VISIBLE);
		if (pinfo != null) {
			mReleaseText.setText("Release " + pinfo.versionName);
		}
		mReleaseText.setTextColor(Color.rgb(0, 191, 255));

		image = (ImageView) findViewById(R.id.imgsplash);
		splashScreen = this;

		// ShowChangesAgain also increments the stored count, so calling it once per launch counts
		// each launch.
		boolean showInfoScreen = ShowChangesAgain();
		if (showInfoScreen) {
			// After 1 second the picture is darkened with a 180-alpha black filter and the hidden
			// views appear with the formatted notes; leaving then waits for OK.
			handler = new Handler();
			RemoveSplash = new Runnable() {
				public void run() {
					image.setColorFilter(Color.argb(180, 0, 0, 0), PorterDuff.Mode.DARKEN);
					mTitleText.setVisibility(View.VISIBLE);
					mReleaseText.setVisibility(View.VISIBLE);
					mProAdText.setVisibility(View.VISIBLE);
					btnOK.setVisibility(View.VISIBLE);
					FormatReleaseNote();
				}
			};
			handler.postDelayed(RemoveSplash,1000);
		} else {
			// With no notes to show, the splash moves straight on to BridgeU12Activity after 1
			// second and finishes itself, so Back does not return here.
			handler = new Handler();
			RemoveSplash = new Runnable() {
				public void run() {
					Intent newIntent = new Intent();
					newIntent.setClass(splashScreen, BridgeU12Activity.class);
					startActivity(newIntent);
					finish();
					C.setActivityAnimation(mActivity, R.anim.zoom_enter, R.anim.zoom_exit);	
				}
			};
			handler.postDelayed(RemoveSplash,1000);
		}

	}

	@Override
	protected void onDestroy() {
		// A splash left within its first second neither reveals the notes nor starts the main activity.
		if (handler != null)
			handler.removeCallbacks(RemoveSplash);
		super.onDestroy();
	}

	/**
	 * The counter key includes versionName, so each new version starts again from zero. Stored
	 * counts 0 to 2 return true, as the notes say that they appear only 3 times. Without package info the notes are always shown.
	 */
	boolean ShowChangesAgain() {
		if (pinfo != null) {
			String runCountKey = "intTimes"+pinfo.versionName+"Run";
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			int timesThisReleaseRun = sp.getInt(runCountKey, 0);
			// The incremented count is stored on every launch, even after the notes stop showing,
			// and commit writes it before the result is returned.
			SharedPreferences.Editor se = sp.edit();
			se.putInt(runCountKey, timesThisReleaseRun+1);
			se.commit();
			return (timesThisReleaseRun < 3); // until run 3 or more times
		}
		return true;
	}
}
