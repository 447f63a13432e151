/*
 * Base for per-frame shader effects: a subclass picks its ShaderProgram with SetShader in its
 * constructor, and its UpdateShader pushes uniforms through Put and Puti, which look up each
 * uniform location by name on every call.
 */
package com.dalvatix.forgotten_treasure.objects.shader_effects;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class ShaderEffect
{
    private ShaderProgram _Shader = null;

    protected void SetShader(ShaderProgram shader)
    {
        _Shader = shader;
    }

    public ShaderProgram GetShader()
    {
        return _Shader;
    }

    public abstract void UpdateShader();

    protected void Put(String key, float data)
    {
        _Shader.setUniformf(_Shader.getUniformLocation(key), data);
    }

    protected void Puti(String key, int data)
    {
        _Shader.setUniformi(_Shader.getUniformLocation(key), data);
    }
}
