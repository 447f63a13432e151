package com.dalvatix.forgotten_treasure.logic.levels;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LevelDataTest
{
    private static final int SIZE = 8;

    private static boolean IsBlock(char c)
    {
        return c >= '7' && c <= '9';
    }

    /**
     * A cell a gem can be matched in: on the board and no block.
     */
    private static boolean IsOpen(String map, int x, int y)
    {
        return x >= 0 && y >= 0 && x < SIZE && y < SIZE && map.charAt(y * SIZE + x) != '6' && !IsBlock(map.charAt(y * SIZE + x));
    }

    /**
     * Whether the cell lies in a run of three open cells along (dx, dy).
     */
    private static boolean InRunOfThree(String map, int x, int y, int dx, int dy)
    {
        int run = 1;
        for (int i = 1; IsOpen(map, x + i * dx, y + i * dy); i++) run++;
        for (int i = 1; IsOpen(map, x - i * dx, y - i * dy); i++) run++;
        return run >= 3;
    }

    private static void AssertReachable(int id, String map)
    {
        assertEquals("level " + id, SIZE * SIZE, map.length());
        for (int i = 0; i < map.length(); i++)
        {
            char c = map.charAt(i);
            int x = i % SIZE, y = i / SIZE;
            String where = "level " + id + " cell " + x + "," + y;
            assertTrue(where, "0123456789v".indexOf(c) >= 0);
            // Ice and chains go when a gem in their cell is matched.
            if (c >= '1' && c <= '5')
                assertTrue(where, InRunOfThree(map, x, y, 1, 0) || InRunOfThree(map, x, y, 0, 1));
            // A block goes by matches beside it: above a stack of blocks lies a cell gems reach.
            if (IsBlock(c))
            {
                int above = y - 1;
                while (above >= 0 && IsBlock(map.charAt(above * SIZE + x))) above--;
                assertTrue(where, above >= 0 && map.charAt(above * SIZE + x) != '6');
            }
            // A falling gem leaves at the lowest cell of its column: no block stands below it.
            if (c == 'v')
                for (int below = y + 1; below < SIZE; below++)
                    assertTrue(where, !IsBlock(map.charAt(below * SIZE + x)));
        }
    }

    /**
     * The score goal in thousands plus the number of barrier cells.
     */
    private static int Goals(String level)
    {
        int goals = 0;
        String[] data = level.split(":");
        for (int i = 0; i < data.length; i += 2)
            goals += data[i].equals("0") ? Integer.parseInt(data[i + 1]) / 1000 : data[i + 1].replaceAll("[06]", "").length();
        return goals;
    }

    @Test
    public void EveryLevelIsWellFormedWithGoalsThatCanBeReached()
    {
        for (int id = 0; id < 99; id++)
        {
            String[] data = LevelData.GetLevel(id).split(":");
            assertEquals("level " + id, 0, data.length % 2);
            for (int i = 0; i < data.length; i += 2)
            {
                if (data[i].equals("0"))
                    assertTrue("level " + id, Integer.parseInt(data[i + 1]) > 0);
                else
                {
                    assertEquals("level " + id, "3", data[i]);
                    AssertReachable(id, data[i + 1]);
                }
            }
        }
    }

    @Test
    public void TheSecondLevelHasIceAndGoalsGrowThroughTheLevels()
    {
        assertTrue(LevelData.GetLevel(1).matches("3:[0]*1[01]*"));

        int firstCycle = 0, lastCycle = 0;
        for (int i = 0; i < 7; i++)
        {
            firstCycle += Goals(LevelData.GetLevel(i));
            lastCycle += Goals(LevelData.GetLevel(92 + i));
        }
        assertTrue(lastCycle > 3 * firstCycle);
    }

    @Test
    public void TurnsGrowWithTheGoalsAndShrinkThroughTheCycle()
    {
        AdaptiveDifficult difficult = AdaptiveDifficult.Get();
        String ice = "3:" + "1111".concat("0".repeat(60));
        String iceWithChains = "3:" + "4444".concat("0".repeat(60));

        assertEquals(18, difficult.CalculateTurns("0:12000", 6));
        assertEquals(21, difficult.CalculateTurns("0:12000", 0));
        assertTrue(difficult.CalculateTurns("0:24000", 6) > difficult.CalculateTurns("0:12000", 6));
        assertTrue(difficult.CalculateTurns(iceWithChains, 6) > difficult.CalculateTurns(ice, 6));
        assertTrue(difficult.CalculateTurns("0:12000:" + ice, 6) > difficult.CalculateTurns("0:12000", 6));
        for (int stage = 1; stage < 7; stage++)
            assertTrue(difficult.CalculateTurns(ice, stage) <= difficult.CalculateTurns(ice, stage - 1));
    }
}
