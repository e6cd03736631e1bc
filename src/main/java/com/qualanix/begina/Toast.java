/*
 * Wraps the platform toast with static state so that a message repeated within a short window is
 * dropped and all messages are muted while PlayCtl.mMakeableTricksMode is set. Messages that carry
 * a nonzero alert number are sent to the tip panel instead when showTipsReqd is on. makeText
 * stores the message and returns the single shared instance, and show then reads that stored
 * state, so each show must follow its own makeText.
 */
package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Toast 
{
	static long mCurrentTime, mLastToastTime;
	static String mCurrentMessage, mLastToastmessage;
	static android.widget.Toast stdToast;
	static View toastLayout;
	static TextView toastText = null;
	static int mAlert = 0;
	static Toast toast = new Toast();
	/**
	 * Used as the repeat-suppression window in milliseconds, not as a display duration.
	 */
	static int LENGTH_LONG = 2000;
	static int LENGTH_SHORT = 1000;
	
	@SuppressLint("ShowToast")
	public static Toast makeText(Context context, CharSequence text, int duration) 
	{
		if(toastText==null) toastText=new TextView(context);
		toastText.setText(text);
		mCurrentMessage=text.toString();
		mCurrentTime=System.currentTimeMillis();
		if(PlayCtl.mMakeableTricksMode) {
			return(toast);}
		// Example: if a message was shown at t=1000 ms, the same text at t=2500 is dropped because
		// 1500 < 2000, while at t=3100 it passes because 2100 ≥ 2000.
		if(mCurrentMessage.equals(mLastToastmessage) && mCurrentTime-mLastToastTime<LENGTH_LONG) 
		{
			Log.i("TOAST", "msg not shown because repeated: "+mCurrentMessage);
			return(toast);
		}
		
		stdToast = new android.widget.Toast(context);
		stdToast.setView(toastLayout);
		stdToast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 
				30, C.pixNCardBorder+C.lGap*2);
		android.widget.Toast.makeText(context, text, duration);
		// Resets the alert number so that a plain call does not inherit one left by an earlier
		// alert toast.
		mAlert=0;
		return(toast);
	}
	
	public static Toast makeText(Context context, CharSequence text, int duration, int alert) 
	{
		Toast t = makeText(context,text,duration);
		// Set after the base call, because that call resets mAlert to 0.
		mAlert=alert;
		return(t);
	}
	
	public void show() 
	{
		if(PlayCtl.mMakeableTricksMode) {
			Log.e("TOAST","msg not shown: "+mCurrentMessage);
			return;}
		if(mCurrentMessage.equals(mLastToastmessage) && mCurrentTime-mLastToastTime<LENGTH_LONG) 
		{
			Log.i("TOAST", "msg not shown because repeated: "+mCurrentMessage);
			return;
		}
		Log.i("TOAST", "C.autoTips = "+Boolean.toString(C.Prefs.showTipsReqd));
		// redirect toast to Tip window for display as didYouKnow
		if(mAlert!=0 && C.Prefs.showTipsReqd)
		{
			Log.i("TOAST", "alertable toast");
			BridgeU12Activity.BringTipToFront();
			BridgeU12Activity.mTip.RaiseDidYouKnow(mAlert);
		}
		else // usual Toast
		{
			Log.e("TOAST", "msg displayed: "+mCurrentMessage);
			// The repeat window is recorded only for toasts actually shown, so alerts sent to the
			// tip panel do not suppress a later toast with the same text.
			mLastToastmessage=mCurrentMessage;
			mLastToastTime=mCurrentTime;
			try {
			  stdToast.show(); }
			catch(Exception e){Log.e("TOAST", "crash showing Toast: Exception "+e.toString());}
		}
	}
}
