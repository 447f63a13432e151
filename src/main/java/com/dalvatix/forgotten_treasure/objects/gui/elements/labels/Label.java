/*
 * Draws one line of text with a libGDX BitmapFont and sets the object's width and height from a
 * GlyphLayout whenever the text or font changes. The text colour is multiplied by the object's
 * alpha at draw time. The screen Y is flipped because the font draws in libGDX's bottom-up
 * coordinates.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.labels;

import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.resources.Colors;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Label extends DisplayObject
{
    private BitmapFont _Font;

    private String _Text = "";

    /**
     * Protected so that LabelWrapped can read it when measuring and drawing.
     */
    protected Color _Color = new Color(1, 1, 1, 1);

    public Label(BitmapFont font)
    {
        super();

        SetFont(font);
        SetText("");
        SetColor(Colors.COLOR_TEXT);
    }

    public Label(BitmapFont font, String text)
    {
        super();

        SetFont(font);
        SetText(text);
        SetColor(Colors.COLOR_TEXT);
    }

    public Label(String text, BitmapFont font)
    {
        super();

        SetFont(font);
        SetText(text);
        SetColor(Colors.COLOR_TEXT);
    }

    public void SetFont(BitmapFont font)
    {
        _Font = font;
        // Re-measures the current text with the new font. _Text starts as "", so the first call in
        // a constructor measures an empty string.
        SetText(_Text);
    }

    public void SetText(String text)
    {
        _Text = text;
        // Width and height are measured from a single-line layout of the current font and text.
        GlyphLayout layout = new GlyphLayout(_Font, _Text);
        SetW(layout.width);
        SetH(layout.height);
    }

    public BitmapFont GetFont()
    {
        return _Font;
    }

    @Override
    public void SetColor(int color)
    {
        // libGDX reads the int as RGBA8888, so 0xFF0000FF becomes opaque red.
        _Color = new Color(color);
    }

    @Override
    protected void DrawObject(SpriteBatch sb)
    {
        // The final alpha is the colour's alpha times the object's alpha, e.g. 1.0 * 0.5 draws at
        // half opacity.
        _Font.setColor(_Color.r, _Color.g, _Color.b, _Color.a * GetAlpha());
        // Subtracting GetY from the screen height converts it to libGDX's bottom-up y.
        _Font.draw(sb, _Text, GetX(), Gdx.graphics.getHeight() - GetY());
        // The fonts come from shared Fonts fields, so the tint is reset to white for the next
        // drawer.
        _Font.setColor(1, 1, 1, 1);
    }

    public String GetText()
    {
        return _Text;
    }
}
