/*
 * Defines a touchable display object that, when tapped, plays a click sound and drops to partial
 * transparency, then eases back to opaque on later updates. It can carry one child image and one
 * child label; repeated setup calls replace the image and reuse the label. Subclasses call
 * super.Update and then poll IsPressed to react to a tap, and disabling stops both the tap effect
 * and IsPressed.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.buttons;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Label;
import com.dalvatix.forgotten_treasure.objects.shader_effects.ShaderEffect;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends DisplayObject
{
    /**
     * Alpha set on a tap or on disabling through the two-argument SetDisabled; UpdateAlpha then
     * adds ALPHA_SPEED times DeltaTime each update, so at DeltaTime 1 alpha climbs from 0.4 back
     * to 1 in about 12 updates.
     */
    private static final float ALPHA_AFTER_PRESS = 0.4f;
    private static final float ALPHA_SPEED = 0.05f;
    private DisplayObject _Image;
    private Label _Label = null;
    private boolean _IsDisabled = false;

    public Button()
    {
    }

    public Button(TextureRegion tex)
    {
        SetTexture(tex);
    }

    @Override
    public void Update()
    {
        super.Update();
        // A disabled button skips alpha recovery, so a button dimmed on disabling stays at 0.4
        // until it is enabled again.
        if (_IsDisabled)
            return;

        UpdateTouchEffect();
        UpdateAlpha();
    }

    public void SetDisabled(boolean disable)
    {
        _IsDisabled = disable;
    }

    /**
     * Disabling through this overload also drops alpha to ALPHA_AFTER_PRESS; enabling leaves alpha
     * unchanged, and UpdateAlpha then restores it.
     */
    public void SetDisabled(boolean disable, boolean instant)
    {
        SetDisabled(disable);
        if (disable)
            SetAlpha(ALPHA_AFTER_PRESS);
    }

    private void UpdateTouchEffect()
    {
        if (IsPressed())
        {
            GameSound.PlaySound(GameSound.SoundButton, 0.5f);
            SetAlpha(ALPHA_AFTER_PRESS);
        }
    }
    private void UpdateAlpha()
    {
        if (GetOwnAlpha() < 1)
        {
            SetAlpha(GetOwnAlpha() + ALPHA_SPEED * Globals.DeltaTime);
            // Clamps the overshoot of the last step so alpha settles at exactly 1.
            if (GetOwnAlpha() > 1)
                SetAlpha(1);
        }
    }

    public void SetImage(TextureRegion tex, float targetWidth)
    {
        SetImage(tex, targetWidth, 0.5f, 0.5f,null);
    }
    public void SetImage(TextureRegion tex, float targetWidth, ShaderEffect shaderEffect)
    {
        SetImage(tex, targetWidth, 0.5f, 0.5f, shaderEffect);
    }
    public void SetImage(TextureRegion tex, float targetWidth, float centerX, float centerY, ShaderEffect shaderEffect)
    {
        // Any previous image is detached from the children first, so repeated calls leave one
        // image instead of stacking them.
        if (_Image != null)
        {
            RemoveChild(_Image);
            _Image= null;
        }
        _Image = new DisplayObject();
        AddChild(_Image);

        _Image.SetTexture(tex);
        _Image.ScaleToSquare(targetWidth);
        _Image.SetCenterCoef(centerX, centerY);

        if (shaderEffect != null)
        {
            _Image.SetShaderEffect(shaderEffect);
        }
    }

    public void SetLabel(BitmapFont font, String text, float centerX, float centerY)
    {
        // The label is created and attached only once; later calls change the font, text and
        // position of that same label.
        if (_Label == null)
        {
            _Label = new Label(font, text);
            AddChild(_Label);
            _Label.SetCenterCoef(centerX, centerY);
        }
        else
        {
            _Label.SetFont(font);
            _Label.SetText(text);
            _Label.SetCenterCoef(centerX, centerY);
        }
    }

    public void SetLabel(BitmapFont font, String text)
    {
        // Uses a vertical centre coefficient of 0.45 instead of 0.5, so the text sits off the
        // button's exact middle.
        SetLabel(font, text, 0.5f, 0.45f);
    }

    public void SetLabel(BitmapFont font, String text, float centerY)
    {
        SetLabel(font, text, 0.5f, centerY);
    }

    public boolean IsPressed()
    {
        // A disabled button never reports a tap, even while it is being touched.
        return !_IsDisabled && IsJustTouched();
    }

    /**
     * Same as SetLabel with the text and font arguments in the opposite order.
     */
    public void SetText(String text, BitmapFont font, float centerX, float centerY)
    {
        SetLabel(font, text, centerX, centerY);
    }
}
