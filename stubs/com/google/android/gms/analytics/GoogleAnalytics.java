/*
 * Stand-in for Google Play services' analytics (com.google.android.gms.analytics), which no
 * registry here serves. It keeps the members GoogleAnalyticsApi calls; its trackers write each hit
 * to the Android log and send nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context context)
    {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId)
    {
        return new Tracker(trackingId);
    }
}
