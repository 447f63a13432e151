/*
 * Singleton that holds the current scene and changes scenes behind a full-screen fade. Update
 * raises the fade's alpha while a change is pending, swaps the scene once alpha reaches 1 and then
 * lowers it; Draw puts windows and the fade above the scene.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneManager 
{			
	//Данные
	private static final float ALPHA_SPEED = 0.05f;
	private static SceneManager _Instance;
	private Scene _CurrentScene;
	
	/**
	 * Zero in these fields means none: no earlier scene, or no pending change.
	 */
	private int _PrevSceneType = 0;
	private int _NextSceneType = 0;
	private boolean _IsSceneChanged = false;
	
	//Данные для затухания
	private int _SceneType = 0;
	private DisplayObject _Fade = new DisplayObject(TexturesInterface.TexFade);	
	
	public static SceneManager Get()
	{
		if(_Instance == null)
			_Instance = new SceneManager();
		
		return _Instance;
	}
	
	private SceneManager()
	{
		_Fade.SetSizeOfParent();
	}
	
	public void Update()
	{
		UpdateSceneChanging();
		
		WindowGui.Get().Update();
		
		if(_CurrentScene != null)
			_CurrentScene.Update();
	}
	
	private void UpdateSceneChanging()
	{		
		if(_NextSceneType != 0)
		{
			if(_Fade.GetAlpha() < 1)
			{
				// Alpha rises by ALPHA_SPEED × DeltaTime per update; with DeltaTime 1 that takes
				// about 20 updates from 0 to 1.
				_Fade.SetAlpha(_Fade.GetAlpha() + ALPHA_SPEED * Globals.DeltaTime);
				if(_Fade.GetAlpha() >= 1)
				{
					// With a change pending, SetScene swaps at once and clears _NextSceneType, so
					// the following updates fade back out.
					SetScene(_NextSceneType);
					_Fade.SetAlpha(1);
				}
			}
		}
		else if(_Fade.GetAlpha() > 0)
		{
			_Fade.SetAlpha(_Fade.GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
			if(_Fade.GetAlpha() <= 0)
				_Fade.SetAlpha(0);
		}
	}
	
	public void Draw(SpriteBatch sb)
	{		
		if(_CurrentScene != null)
			_CurrentScene.Draw(sb);
		
		WindowGui.Get().Draw(sb);
		_Fade.Draw(sb);
	}
	
	/**
	 * Swaps at once when nothing is shown yet or a change is already pending, so the first scene
	 * appears without a fade and a second request during a fade-in cuts it short; otherwise it
	 * only stores the target.
	 */
	public void SetScene(int sceneType)
	{		
		//Если уже идёт смена сцены
		if(_NextSceneType != 0 || _CurrentScene == null)
		{
			WindowGui.Get().Clear();
			_NextSceneType = 0;
			_PrevSceneType = _SceneType;
			_SceneType = sceneType;
			_CurrentScene = SceneFactory.GetScene(sceneType);
			
			GoogleAnalyticsApi.Get().SendScene(sceneType);
			
			_IsSceneChanged = true;
		}
		else
			_NextSceneType = sceneType;
	}
	
	public int GetCurrentSceneType()
	{
		return _SceneType;
	}
	
	public int GetPrevSceneType()
	{
		return _PrevSceneType;
	}
	
	//Была ли только что изменена сцена
	public boolean IsSceneChanged()
	{
		if(_IsSceneChanged)
		{
			_IsSceneChanged = false;
			return true;
		}
		else
			return false;
	}
	
	//Когда подключились к базе данных игрока
	public void OnConnectedDB()
	{
		if(_CurrentScene != null)
			_CurrentScene.OnConnectedDB();
	}
}
