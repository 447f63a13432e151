/*
 * Shared static state: compile-time dev switches, the clamped frame step written each frame by
 * Application, and the screen size in pixels.
 */
package com.dalvatix.forgotten_treasure.logic;

public class Globals
{
    public static final boolean DevResetData = false;
    public static final boolean DevLevels = false;
    public static final boolean DevGold = false;
    public static final boolean DevEnglish = false;
    public static final boolean DevBonuses = false;

    public static float DeltaTime = 1f;

    public static int Width;
    public static int Height;
}
