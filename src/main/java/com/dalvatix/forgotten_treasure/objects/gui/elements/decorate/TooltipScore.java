/*
 * Floating score number that rises from a given centre point. It fades in, holds for a DeltaTime
 * countdown and fades out. A three-state machine advances one step per update, and the upward
 * movement continues through all three states.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.decorate;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Label;
import com.dalvatix.forgotten_treasure.resources.Fonts;

public class TooltipScore extends Label
{
    private static final int TIMER = 40;

    private static final float MOVE_SPEED_COEF = 0.001f;

    private static final float ALPHA_SPEED = 0.05f;

    private static final int STATE_APPEAR = 0;

    private static final int STATE_UPDATE = 1;

    private static final int STATE_DISAPPEAR = 2;

    private float _Timer = TIMER;

    private int _State = STATE_APPEAR;

    private float _MoveSpeed;

    public TooltipScore(int score, float x, float y)
    {
        super(Fonts.FontLarge, "" + score);

        SetCenterPosition(x, y);
        // Label draws at screen height minus Y, so a negative step moves the text up the screen.
        // With Width 1000 the step is 1 per update.
        _MoveSpeed = -MOVE_SPEED_COEF * Globals.Width;
    }

    @Override
    public void Update()
    {
        super.Update();

        Move(0, _MoveSpeed);

        switch(_State)
        {
            case STATE_APPEAR:
                // The fade is 0.05 per update and is not scaled by DeltaTime, so a full fade takes
                // 20 updates.
                SetAlpha(GetOwnAlpha() + ALPHA_SPEED);
                // This reads GetAlpha, while the fade itself adjusts the object's own alpha.
                if(GetAlpha() == 1.0f)
                {
                    _State = STATE_UPDATE;
                }
                break;

            case STATE_UPDATE:
                // The hold lasts 40 units of DeltaTime, i.e. 40 updates at a DeltaTime of 1.
                _Timer -= Globals.DeltaTime;
                if(_Timer <= 0)
                {
                    _State = STATE_DISAPPEAR;
                }
                break;

            case STATE_DISAPPEAR:
                SetAlpha(GetOwnAlpha() - ALPHA_SPEED);
                // Deletion happens only once the alpha reads exactly 0.
                if(GetAlpha() == 0)
                {
                    SetToDelete();
                }
                break;
        }
    }
}
