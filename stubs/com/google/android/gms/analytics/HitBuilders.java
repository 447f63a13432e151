/*
 * Stand-in for Google Play services' analytics hit builders (see GoogleAnalytics in this folder):
 * each builds the map of a hit that the stand-in Tracker logs.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
    static final String TYPE = "&t", TYPE_SCREEN = "screenview", TYPE_EVENT = "event",
            CATEGORY = "&ec", ACTION = "&ea";

    public static class AppViewBuilder
    {
        public Map<String, String> build()
        {
            Map<String, String> hit = new HashMap<>();
            hit.put(TYPE, TYPE_SCREEN);
            return hit;
        }
    }

    public static class EventBuilder
    {
        private final String category, action;

        public EventBuilder(String category, String action)
        {
            this.category = category;
            this.action = action;
        }

        public Map<String, String> build()
        {
            Map<String, String> hit = new HashMap<>();
            hit.put(TYPE, TYPE_EVENT);
            hit.put(CATEGORY, category);
            hit.put(ACTION, action);
            return hit;
        }
    }
}
