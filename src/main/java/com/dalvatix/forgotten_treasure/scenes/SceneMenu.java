/*
 * Main menu: plays the menu music, builds the background, four text buttons, a sound toggle and
 * the logo, then routes presses on each update. Levels, Arcade and Relax request a scene change
 * from SceneManager, and Authors opens a text window; no press is handled while any window is
 * open.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.objects.Background;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.Button;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.ButtonSound;
import com.dalvatix.forgotten_treasure.objects.gui.windows.WindowText;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.resources.textures.Textures;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class SceneMenu extends Scene
{				
	private Button _ButtonLevels;
	private Button _ButtonArcade;
	private Button _ButtonRelax;
	private Button _ButtonAuthors;
	
	public SceneMenu()
	{
		GameSound.PlayBackgroundMusic(GameSound.MusicMenuTheme);
		
		InitBackground();
		InitButtons();
		InitGameLogo();
	}
	
	private void InitGameLogo()
	{
		CreateObject(TexturesInterface.TexFTLogo, 0.8f, 0.5f, 0.3f);
	}

	private void InitBackground()
	{
		AddChild(new Background(Textures.TexBackground));
	}
	
	/**
	 * The four buttons share their texture and first coefficients and differ only in the last,
	 * from 0.45 to 0.9 in steps of 0.15; labels are upper-cased strings for the current language.
	 */
	private void InitButtons()
	{									
		//Кнопка уровней
		_ButtonLevels = CreateButton(TexturesInterface.TexButton, 0.3f, 0.5f, 0.45f);
		_ButtonLevels.SetLabel(Fonts.FontMedium, Vocab.TextLevels[Vocab.Lang].toUpperCase());
		
		//Кнопка аркады
		_ButtonArcade = CreateButton(TexturesInterface.TexButton, 0.3f, 0.5f, 0.6f);
		_ButtonArcade.SetLabel(Fonts.FontMedium, Vocab.TextArcade[Vocab.Lang].toUpperCase());
				
		//Кнопка релакса
		_ButtonRelax = CreateButton(TexturesInterface.TexButton, 0.3f, 0.5f, 0.75f);
		_ButtonRelax.SetLabel(Fonts.FontMedium, Vocab.TextRelax[Vocab.Lang].toUpperCase());
		
		//Кнопка авторов
		_ButtonAuthors = CreateButton(TexturesInterface.TexButton, 0.3f, 0.5f, 0.9f);
		_ButtonAuthors.SetLabel(Fonts.FontMedium, Vocab.TextAuthors[Vocab.Lang].toUpperCase());
		
		//Кнопка звука
		Button b = new ButtonSound();
		AddChild(b);
		// The sound toggle is sized and placed directly rather than through CreateButton.
		b.ScaleToWidth(0.07f);
		b.SetCenterCoef(0.2f, 0.15f);
	}

	@Override
	public void Update()
	{
		// Children update first, even while a window is open, before the input checks below.
		super.Update();
		
		if(!WindowGui.Get().IsEmpty())
			return;
		
		//К выбору уровня
		if(_ButtonLevels.IsPressed())
			SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
		
		//Сразу в игру-аркаду
		if(_ButtonArcade != null && _ButtonArcade.IsPressed())
			SceneManager.Get().SetScene(SceneType.SCENE_GAME_ARCADE);
		
		//Сразу в игру-релакс
		if(_ButtonRelax != null && _ButtonRelax.IsPressed())
			SceneManager.Get().SetScene(SceneType.SCENE_GAME_RELAX);
		
		// Opening the authors window makes the check above return on following updates, so the
		// menu buttons stay inactive until it is removed.
		if(_ButtonAuthors.IsPressed())
		{
			WindowText window = new WindowText(Vocab.TextAuthorsContent[Vocab.Lang]);
			WindowGui.Get().AddWindow(window);
		}
	}
}
