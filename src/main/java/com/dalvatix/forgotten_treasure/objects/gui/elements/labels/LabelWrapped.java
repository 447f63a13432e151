/*
 * Label variant that wraps its text to a fixed width and centres each line. Its width is pinned to
 * the wrap width, and its height comes from a wrapped GlyphLayout.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.labels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class LabelWrapped extends Label
{
    private float _WrapWidth = 0;

    public LabelWrapped(BitmapFont font, String text, float  wrap)
    {
        // The Label constructor already runs this class's SetText while _WrapWidth is still 0. The
        // width is therefore set first and the text measured again.
        super(font);
        _WrapWidth = wrap;
        SetText(text);
    }

    public LabelWrapped(String text, BitmapFont font, float  wrap)
    {
        super(font);
        _WrapWidth = wrap;
        SetText(text);
    }

    @Override
    public void SetText(String text)
    {
        // The parent stores the text and measures one line. Its width is then replaced by the wrap
        // width.
        super.SetText(text);
        SetW(_WrapWidth);
        // The wrap flag and centre alignment match those used in DrawObject, so the measured
        // height fits the drawn lines.
        GlyphLayout layout = new GlyphLayout(GetFont(), text, _Color, _WrapWidth, Align.center, true);
        SetH(layout.height);
    }

    @Override
    protected void DrawObject(SpriteBatch sb)
    {
        GetFont().setColor(_Color.r, _Color.g, _Color.b, _Color.a * GetAlpha());
        GetFont().draw(sb, GetText(), GetX(), Gdx.graphics.getHeight() - GetY(), _WrapWidth, Align.center, true);
        GetFont().setColor(1, 1, 1, 1);
    }
}
