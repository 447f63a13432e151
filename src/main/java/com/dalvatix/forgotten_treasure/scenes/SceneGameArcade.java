/*
 * Arcade mode: a 40-turn game without the back and bonus buttons, with an End button and a label
 * showing the stored arcade record. Level completion is switched off, and pressing End calls
 * OnLevelFailed, which ends the run once, keeps the best score and opens the results window.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure.logic.levels.conditions.ConditionData;
import com.dalvatix.forgotten_treasure.logic.levels.conditions.ConditionType;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.Button;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.ButtonBonus;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Label;
import com.dalvatix.forgotten_treasure.objects.gui.windows.WindowArcadeEnded;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class SceneGameArcade extends SceneGame 
{		
	private static final int TURNS_PER_ARCADE = 40;

	private Button _ButtonArcadeEnd;
	private Label _LabelRecord;
	
	@Override
	protected void OnLevelFailed()
	{
		// The flag makes later calls, such as End pressed again, return without repeating the
		// analytics event or adding a second results window.
		if(_IsGameEnded)
			return;
		
		_IsGameEnded = true;
		
		GoogleAnalyticsApi.Get().SendEvent("Arcade Ended");
		
		// Only a strictly higher score replaces the record; a tie leaves it as it is.
		if(_Score > PlayerData.Get().GetArcadeRecord())
			PlayerData.Get().SetArcadeRecord(_Score);
		
		WindowGui.Get().AddWindow(new WindowArcadeEnded(_Score));
	}
		
	@Override
	protected void InitLevel()
	{
		// Replaces any level data with a single turn limit of TURNS_PER_ARCADE, then builds the
		// starting board through GenerateGemsWithoutMatches.
		_ConditionData = new ConditionData();
		//Условие по ходам
		_ConditionData.AddCondition(new Condition(ConditionType.TYPE_TURNS, TURNS_PER_ARCADE));
		
		GenerateGemsWithoutMatches();
	}
	
	@Override
	protected void InitInterface()
	{
		super.InitInterface();
		
		//Удаляем не нужные компоненты
		_SpriteInterface.RemoveChild(_ButtonBack);
		_ButtonBack = null;
		
		for(ButtonBonus button: _BonusButtons)
			_SpriteInterface.RemoveChild(button);
		
		//Кнопка окончания игры
		_ButtonArcadeEnd = _SpriteInterface.CreateButton(TexturesInterface.TexButton, 0.24f, 0.125f, 0.8f);
		_ButtonArcadeEnd.SetLabel(Fonts.FontMedium, Vocab.TextEnd[Vocab.Lang]);
		
		//Лейбл рекорда
		_LabelRecord = _SpriteInterface.CreateLabelWrapped(Fonts.FontMedium, "", 0.125f, 0.6f, 1.0f);
	}
	
	@Override
	protected void UpdateInterface()
	{
		// While any window is open the whole interface update is skipped, so End cannot be pressed
		// behind the results window.
		if(!WindowGui.Get().IsEmpty())
			return;
		
		super.UpdateInterface();
		
		_LabelRecord.SetText(Vocab.TextRecord[Vocab.Lang] + ":\n" + PlayerData.Get().GetArcadeRecord());
		
		//Если нажата кнопка окончания игры
		if(_ButtonArcadeEnd.IsPressed())
			OnLevelFailed();
	}
	
	@Override
	protected void CheckLevelCompleted()
	{
		return;
	}
}
