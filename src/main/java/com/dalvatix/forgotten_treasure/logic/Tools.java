/*
 * Static helpers: hold the activity's preferences set at launch, compute distances, and test
 * axis-aligned rectangle overlap, including against the current touch point.
 */
package com.dalvatix.forgotten_treasure.logic;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;

public final class Tools
{
    private static SharedPreferences _Preferences;

    ///Common
    public static void SetPreferences(SharedPreferences preferences)
    {
        _Preferences = preferences;
    }

    public static SharedPreferences GetPreferences()
    {
        return _Preferences;
    }

    public static float GetDistance(float x1, float y1, float x2, float y2)
    {
        return (float)Math.sqrt( Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2) );
    }

    public static boolean IsRectTouched(float x, float y, float width, float height)
    {
        // Treats the touch as a 1x1 rectangle in screen coordinates, with y measured from the top
        // as libGDX input reports it.
        return RectsOverlap(x, y, width, height, Gdx.input.getX(), Gdx.input.getY(), 1, 1);
    }

    public static boolean RectsOverlap(float x1, float y1, float width1, float height1,
                                        float x2, float y2, float width2, float height2)
    {
        // Edges that only touch still count as overlap. With x1 = 10, width1 = 5 and x2 = 15, both
        // x tests fail to reject, so the result depends only on y.
        if(x1 > x2 + width2) return false;
        if(x1 + width1 < x2) return false;
        if(y1 > y2 + height2) return false;
        if(y1 + height1 < y2) return false;

        return true;
    }

}
