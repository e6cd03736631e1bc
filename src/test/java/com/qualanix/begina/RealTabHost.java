package com.qualanix.begina;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and adds their indicators to the host,
 * so HintView's tabs would not lay out as on a device. These empty shadows take its place, and
 * the framework's real TabHost and TabSpec code runs.
 */
public class RealTabHost
{
	@Implements(TabHost.class)
	public static class Host extends org.robolectric.shadows.ShadowViewGroup
	{
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec
	{
	}
}
