/*
 * Builds the shared pre-game menu for game modes: it starts the menu music, adds a background,
 * places two buttons, then runs tutorial check 2. Each frame, once no GUI window is open, a press
 * on the menu button switches to the main menu scene, while subclasses handle the start button in
 * their own Update.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.logic.game_logic.Tutorials;
import com.dalvatix.forgotten_treasure.objects.Background;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.Button;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.resources.textures.Textures;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

//Base class for game mode menus

public class SceneMenuGameMode extends Scene
{
    /**
     * Protected so each subclass decides what starting a game does; this class only places and
     * labels it.
     */
    protected Button _ButtonStartGame;
    private Button _ButtonMenu;

    public SceneMenuGameMode()
    {
        GameSound.PlayBackgroundMusic(GameSound.MusicMenuTheme);
        AddChild(new Background(Textures.TexBackground));
        InitButtons();
        Tutorials.CheckTutorial(2);
    }

    private void InitButtons()
    {
        _ButtonStartGame = new Button(TexturesInterface.TexButton);
        AddChild(_ButtonStartGame);
        // Scaling comes before centring, so the centre is placed using the button's final size.
        _ButtonStartGame.ScaleToWidth(0.3f);
        _ButtonStartGame.SetCenterCoef(0.5f, 0.78f);
        _ButtonStartGame.SetLabel(Fonts.FontMedium, Vocab.TextStartGame[Vocab.Lang].toUpperCase(), 0.5f, 0.45f);

        _ButtonMenu = CreateButton(TexturesInterface.TexButton, 0.3f, 0.5f, 0.9f);
        _ButtonMenu.SetLabel(Fonts.FontMedium, Vocab.TextMenu[Vocab.Lang].toUpperCase(), 0.5f, 0.45f);
    }

    @Override
    public void Update()
    {
        super.Update();
        // Presses are ignored while any GUI window is open, so the buttons behind it don't react.
        if(!WindowGui.Get().IsEmpty())return;

        if(_ButtonMenu.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_MENU);
        }
    }
}
