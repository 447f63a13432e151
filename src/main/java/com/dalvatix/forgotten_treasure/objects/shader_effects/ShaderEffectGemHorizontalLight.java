/*
 * Drives the horizontal-light shader with a time value u_dt. It sweeps from minus delayOffset to 1
 * plus delayOffset and then restarts; once SetEnding(true) is called, it stays at the end of that
 * range instead.
 */
package com.dalvatix.forgotten_treasure.objects.shader_effects;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.resources.Shaders;

public class ShaderEffectGemHorizontalLight extends ShaderEffect
{
    private float _DelayOffset = 0.75f;
    /**
     * The constructor sets it again, so the first cycle starts at minus the given delayOffset.
     */
    private float _Dt = -_DelayOffset;
    private float _DtSpeed = 0.02f;
    private float _LightDistance;
    private boolean _IsEnding = false;

    public ShaderEffectGemHorizontalLight(float lightDistance, float speed, float delayOffset)
    {
        SetShader(Shaders.ShaderHorizontalLight);
        _LightDistance = lightDistance;
        _DtSpeed = speed;
        _DelayOffset = delayOffset;
        _Dt = -_DelayOffset;
    }

    @Override
    public void UpdateShader()
    {
        _Dt += _DtSpeed * Globals.DeltaTime;

        // With delayOffset 0.75 the range is -0.75 to 1.75, so at 0.02 per update a full sweep
        // takes 125 updates. While ending, each overshoot is pulled back to 1.75.
        if (_Dt >= _DelayOffset + 1)
        {
            if (!_IsEnding)
                _Dt = -_DelayOffset;
            else
                _Dt = 1 + _DelayOffset;
        }

        Put("u_dt", _Dt);
        Put("u_light_distance", _LightDistance);
    }

    public void SetEnding(boolean b)
    {
        _IsEnding = b;
    }
}
