/*
 * Lazily created singleton that reports screen views and game events to Google Analytics.
 * Initialize must be called with the activity before anything is sent. Until then the tracker is
 * null, and SendScene and SendEvent return without sending. MainActivity calls it during launch,
 * before the game view is created.
 */
package com.dalvatix.forgotten_treasure.logic.api;

import com.dalvatix.forgotten_treasure.MainActivity;
import com.dalvatix.forgotten_treasure.scenes.SceneType;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class GoogleAnalyticsApi
{
    private GoogleAnalytics _Analytics = null;
    private Tracker _Tracker = null;
    private static final String TRACKER_ID = "UA-XXXXXXXX-X";
    private ArrayList<String> _SendMapEventList = new ArrayList<String>();

    private static GoogleAnalyticsApi _Instance;
    public static GoogleAnalyticsApi Get()
    {
        if (_Instance == null)
        {
            _Instance = new GoogleAnalyticsApi();
        }
        return _Instance;
    }

    private GoogleAnalyticsApi()
    {
    }

    public void Initialize(MainActivity activity)
    {
        _Analytics = GoogleAnalytics.getInstance(activity);
        _Tracker = _Analytics.newTracker(TRACKER_ID);
        // Turns on advertising ID collection for every hit this tracker sends.
        _Tracker.enableAdvertisingIdCollection(true);
    }

    public void SendScene(int scene)
    {
        if (_Tracker == null) return;
        String data;
        // The game, level select and menu scenes map to screen names; any other scene is reported
        // as "error_screen". The menu is the scene set at startup.
        switch (scene)
        {
            case SceneType.SCENE_GAME:
                data = "game";
                break;
            case SceneType.SCENE_LEVEL_SELECT:
                data = "level_select";
                break;
            case SceneType.SCENE_MENU:
                data = "menu";
                break;
            default:
                data = "error_screen";
                break;
        }
        // The screen name is stored on the tracker, so the app-view hit built next, and later
        // hits, are reported under it.
        _Tracker.setScreenName(data);
        _Tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public void SendEvent(String event)
    {
        if (_Tracker == null) return;
        // Every event uses the category "game", with the given string as its action.
        _Tracker.send(new HitBuilders.EventBuilder("game", event).build());
    }
}
