/*
 * Opens the Arcade and Relax mode menus by setting the scene directly, then checks the tutorial
 * window, the Start button's game scene and game type, and the back button to the main menu.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.Device;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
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
public class ModeMenuTest
{
    private void Open(Device device, int sceneType)
    {
        SceneManager.Get().SetScene(sceneType);
        device.Run(1);
        assertEquals(sceneType, Device.SceneType());
    }

    @Test
    public void StartOpensTheModesGameMenuTheMainMenuAndTheTutorialShowsOnce()
    {
        Device device = new Device();
        device.Run(1);

        Open(device, SceneType.SCENE_MENU_ARCADE);
        assertTrue(Device.Texts().contains(Vocab.TextTutorialArcade[Vocab.ENGLISH]));
        // Once the arcade tutorial has been shown, PlayerData reports tutorial 2 as true.
        assertTrue(PlayerData.Get().GetTutorial(2));
        device.CloseWindow();
        // Start sits at 78% of the height in both mode menus.
        device.TapCoef(0.5f, 0.78f);
        assertEquals(SceneType.SCENE_GAME_ARCADE, Device.SceneType());
        // Arcade sets game type 1 and Relax sets 2.
        assertEquals(1, LevelSettings.Get().GetGameType());
        assertTrue(Device.Windows().isEmpty());

        Open(device, SceneType.SCENE_MENU_RELAX);
        assertTrue(Device.Windows().isEmpty());
        device.TapCoef(0.5f, 0.78f);
        assertEquals(SceneType.SCENE_GAME_RELAX, Device.SceneType());
        assertEquals(2, LevelSettings.Get().GetGameType());

        // The menu is reopened so that the tap at 90% height hits the back button, which returns
        // to the main menu.
        Open(device, SceneType.SCENE_MENU_RELAX);
        device.TapCoef(0.5f, 0.9f);
        assertEquals(SceneType.SCENE_MENU, Device.SceneType());
    }
}
