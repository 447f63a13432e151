package com.dalvatix.forgotten_treasure.objects.gui.windows;

import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;
import com.dalvatix.forgotten_treasure.scenes.SceneType;

/**
 * Closing goes straight to level select without a fade, the same target as the failed window.
 */
public class WindowLevelCompleted extends WindowText
{
    public WindowLevelCompleted()
    {
        super
        (
            Vocab.TextLevelCompleted[Vocab.Lang]
        );
    }

    @Override
    protected void UpdateWindow()
    {
        if(_ButtonClose.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
        }
    }
}
