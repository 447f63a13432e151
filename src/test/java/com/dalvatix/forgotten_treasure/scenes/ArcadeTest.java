/*
 * Plays arcade games started from the menu, with the Play helper doing swaps, drags and taps on
 * cells. The first test follows one game through matching and non-matching swaps, a drag, a hint
 * after a pause, the bonus item and the end, which shows the result and keeps the record. The
 * second checks that the last turn ends the game and leaves a higher record untouched.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.Device;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.objects.grid.Gem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ArcadeTest
{
    @Test
    public void SwapsScoreAndSpendTurnsThenEndKeepsTheRecord()
    {
        Device device = Play.StartFromMenu(Play.ARCADE);
        assertTrue(Device.CurrentScene() instanceof SceneGameArcade);
        // The arcade game starts with 40 turns.
        assertEquals(40, Play.Turns());

        // A swap that matches scores and spends a turn.
        Play.SwapMatching(device);
        int score = Play.Game()._Score;
        assertTrue(score > 0);
        assertEquals(39, Play.Turns());

        // So does a drag from one gem onto its neighbour, and a pause shows a hint.
        Gem[] pair = Play.Game().GetPairOfGemsForMatch();
        Play.Drag(device, pair[0].GetGridX(), pair[0].GetGridY(), pair[1].GetGridX(), pair[1].GetGridY());
        assertTrue(Play.Game()._Score > score);
        assertEquals(38, Play.Turns());
        device.Run(4);
        assertTrue(Device.Get(Play.Game(), "_GemHint") != null);
        score = Play.Game()._Score;

        // A swap that matches nothing is undone and spends none.
        int x = 0, y = 0;
        // Steps through the cells row by row, x only from 0 to 6 so that x + 1 stays on the board,
        // until a rightward swap matches nothing; after (6, 0) comes (0, 1).
        while (Play.Game().CheckCombinationsIfMove(x, y, 1, 0))
        {
            x = (x + 1) % 7;
            y += x == 0 ? 1 : 0;
        }
        Gem left = Play.GemAt(x, y), right = Play.GemAt(x + 1, y);
        Play.Swap(device, x, y, x + 1, y);
        assertSame(left, Play.GemAt(x, y));
        assertSame(right, Play.GemAt(x + 1, y));
        assertEquals(38, Play.Turns());
        assertEquals(score, Play.Game()._Score);

        // The gem-collecting bonus item, used next, spends no turn either.
        Device.Set(SceneGame.class, Play.Game(), "_IsBonusActivated", true);
        Device.Set(SceneGame.class, Play.Game(), "_ActiveBonusType", 1);
        Play.TapCell(device, x, y);
        assertTrue(left.IsDisappearing());
        device.Run(3);
        assertEquals(38, Play.Turns());
        score = Play.Game()._Score;

        // End shows the result and keeps the record.
        device.TapCoef(0.125f, 0.8f);
        assertTrue(Device.Texts().contains("Game Ended\nYour Result: " + score));
        assertEquals(score, PlayerData.Get().GetArcadeRecord());
        assertTrue(Device.Hits().contains("event: game / Arcade Ended"));

        device.CloseWindow();
        assertEquals(SceneType.SCENE_MENU, Device.SceneType());
    }

    @Test
    public void TheLastTurnEndsTheGameAndALowerScoreKeepsTheRecord()
    {
        Device device = Play.StartFromMenu(Play.ARCADE);
        PlayerData.Get().SetArcadeRecord(1000000);
        // Condition type 2 holds the turns; with one left, the next matching swap ends the game.
        Play.Game()._ConditionData.GetConditionOfType(2).SetValue(1);

        Play.SwapMatching(device);

        assertEquals(1, Device.Windows().size());
        // The game's score, far below a million, leaves the record as it was.
        assertEquals(1000000, PlayerData.Get().GetArcadeRecord());
    }
}
