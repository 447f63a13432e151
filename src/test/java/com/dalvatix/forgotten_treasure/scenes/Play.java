package com.dalvatix.forgotten_treasure.scenes;

import android.view.MotionEvent;

import com.dalvatix.forgotten_treasure.Device;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.grid.Gem;
import com.dalvatix.forgotten_treasure.objects.grid.GridCeil;

import java.lang.reflect.Method;

/**
 * Plays the board of the game scene on screen through the game's own classes.
 */
public class Play
{
    public static final float ARCADE = 0.6f, RELAX = 0.75f;

    /**
     * Starts the game, taps the main menu's Arcade or Relax and closes the first-play tutorial.
     */
    public static Device StartFromMenu(float button)
    {
        Device device = new Device();
        device.Run(1);
        device.TapCoef(0.5f, button);
        device.CloseWindow();
        return device;
    }

    public static SceneGame Game()
    {
        return (SceneGame)Device.CurrentScene();
    }

    public static GridCeil[][] Grid()
    {
        return Device.Get(Game(), "_Grid");
    }

    public static Gem GemAt(int x, int y)
    {
        return Grid()[x][y].GetGem();
    }

    public static int Turns()
    {
        return Game()._ConditionData.GetConditionOfType(2).GetValue();
    }

    /**
     * The centre of a cell on screen, by the layout SceneGame gives the grid.
     */
    private static float CellX(int x)
    {
        return LevelSettings.Get().OffsetX + (x + 0.5f) * LevelSettings.Get().GemSize;
    }

    private static float CellY(int y)
    {
        return LevelSettings.Get().OffsetY + (y + 0.5f) * LevelSettings.Get().GemSize;
    }

    public static void TapCell(Device device, int x, int y)
    {
        device.Tap(CellX(x), CellY(y));
    }

    /**
     * Drags from one cell to another and lets the board settle.
     */
    public static void Drag(Device device, int x1, int y1, int x2, int y2)
    {
        device.Touch(MotionEvent.ACTION_DOWN, CellX(x1), CellY(y1));
        device.Run(0.05f);
        device.Touch(MotionEvent.ACTION_MOVE, CellX(x2), CellY(y2));
        device.Run(0.05f);
        device.Touch(MotionEvent.ACTION_UP, CellX(x2), CellY(y2));
        device.Run(3);
    }

    /**
     * Swaps two cells by two taps and lets the board settle.
     */
    public static void Swap(Device device, int x1, int y1, int x2, int y2)
    {
        TapCell(device, x1, y1);
        TapCell(device, x2, y2);
        device.Run(3);
    }

    /**
     * Makes the swap that the game's hint would show.
     */
    public static void SwapMatching(Device device)
    {
        Gem[] pair = Game().GetPairOfGemsForMatch();
        Swap(device, pair[0].GetGridX(), pair[0].GetGridY(), pair[1].GetGridX(), pair[1].GetGridY());
    }

    /**
     * Puts new gems of the given types, row by row, '0' to '4'; '.' keeps the cell as it is.
     */
    public static void SetBoard(String types)
    {
        try
        {
            Method generate = SceneGame.class.getDeclaredMethod("GenerateGemAt", int.class, int.class, int.class);
            generate.setAccessible(true);
            for (int i = 0; i < types.length(); i++)
            {
                int x = i % 8, y = i / 8;
                if (types.charAt(i) == '.') continue;
                Gem old = GemAt(x, y);
                Grid()[x][y].RemoveGridObject(old);
                old.GetParent().RemoveChild(old);
                generate.invoke(Game(), x, y, types.charAt(i) - '0');
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }
}
