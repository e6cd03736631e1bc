package com.qualanix.begina;

import java.io.File;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The application: gives every class a Context, and sets the screen sizes, the deal folder and
 * the options before any activity starts.
 */
public class BriJ extends Application
{
    static String TAG = "BriJ";

    private static BriJ mApp;

    @Override
    public void onCreate()
    {
        super.onCreate();
        mApp = this;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        C.mDeviceWidth = dm.widthPixels;
        C.mDeviceHeight = dm.heightPixels;
        C.SetScreenConfiguration();

        C.dealDir = new File(getFilesDir(), "deals");
        if (!C.dealDir.exists())
            C.dealDir.mkdirs();

        C.Prefs.Load();
    }

    static Context context()
    {
        return mApp;
    }

    // Product id: the analytics category, the news page parameter and the key in the versions list.
    static String ProgName()
    {
        return "BriJBeginner";
    }

    // Analytics is an outside service that is not part of this build, so the event is only logged.
    static void TrackEvent(String category, String action)
    {
        Log.i(TAG, "TrackEvent " + category + ": " + action);
    }
}
