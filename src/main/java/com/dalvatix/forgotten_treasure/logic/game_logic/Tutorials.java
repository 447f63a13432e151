package com.dalvatix.forgotten_treasure.logic.game_logic;

import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure.objects.gui.windows.WindowText;
import com.dalvatix.forgotten_treasure.resources.Vocab;

/**
 * Tutorial 0 is the swap (first level), 1 the ice (second level) and 2 the arcade (game-mode
 * menus). Each is shown once and then recorded in PlayerData.
 */
public class Tutorials
{
    private static final String[][] TEXTS = {Vocab.TextTutorialSwap, Vocab.TextTutorialBarrierIce, Vocab.TextTutorialArcade};

    public static void CheckTutorial(int id)
    {
        if (PlayerData.Get().GetTutorial(id))
            return;

        WindowGui.Get().AddWindow(new WindowText(TEXTS[id][Vocab.Lang]));
        PlayerData.Get().SetTutorial(id);
    }
}
