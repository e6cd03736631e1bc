/*
 * Shows one check box for each convention inside a scroll view. Each box is labelled from
 * ConventionCard.CONVENTION_NAMES and ticked from ConventionCard.ConventionValues(). Toggling a
 * box sets the matching C.Prefs flag through SetConvention, chosen by the list index, and saves
 * the preferences at once. Names, values and the switch below are paired only by position, so the
 * three must keep the same order.
 */
package com.qualanix.begina;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * PRO edition only (the Help tab shows its link when C.IsPRO()): the conventions of C.Prefs as
 * check boxes that set them.
 */
public class ConventionActivity extends Activity
{
	static String TAG = "ConventionActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		// Read once, when the screen is built, so each box starts with the value as it stood then.
		boolean[] values = ConventionCard.ConventionValues();
		for (int i = 0; i < ConventionCard.CONVENTION_NAMES.length; i++)
		{
			// A final copy of the index for the listener, since the anonymous class cannot use the
			// changing loop variable; box 5, for example, always sets C.Prefs.Puppet.
			final int convention = i;
			CheckBox box = new CheckBox(this);
			box.setText(ConventionCard.CONVENTION_NAMES[i]);
			// Set before the listener is attached, so giving the box its starting value neither
			// calls SetConvention nor saves.
			box.setChecked(values[i]);
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				public void onCheckedChanged(CompoundButton button, boolean on)
				{
					SetConvention(convention, on);
					// Every change is saved as soon as a box is toggled, with no separate confirm
					// step.
					C.Prefs.Save();
				}
			});
			list.addView(box);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}

	/** Sets convention i, in the order of ConventionCard.CONVENTION_NAMES. */
	static void SetConvention(int i, boolean on)
	{
		// With no default case, an index outside 0..22 changes nothing.
		switch (i)
		{
		case 0: C.Prefs.fiveCardMajors = on; break;
		case 1: C.Prefs.majorTransfers = on; break;
		case 2: C.Prefs.minorTransfers = on; break;
		case 3: C.Prefs.twoNTStayman = on; break;
		case 4: C.Prefs.twoNTTransfers = on; break;
		case 5: C.Prefs.Puppet = on; break;
		case 6: C.Prefs.baron3C = on; break;
		case 7: C.Prefs.Blackwood = on; break;
		case 8: C.Prefs.RKCB = on; break;
		case 9: C.Prefs.Gerber = on; break;
		case 10: C.Prefs.GerberAlways = on; break;
		case 11: C.Prefs.quant4NT = on; break;
		case 12: C.Prefs.Benji2s = on; break;
		case 13: C.Prefs.jacoby2NT = on; break;
		case 14: C.Prefs.truscott2NT = on; break;
		case 15: C.Prefs.ogust2NT = on; break;
		case 16: C.Prefs.splinter = on; break;
		case 17: C.Prefs.invertedMinors = on; break;
		case 18: C.Prefs.strongJumpOvercall = on; break;
		case 19: C.Prefs.ucb = on; break;
		case 20: C.Prefs.ASPTRO = on; break;
		case 21: C.Prefs.ELH = on; break;
		case 22: C.Prefs.penaltyOver3H = on; break;
		}
	}
}
