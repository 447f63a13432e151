/*
 * An overlay barrier with two strengths: a hit turns medium ice into weak ice, and weak ice fades
 * out.
 */
package com.dalvatix.forgotten_treasure.objects.grid.barriers;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure.objects.grid.GridObjectLayer;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesGems;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Ice extends GridObject
{
    public static final int TYPE_WEAK = 0;
    public static final int TYPE_MEDIUM = 1;
    private int _Type = TYPE_WEAK;

    public Ice(int type)
    {
        SetType(type);
        // Not colliding, so only a gem collected in its own cell damages it.
        InitParams(false,false,false,true,true,false,false, GridObjectLayer.ID_ICE);
        SetAlpha(0.99f);
    }

    private void SetType(int type)
    {
        _Type = type;

        SetTexture(GetTypeTexture(type));
        ScaleToSquareSize(LevelSettings.Get().GemSize);
        // Recomputes the position from the stored grid cell using the new size and resets the
        // destination; in the constructor the indices are still 0, so new ice sits at cell 0,0
        // until it is placed again.
        PlaceAtGrid(_GridX, _GridY);
    }

    private TextureRegion GetTypeTexture(int type)
    {
        switch (type)
        {
            case TYPE_WEAK: return TexturesGems.TexIceWeak;
            case TYPE_MEDIUM: return TexturesGems.TexIceMedium;
            default: return null;
        }
    }

    @Override
    public void Damage()
    {
        switch (_Type)
        {
            case TYPE_WEAK: _IsDisappearing = true; break;
            case TYPE_MEDIUM: SetType(TYPE_WEAK); break;
        }
    }
}
