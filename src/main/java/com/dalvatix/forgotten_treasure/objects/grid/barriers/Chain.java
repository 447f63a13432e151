/*
 * A barrier that prevents falling, does not collide and cannot be controlled.
 */
package com.dalvatix.forgotten_treasure.objects.grid.barriers;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure.objects.grid.GridObjectLayer;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesGems;

public class Chain extends GridObject
{
    public Chain()
    {
        SetTexture( TexturesGems.TexChain);
        ScaleToSquareSize(LevelSettings.Get().GemSize);
        // Not colliding, so only a gem collected in its own cell damages it, and the inherited
        // Damage removes it on the first hit.
        InitParams(false,false,true,true,false,false,false, GridObjectLayer.ID_CHAIN);
    }
}
