/*
 * A star sprite that drifts at a random fixed velocity and spins while it drifts. Once its
 * countdown ends it fades out by DeltaTime and marks itself for deletion.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.decorate;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class StarEffect extends DisplayObject
{
    private static final float SPEED_COEF = 0.0075f;

    private int _Timer = 0;

    private float _MoveX;

    private float _MoveY;

    public StarEffect(int timer)
    {
        super();
        _Timer = timer;
        SetTexture(TexturesInterface.TexStar);

        // The factor -0.5 + random lies in [-0.5, 0.5), so with Width 1000 the horizontal step
        // lies within about ±3.75 per update.
        _MoveX = (float)((-0.5 + Math.random()) * SPEED_COEF * Globals.Width);
        // With Width 1000 and Height 2000, the scale is 0.0075 * 0.5 * 1000 = 3.75, giving a
        // vertical step within about ±1.875.
        _MoveY = (float)((-0.5 + Math.random()) * (SPEED_COEF * Globals.Width / Globals.Height) * Globals.Width);
    }

    @Override
    public void Update()
    {
        super.Update();

        // Movement and spin are applied per update and are not scaled by DeltaTime.
        Move(_MoveX, _MoveY);
        // The spin per update equals the horizontal step, so the spin direction follows the drift
        // direction.
        Rotate(_MoveX);

        // The compound subtraction casts back to int, e.g. 60 - 1.5 stores 58.
        _Timer -= Globals.DeltaTime;

        if(_Timer <= 0)
        {
            // At a DeltaTime of 1, fading from full alpha takes 40 updates.
            SetAlpha(GetOwnAlpha() - 0.025f * Globals.DeltaTime);
            if(GetOwnAlpha() == 0)
            {
                SetToDelete();
            }
        }
    }
}
