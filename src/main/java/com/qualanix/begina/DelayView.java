package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A note shown during the pause before a finished trick is put away: it says why play waits
 * and that a touch puts the trick away now. It adds itself to its parent, as PauseView does, and
 * leaves when the trick has been put away.
 */
@SuppressLint("ViewConstructor")
public class DelayView extends TextView
{
	public DelayView(Context context, ViewGroup parent)
	{
		super(context);
		setText("The finished trick stays on the table for a moment so you can see it. "
				+ "Touch here or a played card to put it away now.");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		setMaxEms(14);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		parent.addView(this);
		bringToFront();
		postDelayed(mWatch, 100);
	}

	// the note goes once its trick has been put away, however that happened
	private final Runnable mWatch = new Runnable()
	{
		public void run()
		{
			if (PlayCtl.mPutAwayHandler == null)
				Close();
			else
				postDelayed(this, 100);
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent evt)
	{
		if (evt.getAction() == MotionEvent.ACTION_DOWN)
			PlayCtl.TriggerClearPlays();
		return true;
	}

	/** removes the note from its parent */
	void Close()
	{
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null)
			parent.removeView(this);
	}
}
