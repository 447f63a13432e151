/*
 * Defines a button that attaches itself to a parent and, when tapped, sends an analytics event and
 * opens its stored link through libGDX's net module. It also swings an internal value back and
 * forth between about -1 and 1.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.buttons;

import com.dalvatix.forgotten_treasure.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class ButtonGameAd extends Button
{
    private float _Dt = 0;
    private float _DtSpeed = 0.025f;
    private String _Link; //ссылка, открываемая по нажатию

    public ButtonGameAd(Texture tex, String link, DisplayObject parent, float width, float centerX, float centerY)
    {
        parent.AddChild(this);
        SetTexture(tex);
        ScaleToWidth(width);
        SetCenterCoef(centerX, centerY);
        _Link = link;
    }

    @Override
    public void Update()
    {
        super.Update();

        // _Dt moves by 0.025 per update with no DeltaTime scaling, so going from -1 to 1 takes
        // about 80 updates before the step changes sign.
        _Dt += _DtSpeed;
        if ((_Dt >= 1 && _DtSpeed > 0) || (_Dt <= -1 && _DtSpeed < 0))
            _DtSpeed = -_DtSpeed;

        if (IsPressed())
        {
            GoogleAnalyticsApi.Get().SendEvent("Button AD clicked");
            Gdx.net.openURI(_Link);
        }
    }
}
