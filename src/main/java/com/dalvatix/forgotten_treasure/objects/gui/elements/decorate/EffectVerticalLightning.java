/*
 * Vertical counterpart of the row effect: a one-gem-wide, full-grid-height lightning overlay
 * placed over a chosen column. It holds five stacked vertical Light children. It marks itself for
 * deletion once its DeltaTime countdown of 25 runs out.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.decorate;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;

public class EffectVerticalLightning extends DisplayObject
{
    private static final int NUM_OF_LIGHT = 5;

    private static final int TIMER_DEFAULT = 25;

    private float _Timer = TIMER_DEFAULT;

    public EffectVerticalLightning(int columnNum)
    {
        super();
        // Height spans every row, e.g. GemSize 80 and GridHeight 10 give an area of 80 by 800.
        SetSize(LevelSettings.Get().GemSize, LevelSettings.Get().GemSize * LevelSettings.Get().GridHeight);
        // Column 3 starts three gem widths to the right of OffsetX.
        SetPosition
        (
                LevelSettings.Get().OffsetX + columnNum * LevelSettings.Get().GemSize,
                LevelSettings.Get().OffsetY
        );

        for(int index = 0; index < NUM_OF_LIGHT; index++)
        {
            Light lightning = new Light(false);
            AddChild(lightning);
            // The placement is set after attaching, as in the horizontal effect, which uses a Y
            // coefficient instead.
            lightning.SetCenterCoefX(0.7f);
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        _Timer -= Globals.DeltaTime;

        if(_Timer <= 0)
        {
            SetToDelete();
        }
    }
}
