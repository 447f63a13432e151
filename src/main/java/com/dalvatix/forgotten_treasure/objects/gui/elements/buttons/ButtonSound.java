/*
 * Defines a button that switches music and sound effects on or off together, choosing its icon
 * from the current music state.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.buttons;

import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class ButtonSound extends Button
{
    public ButtonSound()
    {
        InitTexture();
    }

    private void InitTexture()
    {
        if (GameSound.IsMusicOn())
            SetTexture(TexturesInterface.TexSoundOn);
        else
            SetTexture(TexturesInterface.TexSoundOff);
    }

    @Override
    public void Update()
    {
        super.Update();
        if (IsPressed())
        {
            // Only the music state decides the toggle, so sound effects are always set to the
            // opposite of the current music state, even if the two settings differed.
            if (GameSound.IsMusicOn())
            {
                GameSound.SetMusicState(false, true);
                GameSound.SetSoundState(false, true);
            }
            else
            {
                GameSound.SetMusicState(true, true);
                GameSound.SetSoundState(true, true);
            }
            // The texture is chosen again after the toggle so the icon matches the new music
            // state.
            InitTexture();
        }
    }
}
