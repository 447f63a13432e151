/*
 * Taps through the level select screen: paging nine levels at a time, refusing a locked level,
 * starting an unlocked one, and, with star ratings seeded in PlayerData first, opening on the page
 * of the last rated level.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.Device;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LevelSelectTest
{
    @Test
    public void LockedLevelsDoNotStartAndPagesTurn()
    {
        Device device = new Device();
        device.Run(1);
        // Level select is the main menu button at 45% of the height, as MenuTest also checks.
        device.TapCoef(0.5f, 0.45f);
        assertEquals(SceneType.SCENE_LEVEL_SELECT, Device.SceneType());
        assertTrue(Device.Texts().contains("9"));

        // Next and Prev turn the pages of nine.
        device.TapCoef(0.8f, 0.8f);
        // The next page starts at 10, so 9 no longer shows.
        assertTrue(Device.Texts().contains("10"));
        assertFalse(Device.Texts().contains("9"));
        device.TapCoef(0.2f, 0.8f);
        assertTrue(Device.Texts().contains("9"));

        // The second level is locked until the first has stars.
        device.TapCoef(0.5f, 0.2f);
        assertEquals(SceneType.SCENE_LEVEL_SELECT, Device.SceneType());

        device.TapCoef(0.2f, 0.2f);
        assertEquals(SceneType.SCENE_GAME, Device.SceneType());
        // CurrentLevel is zero-based, so the first level is 0.
        assertEquals(0, LevelSettings.Get().CurrentLevel);
        assertTrue(Device.Hits().contains("screen: game"));
    }

    @Test
    public void TheSelectOpensOnThePageOfTheLastLevelWon()
    {
        Device device = new Device();
        device.Run(1);
        // Ratings cycle 1, 2, 3 over indices 0 to 11, so all twelve levels have stars and index 11
        // is the last one won.
        for (int level = 0; level < 12; level++)
            PlayerData.Get().SetLevelRating(level, 1 + level % 3);
        device.TapCoef(0.5f, 0.45f);

        assertTrue(Device.Texts().contains("10"));
        // Levels 10, 11 and 12 on this page have one, two and three stars.
        int stars = 0;
        for (DisplayObject object : Device.Objects())
            stars += object.GetTexture() == TexturesInterface.TexStar ? 1 : 0;
        // Counts every drawn object with the star texture on the page: 1 + 2 + 3 = 6.
        assertEquals(6, stars);

        // The third cell of the top row on the second page is level 12, index 11.
        device.TapCoef(0.8f, 0.2f);
        assertEquals(SceneType.SCENE_GAME, Device.SceneType());
        assertEquals(11, LevelSettings.Get().CurrentLevel);
    }
}
