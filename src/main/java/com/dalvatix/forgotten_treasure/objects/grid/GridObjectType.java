/*
 * Kind codes for pieces; fall gems use 4, so IsGem rejects them.
 */
package com.dalvatix.forgotten_treasure.objects.grid;

public class GridObjectType
{
    public static final int TYPE_GEM = 1; public static final int TYPE_FALL_GEM = 4;
    public static final int TYPE_ICE = 2;
    public static final int TYPE_CHAIN = 3;
}
