/*
 * Feeds the gem-lightning shader a phase u_dt that grows by a fixed step per call, not scaled by
 * frame time, and wraps into 0 to 2π. The displacement texture is bound to texture unit 1, and the
 * sampler u_texture_disp points at that unit.
 */
package com.dalvatix.forgotten_treasure.objects.shader_effects;

import com.dalvatix.forgotten_treasure.resources.Shaders;
import com.dalvatix.forgotten_treasure.resources.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ShaderEffectGemLightning extends ShaderEffect
{
    private float _Dt;
    private float _Speed;

    public ShaderEffectGemLightning(float speed)
    {
        SetShader(Shaders.ShaderGemLightning);
        _Speed = speed;
    }

    @Override
    public void UpdateShader()
    {
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.TexDisplacement.bind();
        // Unit 0 is made active again so that later texture binds land on unit 0 and leave the
        // displacement map on unit 1.
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        _Dt += _Speed;
        if (_Dt >= Math.PI * 2)
            _Dt -= Math.PI * 2;

        Put("u_dt", _Dt);
        Puti("u_texture_disp", 1);
    }
}
