/*
 * Base class for modal windows: a full-width panel, 40% of the screen height, over a fade texture
 * at 0.65 alpha. It fades in, runs subclass logic, then fades out and deletes itself. Update
 * drives a three-state machine, and subclasses only get UpdateWindow, which is called in the
 * middle state. Subclasses leave that state by calling Disappear. Helpers add wrapped,
 * horizontally centred text and a close button, which is kept in _ButtonClose for subclasses to
 * poll.
 */
package com.dalvatix.forgotten_treasure.objects.gui.windows;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.Button;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.LabelWrapped;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public abstract class Window extends DisplayObject
{
    private static final float ALPHA_SPEED = 0.05f;

    private static final int STATE_APPEARING = 0;

    private static final int STATE_UPDATE = 1;

    private static final int STATE_DISAPPEARING = 2;

    protected Button _ButtonClose;

    /**
     * Starts in the appearing state, so UpdateWindow is not called until the fade-in completes.
     */
    private int _State = STATE_APPEARING;

    public Window()
    {
        super();
        SetSize(Globals.Width, Globals.Height * 0.4f);
        SetCenterCoef(0.5f, 0.45f);

        InitBorder();

        // Starting invisible makes the fade-in run from 0. At a DeltaTime of 1 it takes 20 updates
        // to reach 1.
        SetAlpha(0);
    }

    private void InitBorder()
    {
        // The backdrop child is sized to the window and drawn at 0.65 alpha.
        CreateObject(TexturesInterface.TexFade).SetSizeOfParent().SetAlpha(0.65f);
    }

    /**
     * It must be called in the subclass constructor when UpdateWindow reads _ButtonClose.
     * Otherwise that field is still null when the window first reaches the update state.
     */
    protected void AddButtonClose(float width, float coefX, float coefY)
    {
        _ButtonClose = new Button(TexturesInterface.TexButton);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(width);
        _ButtonClose.SetCenterCoef(coefX, coefY);
        _ButtonClose.SetLabel(Fonts.FontMedium, Vocab.TextClose[Vocab.Lang]);
    }

    @Override
    public void Update()
    {
        super.Update();

        switch(_State)
        {
            case STATE_APPEARING:
                UpdateAppearing();
                break;
            case STATE_UPDATE:
                UpdateWindow();
                break;
            case STATE_DISAPPEARING:
                UpdateDisappearing();
                break;
        }
    }

    private void UpdateAppearing()
    {
        if(GetOwnAlpha() < 1.0f)
        {
            SetAlpha(GetOwnAlpha() + ALPHA_SPEED * Globals.DeltaTime);
            if(GetOwnAlpha() == 1.0f)
            {
                _State = STATE_UPDATE;
            }
        }
        else
        {
            // Catches an own alpha that is already at or above 1, so the window moves on within
            // one update.
            _State = STATE_UPDATE;
        }
    }

    private void UpdateDisappearing()
    {
        if(GetOwnAlpha() > 0)
        {
            SetAlpha(GetOwnAlpha() - ALPHA_SPEED * Globals.DeltaTime);
            if(GetOwnAlpha() == 0)
            {
                // Deletion happens only when the own alpha reads exactly 0.
                SetToDelete();
            }
        }
    }

    protected abstract void UpdateWindow();

    /**
     * No transition leads back to the update state, so UpdateWindow stops running from here on.
     */
    protected void Disappear()
    {
        _State = STATE_DISAPPEARING;
    }

    protected void AddText(String text, float y)
    {
        // The label width is 85% of the window width, read from the size set in the constructor.
        LabelWrapped label = new LabelWrapped(Fonts.FontMedium, text,  GetW() * 0.85f);
        AddChild(label);
        label.SetCenterCoef(0.5f, y);
    }

    protected void AddText(String text, float y, BitmapFont font)
    {
        LabelWrapped label = new LabelWrapped(font, text, GetW() * 0.85f);
        AddChild(label);
        label.SetCenterCoef(0.5f, y);
    }
}
