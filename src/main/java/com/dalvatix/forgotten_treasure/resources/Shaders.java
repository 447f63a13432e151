/*
 * Global shader programs, all null until LoadShaders runs. ShaderDefault is the stock SpriteBatch
 * shader. Each other program is built from a pair of files, name.vert and name.frag, in the
 * internal shaders folder.
 */
package com.dalvatix.forgotten_treasure.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Shaders
{
    public static ShaderProgram ShaderDefault, ShaderHorizontalBonus,  ShaderHorizontalLight, ShaderVerticalBonus,
            ShaderTest, ShaderSplashBonus, ShaderColorBonus, ShaderGemLightning, ShaderVerticalLightning,
            ShaderHorizontalLightning, ShaderHorizontalAppearing;

    public static void LoadShaders()
    {
        ShaderDefault = SpriteBatch.createDefaultShader();
        ShaderHorizontalBonus = LoadShader("HorizontalBonus");
        ShaderHorizontalLight = LoadShader("HorizontalLight");
        ShaderVerticalBonus = LoadShader("VerticalBonus");
        ShaderSplashBonus = LoadShader("SplashBonus");
        ShaderColorBonus = LoadShader("ColorBonus");
        ShaderGemLightning = LoadShader("GemLightning");
        ShaderHorizontalAppearing = LoadShader("HorizontalAppearing");
        ShaderHorizontalLightning = LoadShader("HorizontalLightning");
        ShaderVerticalLightning = LoadShader("VerticalLightning");
        ShaderTest = LoadShader("TestShader");
    }

    private static ShaderProgram LoadShader(String name)
    {
        // For example, LoadShader("GemLightning") reads shaders/GemLightning.vert and
        // shaders/GemLightning.frag.
        return new ShaderProgram(Gdx.files.internal("shaders/" + name + ".vert"), Gdx.files.internal("shaders/" + name + ".frag"));
    }
}
