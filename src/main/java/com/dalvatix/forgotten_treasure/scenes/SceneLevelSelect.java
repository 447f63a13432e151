/*
 * Level picker showing nine level buttons per page in a three-by-three grid, with previous, next
 * and menu buttons below. It opens on the page holding the last completed level, and Update swaps
 * pages by rebuilding the buttons through InitPage or returns to the main menu.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.objects.Background;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.Button;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.ButtonLevel;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.resources.textures.Textures;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

import java.util.ArrayList;

public class SceneLevelSelect extends Scene
{
	private static final int NUM_OF_LEVEL_BUTTONS = 9;
	
	//Интерфейс
	private ArrayList<ButtonLevel> _LevelButtons = new ArrayList<ButtonLevel>();
	private int _CurrentPage = 0;
	private Button _ButtonLeft;
	private Button _ButtonRight;
	private Button _ButtonBack;
	
	public SceneLevelSelect()
	{		
		GameSound.PlayBackgroundMusic(GameSound.MusicMenuTheme);
		AddChild(new Background(Textures.TexBackground));
		
		InitButtons();
		// Integer division picks the page: a last completed id of 20 gives page 2, which shows ids
		// 18 to 26.
		InitPage(PlayerData.Get().GetLastCompletedLevelId() / NUM_OF_LEVEL_BUTTONS);
	}
	
	private void InitButtons()
	{
		//Кнопка назад
		_ButtonLeft = new Button(TexturesInterface.TexButton);
		AddChild(_ButtonLeft);
		_ButtonLeft.ScaleToWidth(0.25f);
		_ButtonLeft.SetCenterCoef(0.2f, 0.8f);
		_ButtonLeft.SetLabel(Fonts.FontMedium, Vocab.TextPrev[Vocab.Lang]);
		
		//Кнопка вперед
		_ButtonRight = new Button(TexturesInterface.TexButton);
		AddChild(_ButtonRight);
		_ButtonRight.ScaleToWidth(0.25f);
		_ButtonRight.SetCenterCoef(0.8f, 0.8f);
		_ButtonRight.SetLabel(Fonts.FontMedium, Vocab.TextNext[Vocab.Lang]);
		
		//Кнопка в меню
		_ButtonBack = new Button(TexturesInterface.TexButton);
		AddChild(_ButtonBack);
		_ButtonBack.ScaleToWidth(0.25f);
		_ButtonBack.SetCenterCoef(0.5f, 0.8f);
		_ButtonBack.SetLabel(Fonts.FontMedium, Vocab.TextMenu[Vocab.Lang]);
	}
	
	/**
	 * Clamps a negative page to 0, replaces the level buttons, then disables previous on page 0
	 * and next on page 10, the last page for 99 levels.
	 */
	private void InitPage(int pageNum)
	{		
		_CurrentPage = pageNum < 0 ? 0 : pageNum;
		
		//Удаляем старые кнопки
		for(int i = 0; i < _LevelButtons.size(); i++)
			RemoveChild(_LevelButtons.get(i));
		_LevelButtons.clear();
		
		//Создаем новые кнопки
		for(int i = 0; i < NUM_OF_LEVEL_BUTTONS; i++)
		{
			// Ids run 9 × page + i, so page 10 holds 90 to 98; any id from 99 up stops the loop.
			int levelId = _CurrentPage * NUM_OF_LEVEL_BUTTONS + i;
			if(levelId >= 99)
				return;
			
			ButtonLevel b = new ButtonLevel(this, levelId, 0.25f);
			// Column i % 3 sets x to 0.2, 0.5 or 0.8, and row i / 3 sets y to 0.2, 0.4 or 0.6.
			b.SetCenterCoef(0.2f + 0.3f * (i % 3), 0.2f + 0.2f * (i / 3));
			_LevelButtons.add(b);
		}
		
		//Если это первая страница, то отключаем кнопку назад
		if(_CurrentPage == 0)
			_ButtonLeft.SetDisabled(true, true);
		else
			_ButtonLeft.SetDisabled(false);
		
		//Если это последняя страница, то отключаем кнопку вперёд
		if(_CurrentPage == 10)
			_ButtonRight.SetDisabled(true, true);
		else
			_ButtonRight.SetDisabled(false);
		
	}
	
	/**
	 * Page limits are checked again on each press: ceil(99 / 9) − 1 = 10 is the last page, so next
	 * is ignored there and previous is ignored on page 0.
	 */
	@Override
	public void Update()
	{
		super.Update();
		
		//Если нажата кнопка назад и это не нулевая страница
		if(_ButtonLeft.IsPressed() && _CurrentPage > 0)
			InitPage(_CurrentPage - 1);
		
		//Если нажата кнопка вперед и это страница меньше чем номер последней страницы(-1)
		if(_ButtonRight.IsPressed() && _CurrentPage < Math.ceil(99 / (double)NUM_OF_LEVEL_BUTTONS) - 1)
			InitPage(_CurrentPage + 1);
		
		//Если нажата кнопка возврата в меню
		if(_ButtonBack.IsPressed())
			SceneManager.Get().SetScene(SceneType.SCENE_MENU);
	}
}
