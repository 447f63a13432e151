/*
 * Relax mode: an endless game counted in levels instead of turns. The score condition is a
 * per-level threshold that OnScoreAdded consumes, turn and score decrements are switched off, and
 * the turns label shows the level. Ending goes through the End button and OnLevelFailed, which
 * keeps the highest level reached as the relax record.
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
import com.dalvatix.forgotten_treasure.objects.gui.windows.WindowRelaxEnded;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

public class SceneGameRelax extends SceneGame 
{
	private Button _ButtonEnd;
	private Label _LabelRecord;
	/**
	 * Current level, starting at 1; raised by OnScoreAdded and shown by UpdateLabelTurns.
	 */
	private int _Level = 1;
	
	private static final int SCORE_INCREMENT = 5000;
	private static final int START_SCORE = 10000;
	
	@Override
	protected void OnLevelFailed() 
	{
		if(_IsGameEnded)
			return;
		
		_IsGameEnded = true;
		
		GoogleAnalyticsApi.Get().SendEvent("Relax Ended");
		
		if(_Level > PlayerData.Get().GetRelaxRecord())
			PlayerData.Get().SetRelaxRecord(_Level);
		
		WindowGui.Get().AddWindow(new WindowRelaxEnded(_Level));
	}
	
	@Override
	protected void UpdateLabelTurns()
	{
		_LabelTurns.SetText("Уровень " + _Level);
		_LabelTurns.SetCenterCoef(0.125f, 0.35f);
	}
	
	@Override
	protected void OnScoreAdded(int addScore)
	{
		//Условие по очкам
		Condition condition = _ConditionData.GetConditionOfType(ConditionType.TYPE_SCORE);
		
		// Each pass spends one threshold and moves up a level, so one big gain can cross several
		// levels. The threshold for level L is START_SCORE + (L − 1) × SCORE_INCREMENT: with 23000
		// points at level 1, 10000 is taken, leaving 13000 at level 2, whose threshold is 15000,
		// so the loop stops. Needs the score condition that InitLevel adds.
		while(_Score >= condition.GetValue())
		{
			_Score -= condition.GetValue();
			_Level++;
			
			condition.SetValue(START_SCORE + (_Level - 1) * SCORE_INCREMENT);
			condition.SetStartValue(START_SCORE + (_Level - 1) * SCORE_INCREMENT);
		}
	}
	
	@Override
	protected void CheckLevelCompleted()
	{
		return;
	}
	
	@Override
	protected void InitLevel()
	{
		_ConditionData = new ConditionData();
		// This turn condition is never reduced here because DecreaseTurn does nothing.
		_ConditionData.AddCondition(new Condition(ConditionType.TYPE_TURNS, 1));
		_ConditionData.AddCondition(new Condition(ConditionType.TYPE_SCORE, START_SCORE));
		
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
		_ButtonEnd = _SpriteInterface.CreateButton(TexturesInterface.TexButton, 0.24f, 0.125f, 0.8f);
		_ButtonEnd.SetLabel(Fonts.FontMedium, Vocab.TextEnd[Vocab.Lang]);
		
		//Лейбл рекорда
		_LabelRecord = _SpriteInterface.CreateLabelWrapped(Fonts.FontMedium, "", 0.125f, 0.6f, 1.0f);
	}
	
	@Override
	protected void UpdateInterface()
	{
		if(!WindowGui.Get().IsEmpty())
			return;
		
		super.UpdateInterface();
		
		_LabelRecord.SetText(Vocab.TextRecord[Vocab.Lang] + ":\n" + PlayerData.Get().GetRelaxRecord());
		
		//Если нажата кнопка окончания игры
		if(_ButtonEnd.IsPressed())
			OnLevelFailed();
	}
	
	@Override
	protected void DecreaseTurn()
	{
		return;
	}
	
	@Override
	protected void DecreaseScoreCondition(int points)
	{
		// Leaving the score condition untouched keeps its value as the full threshold that
		// OnScoreAdded compares with _Score.
		return;
	}
}
