/*
 * Caches libGDX touch flags once per frame so every scene sees the same values. DisableTouch
 * clears the just-touched flag so later readers in that frame ignore the tap.
 */
package com.dalvatix.forgotten_treasure.logic;

import com.badlogic.gdx.Gdx;

public final class Input
{
    private static boolean IsJustTouched;
    private static boolean IsTouched;

    public static boolean IsJustTouched()
    {
        return IsJustTouched;
    }

    public static boolean IsTouched()
    {
        return IsTouched;
    }

    /**
     * Unlike the flags, coordinates are read live from libGDX, not from the per-frame cache.
     */
    public static float GetTouchX()
    {
        return Gdx.input.getX();
    }

    public static float GetTouchY()
    {
        return Gdx.input.getY();
    }

    public static void Update()
    {
        IsTouched = Gdx.input.isTouched();
        IsJustTouched = Gdx.input.justTouched();
    }

    public static void DisableTouch()
    {
        IsJustTouched = false;
    }
}
