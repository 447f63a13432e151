/*
 * Packed 32-bit colour constants; COLOR_TEXT differs from COLOR_WHITE only in its highest byte.
 */
package com.dalvatix.forgotten_treasure.resources;

public class Colors
{
    //Basic
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int COLOR_TEXT = 0xEEFFFFFF;
}
