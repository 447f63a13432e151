/*
 * Spawns a burst of StarEffect sprites once and keeps a list of the ones still alive. The stars
 * are attached to the parent's background layer, not to the generator. Each star is placed at a
 * random centre inside a square of half-size _Radius around the middle.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.decorate;

import com.dalvatix.forgotten_treasure.objects.DisplayObject;

import java.util.ArrayList;

public class StarEffectGenerator extends DisplayObject
{
    private int _StarNum = 0;

    private float _Radius = 0;

    private float _ScaleCoef = 0;

    private boolean _IsLaunched = false;

    /**
     * Pruned of deleted stars on every update. The stars themselves are owned by the parent.
     */
    private ArrayList<StarEffect> _Stars;

    public StarEffectGenerator(int num, float radius, float scale)
    {
        super();
        _Stars = new ArrayList<>();

        _StarNum = num;
        _Radius = radius;
        _ScaleCoef = scale;
    }

    @Override
    public void Update()
    {
        super.Update();

        for(int index = 0; index < _Stars.size(); index++)
        {
            if(_Stars.get(index).IsToDelete())
            {
                _Stars.remove(index);
                // Stepping the index back after a removal keeps the element that moved into this
                // slot from being skipped.
                index--;
            }
        }

        // Spawning is attempted only on the first update. If there is no parent then, the flag is
        // still set and no stars ever appear.
        if(!_IsLaunched)
        {
            if(GetParent() != null)
            {
                for(int index = 0; index < _StarNum; index++)
                {
                    StarEffect star = new StarEffect(60);
                    GetParent().AddBackgroundChild(star);
                    // The star is scaled after being attached to the parent.
                    star.ScaleToWidth(_ScaleCoef);
                    // Each axis is uniform in [0.5 - R, 0.5 + R], e.g. R 0.2 gives 0.3 to 0.7.
                    star.SetCenterCoef(0.5f - _Radius + (float)Math.random() * _Radius * 2.0f, 0.5f - _Radius + (float)Math.random() * _Radius * 2.0f);
                    _Stars.add(star);
                }
            }
            _IsLaunched = true;
        }
    }
}
