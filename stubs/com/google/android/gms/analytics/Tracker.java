/*
 * Stand-in for Google Play services' analytics tracker (see GoogleAnalytics in this folder): a hit
 * is written to the Android log under the tag "Analytics" and sent nowhere.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker
{
    public static final String LOG_TAG = "Analytics";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId)
    {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled)
    {
    }

    public void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    /**
     * A screen view is logged as "screen: NAME", an event as "event: CATEGORY / ACTION".
     */
    public void send(Map<String, String> hit)
    {
        if (HitBuilders.TYPE_EVENT.equals(hit.get(HitBuilders.TYPE)))
            Log.i(LOG_TAG, trackingId + " event: " + hit.get(HitBuilders.CATEGORY) + " / " + hit.get(HitBuilders.ACTION));
        else
            Log.i(LOG_TAG, trackingId + " screen: " + screenName);
    }
}
