/*
 * A destructible barrier with three strengths, where each hit lowers it one step until the weakest
 * one fades out.
 */
package com.dalvatix.forgotten_treasure.objects.grid.barriers;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure.objects.grid.GridObjectLayer;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesGems;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Block extends GridObject
{
    public static final int TYPE_WEAK = 0;
    public static final int TYPE_MEDIUM = 1;
    public static final int TYPE_HARD = 2;
    private int _Type = TYPE_WEAK;

    public Block(int type)
    {
        _Type = type;

        SetTexture(GetTypeTexture(type));
        ScaleToSquareSize(LevelSettings.Get().GemSize);
        // Collides, stays put and can be damaged, so gems collected next to it can hit it through
        // OnGemCollectedNearCeil.
        InitParams(true,false,false,true,true,false,false, GridObjectLayer.ID_BLOCK);
    }

    private TextureRegion GetTypeTexture(int type)
    {
        switch (type)
        {
            case TYPE_WEAK:     return TexturesGems.TexBlockWeak;
            case TYPE_MEDIUM:   return TexturesGems.TexBlockMedium;
            case TYPE_HARD:     return TexturesGems.TexBlockHard;
            default:            return null;
        }
    }

    @Override
    public void Damage()
    {
        // A hard block needs three hits: hard to medium, medium to weak, then weak starts
        // disappearing, with the texture swapped at each downgrade.
        switch (_Type)
        {
            case TYPE_WEAK: _IsDisappearing = true; break;
            case TYPE_MEDIUM:
            {
                _Type = TYPE_WEAK;
                SetTexture(GetTypeTexture(_Type));
                break;
            }
            case TYPE_HARD:
            {
                _Type = TYPE_MEDIUM;
                SetTexture(GetTypeTexture(_Type));
                break;
            }
        }
    }
}
