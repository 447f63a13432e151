/*
 * Plays the level game through the menus and the level select. The tests check the first level's
 * tutorial, turns and win with its stars, coins and unlock, a loss when the turns run out, the
 * back button, and how replaying level 0 with chosen turns left sets its stars and coins.
 * WinWithTurnsLeft reopens level 0 through LevelSettings and rigs the conditions so that a single
 * swap wins.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.Device;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.logic.levels.conditions.ConditionData;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.resources.Vocab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LevelGameTest
{
    /**
     * From the main menu to the level select, then the level button in the given column of the
     * first row.
     */
    private Device StartLevel(float column)
    {
        Device device = new Device();
        device.Run(1);
        // The tap at the middle, 45% down, opens the level select; the next picks a button in its
        // first row.
        device.TapCoef(0.5f, 0.45f);
        device.TapCoef(column, 0.2f);
        assertEquals(SceneType.SCENE_GAME, Device.SceneType());
        return device;
    }

    @Test
    public void AWonLevelGivesStarsAndCoinsAndUnlocksTheNext()
    {
        Device device = StartLevel(0.2f);
        assertTrue(Device.Texts().contains(Vocab.TextTutorialSwap[Vocab.ENGLISH]));
        device.CloseWindow();
        // The first level starts with 12 turns.
        assertEquals(12, Play.Turns());

        // Stops once a window, the level result, opens, or after the 12 turns.
        for (int swaps = 0; swaps < 12 && Device.Windows().isEmpty(); swaps++)
            Play.SwapMatching(device);

        assertTrue(Device.Texts().contains(Vocab.TextLevelCompleted[Vocab.ENGLISH]));
        assertTrue(Device.Hits().contains("event: game / Level Completed: 0"));
        int stars = PlayerData.Get().GetLevelRating(0);
        assertTrue(stars >= 1);
        // Coins are 30 plus 10 a star: two stars give 50.
        assertEquals(30 + 10 * stars, PlayerData.Get().GetCoins());

        device.CloseWindow();
        assertEquals(SceneType.SCENE_LEVEL_SELECT, Device.SceneType());
        // With level 0 won, the middle button of the first row opens level 1, which shows the ice
        // tutorial.
        device.TapCoef(0.5f, 0.2f);
        assertEquals(SceneType.SCENE_GAME, Device.SceneType());
        assertEquals(1, LevelSettings.Get().CurrentLevel);
        assertTrue(Device.Texts().contains(Vocab.TextTutorialBarrierIce[Vocab.ENGLISH]));
    }

    @Test
    public void CollectedIceCountsAndALevelOutOfTurnsFails()
    {
        Device device = new Device();
        device.Run(1);
        // A rating for level 0 makes level 1 playable without winning level 0 first.
        PlayerData.Get().SetLevelRating(0, 1);
        device.TapCoef(0.5f, 0.45f);
        device.TapCoef(0.5f, 0.2f);
        device.CloseWindow();
        ConditionData conditions = Play.Game()._ConditionData;
        // Condition type 1 counts the barriers: level 1 starts with 8.
        assertEquals(8, conditions.GetConditionOfType(1).GetValue());
        // One turn left, so the single swap below ends the level.
        conditions.GetConditionOfType(2).SetValue(1);

        // A board with one match: the swap puts a third gem of type 0 in row 4, over the ice.
        StringBuilder board = new StringBuilder();
        // Row 4 reads 3 4 0 1 2 3 4 0 with (3, 4) set to 0, giving 3 4 0 0 2; swapping down the 0
        // at (4, 3) makes 0 0 0 at x 2 to 4.
        for (int i = 0; i < 64; i++)
            board.append(i == 4 * 8 + 3 ? 0 : (i % 8 + 2 * (i / 8)) % 5);
        Play.SetBoard(board.toString());
        Play.Swap(device, 4, 3, 4, 4);

        // The matched cells are expected to take their ice, leaving at most 5 of the 8.
        assertTrue(conditions.GetConditionOfType(1).GetValue() <= 5);
        assertTrue(Device.Texts().contains(Vocab.TextLevelFailed[Vocab.ENGLISH]));
        assertTrue(Device.Hits().contains("event: game / Level Failed: 1"));
        // A failed level gets no stars.
        assertEquals(0, PlayerData.Get().GetLevelRating(1));
        device.CloseWindow();
        assertEquals(SceneType.SCENE_LEVEL_SELECT, Device.SceneType());
    }

    @Test
    public void BackReturnsToTheLevelSelect()
    {
        Device device = StartLevel(0.2f);
        device.CloseWindow();
        // The same (160, 576) tap that ends an arcade game leaves a level for the level select.
        device.TapCoef(0.125f, 0.8f);
        assertEquals(SceneType.SCENE_LEVEL_SELECT, Device.SceneType());
    }

    /**
     * Wins the first level with one swap, with the given turns of 20 left before it.
     */
    private void WinWithTurnsLeft(Device device, int turns)
    {
        // Reopens level 0 directly, without the menus, on the same device.
        LevelSettings.Get().CurrentLevel = 0;
        LevelSettings.Get().StartGame(0);
        device.Run(1);
        // A score goal of 1 lets any matching swap win.
        Play.Game()._ConditionData.GetConditionOfType(0).SetValue(1);
        // Against 20 starting turns, the turns left after the winning swap decide the stars.
        Play.Game()._ConditionData.GetConditionOfType(2).SetStartValue(20);
        Play.Game()._ConditionData.GetConditionOfType(2).SetValue(turns);
        Play.SwapMatching(device);
        assertTrue(Device.Texts().contains(Vocab.TextLevelCompleted[Vocab.ENGLISH]));
    }

    @Test
    public void StarsComeFromTurnsLeftAndOnlyBetterStarsPayMore()
    {
        Device device = StartLevel(0.2f);

        WinWithTurnsLeft(device, 2);    // 1 of 20 left
        assertEquals(1, PlayerData.Get().GetLevelRating(0));
        // One star on the first win pays 30 + 10 * 1 = 40.
        assertEquals(40, PlayerData.Get().GetCoins());

        WinWithTurnsLeft(device, 4);    // 3 of 20 left
        assertEquals(3, PlayerData.Get().GetLevelRating(0));
        // Going from one star to three pays 50, which is 30 + 10 for each new star: 30 + 10 * 2.
        assertEquals(40 + 50, PlayerData.Get().GetCoins());

        WinWithTurnsLeft(device, 3);    // 2 of 20 left: two stars, the three kept
        assertEquals(3, PlayerData.Get().GetLevelRating(0));
        // Two stars are below the three kept, so only the 30 is paid.
        assertEquals(40 + 50 + 30, PlayerData.Get().GetCoins());
    }
}
