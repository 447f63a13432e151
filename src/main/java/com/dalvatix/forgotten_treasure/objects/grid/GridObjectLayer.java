/*
 * Layer ids for pieces; gems and fall gems share layer 1.
 */
package com.dalvatix.forgotten_treasure.objects.grid;

public class GridObjectLayer
{
    public static final int ID_ICE = 0;
    public static final int ID_GEM = 1;public static final int ID_FALL_GEM = 1;
    public static final int ID_BLOCK = 2;
    public static final int ID_CHAIN = 3;
}
