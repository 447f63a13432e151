/*
 * A shop tile for one bonus type: a button-textured frame holding the item's icon, a buy button
 * labelled with the item's cost from PlayerItem, and a label showing how many of that item the
 * player owns. The constructor attaches the tile to its parent, then builds the icon, the buy
 * button and the count label in that order, so the label exists before Update first reads it. Each
 * Update refreshes the count from PlayerData and then handles a press of the buy button, which
 * spends coins and adds one item.
 */
package com.dalvatix.forgotten_treasure.objects.gui.windows.elements;

import com.dalvatix.forgotten_treasure.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerItem;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.Button;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Label;
import com.dalvatix.forgotten_treasure.objects.gui.windows.WindowText;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class ShopItem extends DisplayObject
{
    private int _BonusType;

    private Button _ButtonBuy;
    private Label _LabelCount;

    public ShopItem(DisplayObject parentObject, float width, int bonusType)
    {
        _BonusType = bonusType;

        parentObject.AddChild(this);

        //Frame
        SetTexture(TexturesInterface.TexButton);
        ScaleToWidth(width);

        //Bonus
        InitBonus();

        //Buy
        InitButtonBuy();

        //Count
        InitLabelCount();
    }

    private void InitLabelCount()
    {
        // The label starts with empty text and is filled straight away by UpdateLabel with the
        // owned count.
        _LabelCount = CreateObject(TexturesInterface.TexButton, 0.5f, 0.5f, -0.125f).CreateLabel(Fonts.FontMedium, "", 0, 0);
        UpdateLabel();
    }

    private void InitButtonBuy()
    {
        _ButtonBuy = CreateButton(TexturesInterface.TexButton, 0.55f, 0.5f, 0.9f);

        //Price
        _ButtonBuy.SetLabel(Fonts.FontMedium, "" + PlayerItem.GetItemCost(_BonusType));
    }

    private void InitBonus()
    {
        DisplayObject object = new DisplayObject(PlayerItem.GetItemTexture(_BonusType));
        AddChild(object);
        object.ScaleToFit(0.65f, 0.65f);
        object.SetCenterCoef(0.5f, 0.5f);
    }

    @Override
    public void Update()
    {
        super.Update();

        // The label is refreshed before the buy check, so a purchase made in this update shows its
        // new count on the next update.
        UpdateLabel();
        UpdateBuyButton();
    }

    private void UpdateBuyButton()
    {
        // A purchase needs coins at least equal to the cost. With 100 coins and a cost of 100 the
        // buy succeeds and leaves 0; with 99 coins a not-enough-gold window opens instead, in the
        // current Vocab language.
        if (_ButtonBuy.IsPressed())
        {
            if (PlayerData.Get().GetCoins() >= PlayerItem.GetItemCost(_BonusType))
            {
                PlayerData.Get().ChangeItemNum(_BonusType, 1);
                PlayerData.Get().ChangeCoins(-PlayerItem.GetItemCost(_BonusType));
                GoogleAnalyticsApi.Get().SendEvent("Bonus Bought: " + _BonusType);

                //Sound
                GameSound.PlaySound(GameSound.SoundBuy);
            }
            else
            {
                //Window
                WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughGold[Vocab.Lang]));
            }
        }
    }

    private void UpdateLabel()
    {
        _LabelCount.SetText("" + PlayerData.Get().GetItemNum(_BonusType));
        // Re-centre after every text change, because the count's length can change, for example
        // from 9 to 10.
        _LabelCount.SetCenterCoef(0.5f, 0.5f);
    }
}
