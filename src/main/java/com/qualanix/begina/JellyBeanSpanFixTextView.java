package com.qualanix.begina;

import android.content.Context;
import android.widget.TextView;

/**
 * TextView for spanned hint text. Its purpose was a work-around for the API 16 crash when laying
 * out spanned text; later API levels need none, so it is a plain TextView.
 */
public class JellyBeanSpanFixTextView extends TextView
{
    public JellyBeanSpanFixTextView(Context context)
    {
        super(context);
    }
}
