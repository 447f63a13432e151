/*
 * Defines a button for a bonus item that adds itself to a given parent and draws the item's
 * picture over the standard button texture. It can also show how many of that item the player
 * owns. While active, the picture rocks back and forth between about minus and plus 20 degrees;
 * when inactive it eases back upright. The count label, if present, is refreshed from PlayerData
 * on every update.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.buttons;

import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerItem;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Label;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class ButtonBonus extends Button
{
    private DisplayObject _BonusImage;
    private Label _LabelItemNum;
    /**
     * Item id used both to look up the picture texture and to read the player's count.
     */
    private int _BonusType = 0;
    /**
     * Signed rotation step added each update, with no DeltaTime scaling; its sign flips at the
     * plus and minus 20 limits.
     */
    private float _RotationSpeed = 1.0f;
    private boolean _IsActivated = false;

    public ButtonBonus(DisplayObject parent, float width, int bonusType, boolean withLabel)
    {
        parent.AddChild(this);
        SetTexture(TexturesInterface.TexButton);
        ScaleToWidth(width);
        InitBonusType(bonusType);
        // Without the label, UpdateLabel does nothing for this button.
        if (withLabel)
            InitLabel();
    }

    private void InitLabel()
    {
        _LabelItemNum = new Label(Fonts.FontMedium, "");
        AddChild(_LabelItemNum);
        _LabelItemNum.SetCenterCoef(0.5f, 0.5f);
    }

    private void InitBonusType(int bonusType)
    {
        _BonusType = bonusType;
        _BonusImage = new DisplayObject(PlayerItem.GetItemTexture(_BonusType));
        AddChild(_BonusImage);
        _BonusImage.ScaleToFit(0.75f, 0.75f);
        _BonusImage.SetCenterCoef(0.525f, 0.475f);
        // The cross bonus overrides the fit and position set just above.
        if (_BonusType == PlayerItem.ITEM_BONUS_CROSS)
        {
            _BonusImage.ScaleToWidth(0.7f);
            _BonusImage.SetCenterCoef(0.5f, 0.35f);
        }
    }

    @Override
    public void Update()
    {
        super.Update();
        UpdateRotation();
        UpdateLabel();
    }

    private void UpdateRotation()
    {
        if (_IsActivated)
        {
            _BonusImage.Rotate(_RotationSpeed);
            // The sign flips only while moving outward, so a rotation that has passed 20 is not
            // flipped again on the next update. At speed 1 from 0, rotation passes 20 on the 21st
            // update and then heads back down.
            if (_BonusImage.GetRotation() > 20 && _RotationSpeed > 0)
                _RotationSpeed = -_RotationSpeed;
            if (_BonusImage.GetRotation() < -20 && _RotationSpeed < 0)
                _RotationSpeed = -_RotationSpeed;
        }
        else
        {
            //Ease back to upright position
            _BonusImage.SetRotation(_BonusImage.GetRotation() * 0.95f);
        }
    }

    private void UpdateLabel()
    {
        if (_LabelItemNum != null)
        {
            _LabelItemNum.SetText(PlayerData.Get().GetItemNum(_BonusType) + "");
            // Re-applied after every text change so the count keeps the same anchor coefficients.
            _LabelItemNum.SetCenterCoef(0.65f,0.9f);
        }
    }

    public int GetBonusType()
    {
        return _BonusType;
    }
    public void SetActive(boolean activated)
    {
        _IsActivated = activated;
    }
}
