package com.dalvatix.forgotten_treasure.objects.gui.windows;

import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;

/**
 * Final-score window for arcade mode. Closing it switches scenes instead of fading the window out.
 */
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
        if(_ButtonClose.IsPressed())
        {
            // Scene index 3, the same target as the relax-mode end window.
            SceneManager.Get().SetScene(3);
        }
    }
}
