/*
 * Arcade mode menu: after the shared menu update, and only with no window open, the start button
 * calls LevelSettings.StartGame(1).
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;

public class SceneMenuArcade extends SceneMenuGameMode
{	
	@Override
	public void Update()
	{
		super.Update();
		
		if(!WindowGui.Get().IsEmpty())
			return;
		
		if(_ButtonStartGame.IsPressed())
			LevelSettings.Get().StartGame(1);
	}
}
