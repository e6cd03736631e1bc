/*
 * An overlay that covers the card table and invites a touch to start bidding or play. The
 * constructor inflates the layout and attaches it. Resurrect reattaches an existing overlay.
 * Initialise resets its size, prompt text and fade-in each time it is shown.
 */
package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("ViewConstructor")
public class PauseView extends LinearLayout 
{

	TextView txtPause;
	
	public PauseView(Context context, ViewGroup parent)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pause_layout, this);
		parent.addView(this);
		bringToFront();
		txtPause = (TextView)findViewById(R.id.txtPause);
		Initialise();
	}

	/**
	 * If attached, the overlay moves to newParent; if detached, it goes onto the main card table
	 * and newParent is not used.
	 */
	void Resurrect(final ViewGroup newParent)
	{
		ViewGroup parent =  (ViewGroup) getParent();
		if (parent != null)
		{
			parent.removeView(this);
			newParent.addView(this);
		}
		else
		{
			BridgeU12Activity.mCardTable.addView(this);
		}
		Initialise();
	}
	
	public void SetPauseOnTouch(OnTouchListener listener)
	{
		setOnTouchListener(listener);
	}
	
	void Initialise()
	{
		// Fill the parent, positioned at its top left corner
    	setLayoutParams(new AbsoluteLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0));
		bringToFront();
		setVisibility(View.VISIBLE);
    	// A client in bidding is told to wait for the partner rather than to touch.
    	if (C.Bidding())
		{
			if(BridgeU12Activity.mClient)
			{
				txtPause.setText("please wait for partner to start");
			}
			else
				txtPause.setText(R.string.touch_anywhere_to_start_bidding);
		}
		else
		{
			txtPause.setText(R.string.touch_anywhere_to_start_play);   	    				
		}
	  	// A short fade from half to full opacity over 100 ms.
	  	AlphaAnimation ani = new AlphaAnimation(0.5f, 1.0f);
		ani.setDuration(100);  // animation duration in milliseconds		      		
		startAnimation(ani);
	}

}
