/*
 * A movable piece that falls but is never damaged, marked to disappear when it falls.
 */
package com.dalvatix.forgotten_treasure.objects.grid.barriers;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure.objects.grid.GridObjectLayer;
import com.dalvatix.forgotten_treasure.objects.grid.GridObjectType;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesGems;

public class FallGem extends GridObject
{
    public FallGem()
    {
        SetGridObjectType(GridObjectType.TYPE_FALL_GEM);
        SetTexture(TexturesGems.TexFallGem);
        ScaleToSquareSize(LevelSettings.Get().GemSize);
        // With _CanBeDamaged false, Damage and both collection callbacks leave it untouched; it
        // shares the gem layer id.
        InitParams(true,true,false,false,true,false,true,GridObjectLayer.ID_FALL_GEM);
        SetDisappearOnFall();
    }
}
