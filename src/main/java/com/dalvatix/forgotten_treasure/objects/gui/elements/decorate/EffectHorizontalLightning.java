/*
 * Shows a full-grid-width, one-row-tall lightning overlay over a chosen row of the board. It
 * stacks five horizontal Light children on top of each other. A countdown driven by DeltaTime
 * marks the whole effect, children included, for deletion once it runs out.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.decorate;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;

public class EffectHorizontalLightning extends DisplayObject
{
    private static final int NUM_OF_LIGHT = 5;

    private static final int TIMER_DEFAULT = 25;

    private float _Timer = TIMER_DEFAULT;

    public EffectHorizontalLightning(int rowNum)
    {
        super();
        // Width spans every column and height is one gem, e.g. GemSize 80 and GridWidth 8 give 640
        // by 80.
        SetSize(LevelSettings.Get().GemSize * LevelSettings.Get().GridWidth, LevelSettings.Get().GemSize);
        // Row 0 sits at OffsetY, and row 2 sits two gem heights lower at OffsetY + 2 * GemSize.
        SetPosition
                (
                        LevelSettings.Get().OffsetX,
                        LevelSettings.Get().OffsetY + rowNum * LevelSettings.Get().GemSize
                );

        // Five copies are drawn over each other, and each one gets its own ShaderEffectLightning
        // instance.
        for(int index = 0; index < NUM_OF_LIGHT; index++)
        {
            Light lightning = new Light(true);
            AddChild(lightning);
            // The placement is set after AddChild, the same order every child placement in these
            // files follows.
            lightning.SetCenterCoefY(0.78f);
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        _Timer -= Globals.DeltaTime;

        // With DeltaTime at 1 per update, the effect lasts 25 updates.
        if(_Timer <= 0)
        {
            SetToDelete();
        }
    }
}
