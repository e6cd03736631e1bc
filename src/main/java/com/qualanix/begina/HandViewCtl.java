package com.qualanix.begina;

import android.content.Context;
import android.widget.AbsoluteLayout;

/**
 * The part of a hand that play control reaches through a HandViewCtl reference;
 * HandView holds the cards.
 */
public abstract class HandViewCtl extends AbsoluteLayout
{
	/** Seat relative to a hand, for its records of what the other three have shown. */
	enum RelDir { PTNR, RHO, LHO }

	/** 0 the user plays it, 1 and 2 network play, 3 robot */
	int mAutomation = 0;

	HandViewCtl(Context context)
	{
		super(context);
	}

	/** cards of the suit not yet played */
	abstract int SuitCountRemaining(int suit);

	/** cards not yet played */
	abstract int GetNoCardsInHand();
}
