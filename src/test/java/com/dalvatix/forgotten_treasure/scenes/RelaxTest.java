/*
 * Plays Relax mode from the main menu until the level rises, then ends the game and checks the
 * result text, the saved record and the analytics event.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.Device;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RelaxTest
{
    @Test
    public void ScorePastTheThresholdRaisesTheLevelAndEndKeepsIt()
    {
        Device device = Play.StartFromMenu(Play.RELAX);
        assertTrue(Device.CurrentScene() instanceof SceneGameRelax);

        // Makes the hint's swap until _Level leaves 1, at most 40 times, so a level that never
        // rises fails the assertion below rather than looping.
        for (int swaps = 0; swaps < 40 && (int)Device.Get(Play.Game(), "_Level") == 1; swaps++)
            Play.SwapMatching(device);

        assertEquals(2, (int)Device.Get(Play.Game(), "_Level"));
        assertTrue(Device.Texts().contains("Уровень 2"));
        assertEquals(1, Play.Turns());

        // This tap ends the game, and the level reached, 2, becomes the shown result and the relax
        // record.
        device.TapCoef(0.125f, 0.8f);
        assertTrue(Device.Texts().contains("Game Ended\nYour Result: 2"));
        assertEquals(2, PlayerData.Get().GetRelaxRecord());
        assertTrue(Device.Hits().contains("event: game / Relax Ended"));
    }
}
