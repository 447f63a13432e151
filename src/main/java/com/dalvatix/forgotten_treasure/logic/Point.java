/*
 * Mutable integer pair holding an X and Y coordinate.
 */
package com.dalvatix.forgotten_treasure.logic;

public class Point
{
    public int X;
    public int Y;

    public Point(int x, int y)
    {
        X = x;
        Y = y;
    }
}
