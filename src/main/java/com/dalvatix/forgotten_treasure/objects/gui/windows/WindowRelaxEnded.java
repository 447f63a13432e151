/*
 * End-of-game window for the relax mode. It builds the same game-ended text and score line as the
 * arcade window. Pressing close also switches straight to the menu scene.
 */
package com.dalvatix.forgotten_treasure.objects.gui.windows;

import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;
import com.dalvatix.forgotten_treasure.scenes.SceneType;

public class WindowRelaxEnded extends WindowText
{
    public WindowRelaxEnded(int score)
    {
        super
                (
                        Vocab.TextGameEnded[Vocab.Lang] +
                                "\n" +
                                Vocab.TextYourScore[Vocab.Lang] + " " + score
                );
    }

    @Override
    protected void UpdateWindow()
    {
        // This override replaces WindowText's fade-out, so the window is never deleted through
        // Disappear.
        if(_ButtonClose.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_MENU);
        }
    }
}
