/*
 * Label that drifts up by a fraction of the screen height per update. It holds full for a count of
 * 60 updates, then fades 0.01 per update. Deletion follows the alpha rather than an explicit flag.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.labels;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Tooltip extends Label
{
    private int _Timer = 0;

    private float _MoveY = 0;

    public Tooltip(BitmapFont font, String text, float x, float y, float moveCoef)
    {
        super(text, font);

        SetPosition(x, y);
        // The count is in updates and ignores DeltaTime.
        _Timer = 60;

        // For example, moveCoef 0.001 with Height 2000 gives 2 per update.
        _MoveY = moveCoef * Globals.Height;
    }

    @Override
    public void Update()
    {
        super.Update();

        Move(0, -_MoveY);

        _Timer--;

        if(_Timer > 0)
        {
            return;
        }

        SetAlpha(GetAlpha() - 0.01f);
    }

    @Override
    public boolean IsToDelete()
    {
        // True once the alpha is at or below 0, i.e. about 100 fading updates after starting from
        // full.
        return GetAlpha() <= 0;
    }

    public void IncreaseTimer()
    {
        // Triples the remaining hold, e.g. 20 becomes 60. Once the count is at or below 0, it
        // stays there.
        _Timer *= 3;
    }
}
