package com.dalvatix.forgotten_treasure.resources;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Fonts generated from one TrueType file, sized to the screen height. The glyphs cover Latin and
 * Cyrillic, the two languages of Vocab.
 */
public class Fonts
{
    private static final String CHARS = FreeTypeFontGenerator.DEFAULT_CHARS
            + "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";

    /**
     * Null until LoadFonts has run.
     */
    public static BitmapFont FontSmall, FontMedium, FontLarge;

    public static void LoadFonts()
    {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/DejaVuSans.ttf"));

        FontSmall = LoadFont(generator, 0.035f);
        FontMedium = LoadFont(generator, 0.045f);
        FontLarge = LoadFont(generator, 0.07f);

        generator.dispose();
    }

    /**
     * The size is a fraction of the screen height.
     */
    private static BitmapFont LoadFont(FreeTypeFontGenerator generator, float size)
    {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = Math.max(1, Math.round(Globals.Height * size));
        parameter.characters = CHARS;
        return generator.generateFont(parameter);
    }
}
