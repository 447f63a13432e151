/*
 * Defines a level-select button labelled with the one-based level number and carrying three stars
 * that show the stored rating for that level. It is disabled unless the level just before it has
 * been completed. A tap writes the level id into LevelSettings and starts the game.
 */
package com.dalvatix.forgotten_treasure.objects.gui.elements.buttons;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class ButtonLevel extends Button
{
    private int _LevelId;

    public ButtonLevel(DisplayObject objectToPutButton, int levelId, float width)
    {
        objectToPutButton.AddChild(this);
        SetTexture(TexturesInterface.TexButton);
        ScaleToWidth(width);
        SetLabel(Fonts.FontMedium, (levelId + 1) + "");

        _LevelId = levelId;

        // Disable level buttons which are not unlocked yet.
        if(PlayerData.Get().GetLastCompletedLevelId() < _LevelId - 1)
            SetDisabled(true, true);

        InitStars();
    }

    private void InitStars()
    {
        // For i = 0, 1, 2 the stars sit at x coefficients 0.3, 0.5 and 0.7 and are rotated -15, 0
        // and 15 degrees; the middle star is slightly wider (0.205 instead of 0.18) and placed at
        // y 1.05 instead of 0.95.
        for(int i = 0; i < 3; i++)
        {
            DisplayObject emptyStar = new DisplayObject(TexturesInterface.TexStarEmpty);
            AddChild(emptyStar);

            emptyStar.ScaleToWidth(0.18f + i % 2 * 0.025f);
            emptyStar.SetCenterCoef(0.3f + i * 0.2f, 0.95f + i % 2 * 0.1f);
            emptyStar.SetRotation((i - 1) * 15.f);

            // A filled star is added inside each empty star whose position is within the rating;
            // for example, a rating of 2 fills the first two stars.
            if(PlayerData.Get().GetLevelRating(_LevelId) >= i + 1)
            {
                DisplayObject filledStar = new DisplayObject();
                filledStar.SetTexture(TexturesInterface.TexStar);
                emptyStar.AddChild(filledStar);

                filledStar.ScaleToWidth(0.95f);
                filledStar.SetCenterCoef(0.5f, 0.5f);
                filledStar.SetRotation((i - 1) * 15.f);
            }
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        // IsPressed is false for a disabled button, so a locked level cannot be started from here.
        if(IsPressed())
        {
            LevelSettings.Get().CurrentLevel = _LevelId;
            LevelSettings.Get().StartGame(0);
        }
    }
}
