package com.dalvatix.forgotten_treasure;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a device does it: MainActivity started, its game view touched and the main
 * looper run, which draws a frame every 16 ms.
 */
public class Device
{
    public final MainActivity Activity;
    public final View GameView;

    public Device()
    {
        Activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup layout = (ViewGroup)((ViewGroup)Activity.findViewById(android.R.id.content)).getChildAt(0);
        GameView = layout.getChildAt(0);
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
}
