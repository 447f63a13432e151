/*
 * Uses the same phase and displacement-texture scheme as the gem lightning effect, but for a
 * horizontal or vertical lightning shader chosen in the constructor, with random values drawn once
 * per instance.
 */
package com.dalvatix.forgotten_treasure.objects.shader_effects;

import com.dalvatix.forgotten_treasure.resources.Shaders;
import com.dalvatix.forgotten_treasure.resources.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ShaderEffectLightning extends ShaderEffect
{
    private float _Dt;
    private float _Speed;
    private float _PartSize;
    private float _RandomCoef;

    public ShaderEffectLightning(boolean horizontal)
    {
        SetShader(horizontal ? Shaders.ShaderHorizontalLightning : Shaders.ShaderVerticalLightning);

        // Each instance draws u_random in [0, 1), a phase step from 0.015 up to 0.03 per update,
        // and u_part_size from 0.05 up to 0.15. For example, a draw of 0.5 gives a step of 0.0225
        // and a part size of 0.1.
        _RandomCoef = (float)Math.random();
        _Speed = 0.015f + (float)Math.random() * 0.015f;
        _PartSize = 0.05f + (float)Math.random() * 0.1f;
    }

    @Override
    public void UpdateShader()
    {
        _Dt += _Speed;
        if (_Dt >= Math.PI * 2)
            _Dt -= Math.PI * 2;

        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.TexDisplacement.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        Put("u_dt", _Dt);
        Put("u_random", _RandomCoef);
        Put("u_part_size", _PartSize);
        Puti("u_texture_disp", 1);
    }
}
