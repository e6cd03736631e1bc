/*
 * Extends SpannableStringBuilder so text can be appended with one style span covering exactly the
 * new characters. Every builder starts with one space. The plain append is overridden to add a
 * NORMAL span through appendWithStyle, and each method returns this so calls chain.
 */
package com.qualanix.begina;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class StyleableSpannableStringBuilder extends SpannableStringBuilder {

	// SpannableStringBuilder with convenience methods
	public StyleableSpannableStringBuilder() {
		super(" ");
	}

	public StyleableSpannableStringBuilder appendWithStyle(CharacterStyle style, CharSequence text) {
		// super.append is needed here, because this class's append calls appendWithStyle and would
		// recurse without end.
		super.append(text);
		// The start is computed after appending: with the initial " " and "BriJ " appended, the
		// length is 6 and the span runs from 1 to 6.
		int startPos = this.length() - text.length();     
		this.setSpan(style, startPos, this.length(), 0);
		return this;
	}

	public StyleableSpannableStringBuilder appendBold(CharSequence text) {
		return appendWithStyle(new StyleSpan(android.graphics.Typeface.BOLD), text);
	}

	public StyleableSpannableStringBuilder appendBoldY(CharSequence text) {
		super.append(text);
		setSpan(new StyleSpan(android.graphics.Typeface.BOLD), this.length() - text.length(), this.length(), 0);
		setSpan(new ForegroundColorSpan(Color.rgb(255, 255, 100)), this.length() - text.length(), this.length(), 0);
		return this;
	}

	public StyleableSpannableStringBuilder appendWhite(CharSequence text) {
		return appendWithStyle(new ForegroundColorSpan(0xffffffff), text);
	}

	@Override
	public StyleableSpannableStringBuilder append(CharSequence text) {
		return appendWithStyle(new StyleSpan(android.graphics.Typeface.NORMAL), text);
	}
}
