/*
 * Static helpers give the package one place for its debug, info, error and warning messages, each
 * passed on unchanged with the caller's tag.
 */
package com.qualanix.begina;

/**
 * The package's log: forwards to android.util.Log.
 */
public class Log
{
    static void d(String tag, String msg)
    {
        android.util.Log.d(tag, msg);
    }

    static void i(String tag, String msg)
    {
        android.util.Log.i(tag, msg);
    }

    static void e(String tag, String msg)
    {
        android.util.Log.e(tag, msg);
    }

    static void w(String tag, String msg)
    {
        android.util.Log.w(tag, msg);
    }
}
