/*
 * Checks what a fresh start shows and keeps: the main menu scene with its language, texts, first
 * analytics hit and music; Russian texts under a Russian locale; and player progress that outlives
 * a restart. Each test builds a Device, which clears the game's singletons before starting
 * MainActivity, and runs a second of the game loop before it reads any state.
 */
package com.dalvatix.forgotten_treasure;

import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerItem;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.scenes.SceneMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest
{
    @Test
    public void StartOpensTheMainMenuInEnglish()
    {
        new Device().Run(1);

        assertTrue(Device.CurrentScene() instanceof SceneMenu);
        assertEquals(Vocab.ENGLISH, Vocab.Lang);
        assertTrue(Device.Texts().contains("ARCADE"));
        assertEquals("screen: menu", Device.Hits().get(0));
        // CurrentPlayingMusic is a static field, so it is read with the class and a null object.
        assertSame(GameSound.MusicMenuTheme, Device.Get(GameSound.class, null, "CurrentPlayingMusic"));
    }

    @Test
    @Config(qualifiers = "ru-w1280dp-h720dp-land-mdpi")
    public void StartUnderARussianLocaleShowsRussianTexts()
    {
        new Device().Run(1);

        assertEquals(Vocab.RUSSIAN, Vocab.Lang);
        assertTrue(Device.Texts().contains("АРКАДА"));
    }

    @Test
    public void SavedProgressIsReadBackAtTheNextStart()
    {
        // PlayerData is used only after this first Device has started the game.
        new Device().Run(1);
        PlayerData.Get().SetLevelRating(0, 3);
        PlayerData.Get().SetLevelRating(1, 2);
        PlayerData.Get().ChangeCoins(70);
        PlayerData.Get().SetItemNum(PlayerItem.ITEM_BONUS_CROSS, 4);
        PlayerData.Get().SetTutorial(1);
        PlayerData.Get().SetArcadeRecord(12345);
        PlayerData.Get().SetRelaxRecord(6);

        // A second Device clears the singletons as a new process would, while saved preferences
        // stay, so every value below must come back from storage.
        new Device().Run(1);

        assertEquals(3, PlayerData.Get().GetLevelRating(0));
        assertEquals(2, PlayerData.Get().GetLevelRating(1));
        // Levels 0 and 1 both have a rating, so the last completed level is 1.
        assertEquals(1, PlayerData.Get().GetLastCompletedLevelId());
        assertEquals(70, PlayerData.Get().GetCoins());
        assertEquals(4, PlayerData.Get().GetItemNum(PlayerItem.ITEM_BONUS_CROSS));
        assertTrue(PlayerData.Get().GetTutorial(1));
        // Only tutorial 1 was set, so tutorial 0 still reads as unseen.
        assertEquals(false, PlayerData.Get().GetTutorial(0));
        assertEquals(12345, PlayerData.Get().GetArcadeRecord());
        assertEquals(6, PlayerData.Get().GetRelaxRecord());
    }
}
