/*
 * A star that stays invisible for a delay, then plays one of three star sounds, fades in and pops:
 * its scale overshoots and settles back to exactly 1, after which only the fade continues.
 */
package com.dalvatix.forgotten_treasure.objects.gui.windows.elements;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.badlogic.gdx.audio.Sound;

public class StarAppear extends DisplayObject
{
    private static final float SCALE_SPEED = 0.1f;
    private static final float SCALE_SPEED_DECREMENT = 0.01f;
    private static final float ALPHA_SPEED = 0.04f;

    private float _ScaleSpeed = SCALE_SPEED;
    private boolean _IsEnded = false;
    private float _Timer = 0;

    private int _StarId;

    public StarAppear(int timer, int starId)
    {
        super();

        SetAlpha(0);
        _Timer = timer;
        _StarId = starId;
    }

    @Override
    public void Update()
    {
        super.Update();

        //Alpha
        if (GetAlpha() < 1f && _Timer <=0)
            SetAlpha(GetAlpha() + ALPHA_SPEED);

        //Scale
        if (_IsEnded) return;
        if (_Timer >= 0)
        {
            // The timer drops by frame time each update. In the update where it first goes below
            // zero, the sound for _StarId plays; ids 0 to 2 have sounds and other ids are silent.
            // Fading starts on the following update.
            _Timer -= Globals.DeltaTime;

            if (_Timer < 0)
                PlaySound(_StarId);
            return;
        }

        // The speed falls by 0.01 before each step. From scale 1 the star grows by 0.09, 0.08 and
        // so on down to 0.01, reaching about 1.45, then shrinks until it is below 1 and is snapped
        // to 1.
        _ScaleSpeed -= SCALE_SPEED_DECREMENT;
        SetScale(GetScale() + _ScaleSpeed);

        if (_ScaleSpeed < 0 && GetScale() < 1f)
        {
            _ScaleSpeed = 0;
            SetScale(1f);

            _IsEnded = true;
        }
    }

    private void PlaySound(int starId)
    {
        Sound sound = null;
        switch (starId)
        {
            case 0: sound = GameSound.SoundStar1; break;
            case 1: sound = GameSound.SoundStar2; break;
            case 2: sound = GameSound.SoundStar3; break;
        }

        if (sound != null)
            GameSound.PlaySound(sound);
    }
}
