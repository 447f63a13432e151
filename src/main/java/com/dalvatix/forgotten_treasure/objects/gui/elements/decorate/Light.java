/*
 * A single lightning strip: the fade texture drawn through a lightning shader and sized to a whole
 * row or a whole column of the grid. The horizontal flag picks both the shader orientation and
 * which axis gets stretched.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.decorate;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.shader_effects.ShaderEffectLightning;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class Light extends DisplayObject
{
    public Light(boolean horizontal)
    {
        super();
        SetTexture(TexturesInterface.TexFade);
        SetShaderEffect(new ShaderEffectLightning(horizontal));
        // Horizontal gives GemSize * GridWidth by GemSize, and vertical gives GemSize by GemSize *
        // GridHeight. This matches the size of the effect that holds it.
        SetSize
                (
                        LevelSettings.Get().GemSize * (horizontal ? LevelSettings.Get().GridWidth : 1.0f),
                        LevelSettings.Get().GemSize * (horizontal ? 1.0f : LevelSettings.Get().GridHeight)
                );
    }
}
