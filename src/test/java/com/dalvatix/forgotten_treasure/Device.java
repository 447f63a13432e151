package com.dalvatix.forgotten_treasure;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalvatix.forgotten_treasure.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Label;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.scenes.Scene;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;
import com.google.android.gms.analytics.Tracker;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a device does it: MainActivity started in a new process, its game view
 * touched and the main looper run, which draws a frame every 16 ms. Also reads what the player
 * sees: the scene, the windows and their texts, and the analytics hits.
 */
public class Device
{
    public final MainActivity Activity;
    public final View GameView;

    public Device()
    {
        NewProcess();
        Activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup layout = (ViewGroup)((ViewGroup)Activity.findViewById(android.R.id.content)).getChildAt(0);
        GameView = layout.getChildAt(0);
    }

    /**
     * The game's singletons and statics start anew, as in a new process; saved preferences stay.
     */
    private static void NewProcess()
    {
        for (Class<?> type : new Class<?>[] {SceneManager.class, WindowGui.class, PlayerData.class,
                LevelSettings.class, GoogleAnalyticsApi.class})
            Set(type, null, "_Instance", null);
        Set(GameSound.class, null, "MusicOn", true);
        Set(GameSound.class, null, "SoundOn", true);
        Set(GameSound.class, null, "CurrentPlayingMusic", null);
    }

    public void Run(float seconds)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)(seconds * 1000)));
    }

    public void Touch(int action, float x, float y)
    {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        GameView.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A press, a frame, a release and a frame.
     */
    public void Tap(float x, float y)
    {
        Touch(MotionEvent.ACTION_DOWN, x, y);
        Run(0.05f);
        Touch(MotionEvent.ACTION_UP, x, y);
        Run(0.05f);
    }

    /**
     * Taps a point given as fractions of the 1280x720 screen, then runs a second.
     */
    public void TapCoef(float x, float y)
    {
        Tap(x * 1280, y * 720);
        Run(1);
    }

    /**
     * Taps Close on the open window, where one is open, and runs a second.
     */
    public void CloseWindow()
    {
        if (!Windows().isEmpty())
            TapCoef(0.5f, 0.61f);
    }

    public static Scene CurrentScene()
    {
        return Get(SceneManager.Get(), "_CurrentScene");
    }

    public static int SceneType()
    {
        return SceneManager.Get().GetCurrentSceneType();
    }

    public static List<DisplayObject> Windows()
    {
        return Get(WindowGui.Get(), "_WindowList");
    }

    /**
     * Every text drawn on screen: the scene's and the open windows'.
     */
    public static List<String> Texts()
    {
        List<String> texts = new ArrayList<>();
        for (DisplayObject object : Objects())
            if (object instanceof Label)
                texts.add(((Label)object).GetText());
        return texts;
    }

    /**
     * Every object on screen: the scene's and the open windows'.
     */
    public static List<DisplayObject> Objects()
    {
        List<DisplayObject> objects = new ArrayList<>();
        AddObjects(CurrentScene(), objects);
        for (DisplayObject window : Windows())
            AddObjects(window, objects);
        return objects;
    }

    private static void AddObjects(DisplayObject object, List<DisplayObject> objects)
    {
        objects.add(object);
        List<DisplayObject> children = Get(object, "_Childs");
        for (DisplayObject child : children)
            AddObjects(child, objects);
    }

    /**
     * The analytics hits logged so far, such as "screen: menu" or "event: game / Arcade Ended".
     */
    public static List<String> Hits()
    {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Tracker.LOG_TAG))
            hits.add(item.msg.substring(item.msg.indexOf(' ') + 1));
        return hits;
    }

    public static <T> T Get(Object object, String name)
    {
        return Get(object.getClass(), object, name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T Get(Class<?> type, Object object, String name)
    {
        try
        {
            return (T)FindField(type, name).get(object);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    public static void Set(Class<?> type, Object object, String name, Object value)
    {
        try
        {
            FindField(type, name).set(object, value);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    private static Field FindField(Class<?> type, String name) throws NoSuchFieldException
    {
        for (Class<?> c = type; c != null; c = c.getSuperclass())
        {
            try
            {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            }
            catch (NoSuchFieldException e)
            {
                // looked up in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
