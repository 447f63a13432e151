package com.dalvatix.forgotten_treasure.scenes;

public class SceneFactory 
{
	/**
	 * Builds a new scene for each call. Any other type throws an Error, not an Exception.
	 */
	public static Scene GetScene(int sceneType)
	{
		switch(sceneType)
		{
		case SceneType.SCENE_GAME:
			return new SceneGame();
			
		case SceneType.SCENE_LEVEL_SELECT:
			return new SceneLevelSelect();
			
		case SceneType.SCENE_MENU:
			return new SceneMenu();
			
		case SceneType.SCENE_GAME_ARCADE:
			return new SceneGameArcade();
			
		case SceneType.SCENE_MENU_ARCADE:
			return new SceneMenuArcade();
			
		case SceneType.SCENE_MENU_RELAX:
			return new SceneMenuRelax();
			
		case SceneType.SCENE_GAME_RELAX:
			return new SceneGameRelax();
		}
		
		throw new Error("Сцена не найдена");
	}
}
