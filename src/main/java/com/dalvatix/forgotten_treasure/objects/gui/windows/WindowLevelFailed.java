/*
 * Shows the localized level-failed text in the shared window. Pressing close changes the scene
 * instead of letting the window fade away.
 */
package com.dalvatix.forgotten_treasure.objects.gui.windows;

import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;
import com.dalvatix.forgotten_treasure.scenes.SceneType;

/**
 * Closing goes to level select, like the completed window, with no fade.
 */
public class WindowLevelFailed extends WindowText
{
    public WindowLevelFailed()
    {
        super
        (
            Vocab.TextLevelFailed[Vocab.Lang]
        );
    }

    @Override
    protected void UpdateWindow()
    {
        // Checked only after the fade-in finishes, since Window calls UpdateWindow solely in its
        // update state.
        if(_ButtonClose.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
        }
    }
}
