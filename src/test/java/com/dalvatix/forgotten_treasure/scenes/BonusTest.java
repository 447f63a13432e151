package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.Device;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.grid.Gem;
import com.dalvatix.forgotten_treasure.objects.gui.elements.decorate.EffectHorizontalLightning;
import com.dalvatix.forgotten_treasure.objects.gui.elements.decorate.EffectVerticalLightning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BonusTest
{
    /**
     * Gem types with no two equal neighbours, types (x + 2y) % 5, but for the cells given as
     * x, y, type.
     */
    private static String Board(int... cells)
    {
        char[] board = new char[64];
        for (int i = 0; i < 64; i++)
            board[i] = (char)('0' + (i % 8 + 2 * (i / 8)) % 5);
        for (int i = 0; i < cells.length; i += 3)
            board[cells[i + 1] * 8 + cells[i]] = cells[i + 2] < 0 ? '.' : (char)('0' + cells[i + 2]);
        return new String(board);
    }

    /**
     * The lightning effects on screen.
     */
    private static List<DisplayObject> Lightnings()
    {
        List<DisplayObject> lightnings = new ArrayList<>();
        for (DisplayObject effect : Device.<List<DisplayObject>>Get(Play.Game(), "_EffectList"))
            if (effect instanceof EffectHorizontalLightning || effect instanceof EffectVerticalLightning)
                lightnings.add(effect);
        return lightnings;
    }

    /**
     * Runs frame by frame, for a second at most, until a lightning effect is on screen.
     */
    private static void RunUntilLightning(Device device)
    {
        for (int frames = 0; frames < 60 && Lightnings().isEmpty(); frames++)
            device.Run(0.016f);
    }

    @Test
    public void FourInALineLeaveALineBonusThatClearsItsLineWithLightning()
    {
        Device device = Play.StartFromMenu(Play.ARCADE);

        // Row 4 reads 3 3 0 3; the 3 above the 0 swapped down makes four.
        Play.SetBoard(Board(1, 4, 3, 3, 4, 3));
        Gem moved = Play.GemAt(2, 3);
        Play.Swap(device, 2, 3, 2, 4);
        assertSame(moved, Play.GemAt(2, 4));
        assertTrue(moved.GetBonusType() == 1 || moved.GetBonusType() == 2);

        // The bonus, kept at (2, 4), is matched in column 2 by a 3 swapped in at (2, 2).
        Play.SetBoard(Board(2, 4, -1, 2, 3, 3, 1, 2, 3));
        boolean horizontal = moved.GetBonusType() == 1;
        List<Gem> line = new ArrayList<>();
        for (int i = 0; i < 8; i++)
            line.add(horizontal ? Play.GemAt(i, 4) : Play.GemAt(i == 2 ? 1 : 2, i));

        Play.TapCell(device, 1, 2);
        Play.TapCell(device, 2, 2);
        RunUntilLightning(device);

        assertEquals(1, Lightnings().size());
        assertEquals(horizontal, Lightnings().get(0) instanceof EffectHorizontalLightning);
        for (Gem gem : line)
            assertTrue(gem.IsDisappearing());

        device.Run(1);
        assertTrue(Lightnings().isEmpty());
    }

    @Test
    public void SwappedLineBonusesFireTogether()
    {
        Device device = Play.StartFromMenu(Play.ARCADE);

        Play.SetBoard(Board());
        Play.GemAt(3, 2).SetBonusType(1);
        Play.GemAt(3, 3).SetBonusType(2);
        List<Gem> lines = new ArrayList<>(), rowAbove = new ArrayList<>();
        for (int i = 0; i < 8; i++)
        {
            lines.add(Play.GemAt(i, 3));
            lines.add(Play.GemAt(3, i));
            if (i != 3) rowAbove.add(Play.GemAt(i, 2));
        }

        Play.TapCell(device, 3, 2);
        Play.TapCell(device, 3, 3);
        RunUntilLightning(device);

        // The horizontal bonus, swapped down, clears row 3; the vertical one clears column 3.
        assertEquals(2, Lightnings().size());
        for (Gem gem : lines)
            assertTrue(gem.IsDisappearing());
        for (Gem gem : rowAbove)
            assertFalse(gem.IsDisappearing());
    }

    @Test
    public void ALineBonusSwappedWithAColourBonusKeepsItsLine()
    {
        Device device = Play.StartFromMenu(Play.ARCADE);

        // The horizontal bonus at (3, 2) and the bonus for both lines at (0, 1) are of type 2.
        Play.SetBoard(Board());
        Gem line = Play.GemAt(3, 2), both = Play.GemAt(0, 1);
        line.SetBonusType(1);
        both.SetBonusType(4);
        Play.GemAt(3, 3).SetBonusType(3);
        List<Gem> row = new ArrayList<>();
        for (int i = 0; i < 8; i++)
            row.add(Play.GemAt(i, 3));

        Play.TapCell(device, 3, 2);
        Play.TapCell(device, 3, 3);
        RunUntilLightning(device);

        // Every gem of type 2 fires, each bonus with its own line, the swapped one in row 3.
        assertEquals(1, line.GetBonusType());
        assertEquals(4, both.GetBonusType());
        assertTrue(both.IsDisappearing());
        for (Gem gem : row)
            assertTrue(gem.IsDisappearing());
    }
}
