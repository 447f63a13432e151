/*
 * Checks the main menu's buttons: each of three, tapped from a freshly set menu, opens its scene;
 * Authors opens one window that closes back to the menu; and the sound button switches music and
 * sound off and on together.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.Device;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.resources.Vocab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MenuTest
{
    private void OpenFromMenu(Device device, float buttonY, int sceneType)
    {
        // Setting the menu scene directly lets each check start from the menu whatever scene the
        // previous tap left, and Run(1) lets the app go through frames before the tap.
        SceneManager.Get().SetScene(SceneType.SCENE_MENU);
        device.Run(1);
        device.TapCoef(0.5f, buttonY);
        assertEquals(sceneType, Device.SceneType());
    }

    @Test
    public void MenuButtonsOpenLevelsArcadeAndRelax()
    {
        Device device = new Device();
        device.Run(1);

        OpenFromMenu(device, 0.45f, SceneType.SCENE_LEVEL_SELECT);
        // The analytics screen view is checked in the "screen: NAME" form the Tracker logs.
        assertTrue(Device.Hits().contains("screen: level_select"));
        OpenFromMenu(device, 0.6f, SceneType.SCENE_GAME_ARCADE);
        OpenFromMenu(device, 0.75f, SceneType.SCENE_GAME_RELAX);
    }

    @Test
    public void AuthorsOpensAWindowThatCloseFadesOut()
    {
        Device device = new Device();
        device.Run(1);

        device.TapCoef(0.5f, 0.9f);
        assertEquals(1, Device.Windows().size());
        assertTrue(Device.Texts().contains(Vocab.TextAuthorsContent[Vocab.ENGLISH]));

        device.CloseWindow();
        assertTrue(Device.Windows().isEmpty());
        assertEquals(SceneType.SCENE_MENU, Device.SceneType());
    }

    @Test
    public void SoundButtonSwitchesMusicAndSoundTogether()
    {
        Device device = new Device();
        device.Run(1);

        // Sound starts on, so the first tap turns both off and the second turns them back on.
        device.TapCoef(0.2f, 0.15f);
        assertFalse(GameSound.IsMusicOn());
        assertFalse(GameSound.IsSoundOn());

        device.TapCoef(0.2f, 0.15f);
        assertTrue(GameSound.IsMusicOn());
        assertTrue(GameSound.IsSoundOn());
    }
}
