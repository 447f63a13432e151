package com.dalvatix.forgotten_treasure.scenes;

public class SceneFactory 
{
	/**
	 * Builds a new scene for each call. Any type outside 1 to 7 throws an Error, not an Exception.
	 */
	public static Scene GetScene(int sceneType)
	{
		switch(sceneType)
		{
		case 1:
			return new SceneGame();
			
		case 2:
			return new SceneLevelSelect();
			
		case 3:
			return new SceneMenu();
			
		case 4:
			return new SceneGameArcade();
			
		case 5:
			return new SceneMenuArcade();
			
		case 7:
			return new SceneMenuRelax();
			
		case 6:
			return new SceneGameRelax();
		}
		
		throw new Error("Сцена не найдена");
	}
}
