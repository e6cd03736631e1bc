/*
 * Builds a read-only, scrolling text summary of the bidding settings held in C.Prefs. It shows the
 * bidding style, the opening point ranges and each two-level suit opening as strong or weak. It
 * adds the strong jump overcall range only while that convention is on, then lists every
 * convention as on or off. CONVENTION_NAMES and ConventionValues() are paired by index here and in
 * ConventionActivity.
 */
package com.qualanix.begina;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The convention card as C.Prefs holds it: the bidding style, the point ranges of the openings
 * and each convention on or off.
 */
public class ConventionCard extends Activity
{
	static String TAG = "ConventionCard";

	/** The conventions, in the order of ConventionValues() and ConventionActivity.SetConvention(). */
	static final String[] CONVENTION_NAMES =
	{
		"Five-card majors",
		"Transfers to the majors over 1NT",
		"Transfers to the minors over 1NT",
		"Stayman over 2NT",
		"Transfers over 2NT",
		"Puppet Stayman over 2NT",
		"Baron 3C over 2NT",
		"Blackwood",
		"Roman Key Card Blackwood",
		"Gerber",
		"Gerber over any no trump bid",
		"Quantitative 4NT",
		"Benjamin twos",
		"Jacoby 2NT",
		"Truscott 2NT",
		"Ogust 2NT",
		"Splinters",
		"Inverted minors",
		"Strong jump overcalls",
		"Unassuming cue bid",
		"ASPTRO against 1NT",
		"ELH two-suited overcalls",
		"Doubles above 3H for penalty (else above 2S)",
	};

	/**
	 * Returns a new array on each call, a snapshot of C.Prefs, so writing to it changes no
	 * preference. Its 23 entries line up with CONVENTION_NAMES; Puppet is at index 5 in both.
	 */
	static boolean[] ConventionValues()
	{
		return new boolean[]
		{
			C.Prefs.fiveCardMajors,
			C.Prefs.majorTransfers,
			C.Prefs.minorTransfers,
			C.Prefs.twoNTStayman,
			C.Prefs.twoNTTransfers,
			C.Prefs.Puppet,
			C.Prefs.baron3C,
			C.Prefs.Blackwood,
			C.Prefs.RKCB,
			C.Prefs.Gerber,
			C.Prefs.GerberAlways,
			C.Prefs.quant4NT,
			C.Prefs.Benji2s,
			C.Prefs.jacoby2NT,
			C.Prefs.truscott2NT,
			C.Prefs.ogust2NT,
			C.Prefs.splinter,
			C.Prefs.invertedMinors,
			C.Prefs.strongJumpOvercall,
			C.Prefs.ucb,
			C.Prefs.ASPTRO,
			C.Prefs.ELH,
			C.Prefs.penaltyOver3H,
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StringBuilder card = new StringBuilder();
		card.append("Your convention card\n\n");
		// Any style other than SAYC is labelled Acol.
		card.append("Bidding style: " + (C.Prefs.biddingStyle == C.BiddingStyleCodes.SAYC ? "SAYC" : "Acol (beginner)") + "\n\n");
		card.append("Opening bids\n");
		card.append("  1NT: " + C.Prefs.oneNTMin + "-" + C.Prefs.oneNTMax + " points\n");
		card.append("  2NT: " + C.Prefs.twoNTMin + "-" + C.Prefs.twoNTMax + " points\n");
		card.append("  One of a suit: " + C.Prefs.oneSuitMin + "-" + C.Prefs.oneSuitMax + " points\n");
		card.append("  Pre-empts: " + C.Prefs.preEmptMin + "-" + C.Prefs.preEmptMax + " points\n");
		String[] suits = {"2C", "2D", "2H", "2S"};
		// Suits 0..3 map to 2C, 2D, 2H and 2S; only 2C, when strong, also shows its minimum
		// points, from C.Prefs.strongClubMin.
		for (int suit = 0; suit < 4; suit++)
			card.append("  " + suits[suit] + ": " + (C.Prefs.IsSuitOpenerStrong(suit)
					? "strong" + (suit == 0 ? " (" + C.Prefs.strongClubMin + "+ points)" : "") : "weak") + "\n");
		if (C.Prefs.strongJumpOvercall)
			card.append("\nStrong jump overcalls: " + C.Prefs.minStrongOcallHcp + "-" + C.Prefs.maxStrongOcallHcp + " points\n");
		card.append("\nConventions\n");
		boolean[] values = ConventionValues();
		// Reads values by the same index as the names, so ConventionValues() must be at least as
		// long as CONVENTION_NAMES.
		for (int i = 0; i < CONVENTION_NAMES.length; i++)
			card.append("  " + CONVENTION_NAMES[i] + ": " + (values[i] ? "on" : "off") + "\n");

		// All the text goes in one TextView; the ScrollView lets it run past the screen height.
		TextView text = new TextView(this);
		text.setText(card);
		text.setTextColor(Color.WHITE);
		text.setPadding(30, 30, 30, 30);
		ScrollView scroll = new ScrollView(this);
		scroll.setBackgroundColor(Color.rgb(0, 60, 0));
		scroll.addView(text);
		setContentView(scroll);
	}
}
