/*
 * End-of-game window for the arcade mode. It shows the localized game-ended text with the score on
 * a second line. Pressing close switches straight to the menu scene rather than fading out.
 */
package com.dalvatix.forgotten_treasure.objects.gui.windows;

import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;
import com.dalvatix.forgotten_treasure.scenes.SceneType;

public class WindowArcadeEnded extends WindowText
{
    public WindowArcadeEnded(int score)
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
        // Polled only in the update state, so presses during the fade-in are ignored.
        if(_ButtonClose.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_MENU);
        }
    }
}
