/*
 * Relax-mode pre-game menu: after the base class handles the menu button, a start press calls
 * StartGame(2) when no GUI window is open.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;

//Menu before game in RELAX mode

public class SceneMenuRelax extends SceneMenuGameMode
{
    @Override
    public void Update() {
        super.Update();
        if(!WindowGui.Get().IsEmpty())return;

        if(_ButtonStartGame.IsPressed())
        {
            LevelSettings.Get().StartGame(2);
        }
    }
}
