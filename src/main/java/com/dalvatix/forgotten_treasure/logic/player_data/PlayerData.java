/*
 * Keeps the player's persistent progress in a lazily created singleton: star ratings for 99
 * levels, a count per item with gold first, three tutorial flags, a voted flag and two mode
 * records. Initialize must run before other use, because it fills the lists with defaults and then
 * overwrites them from SharedPreferences when a save marker exists. Every method that changes
 * state, except SetItemNumWithoutSave, writes the whole state back through SaveLocal.
 */
package com.dalvatix.forgotten_treasure.logic.player_data;

import android.content.SharedPreferences;

import com.dalvatix.forgotten_treasure.logic.Tools;
import com.dalvatix.forgotten_treasure.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure.logic.settings.GameSettings;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;
import com.dalvatix.forgotten_treasure.scenes.SceneType;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

public class PlayerData 
{
	private static PlayerData _Instance;
	
	public static PlayerData Get()
	{
		// The first caller creates the instance with empty lists; Initialize is not called here.
		if(_Instance == null)
			_Instance = new PlayerData();
		
		return _Instance;
	}
	
	private ArrayList<Integer> _Levels;	//star rating per level, 0 - not completed
	private ArrayList<Integer> _Items;
	private ArrayList<Boolean> _Tutorials;
	private boolean _IsVoted = false;
	private int _ArcadeRecord;
	private int _RelaxRecord;
	
	public PlayerData()
	{
		_Levels = new ArrayList<Integer>();
		_Items = new ArrayList<Integer>();
		_Tutorials = new ArrayList<Boolean>();
	}
	
	public void Initialize()
	{
		// The order matters, because LoadLocal uses set, which needs the slots InitArrays added. A
		// second Initialize call would append another set of defaults.
		InitArrays();
		LoadLocal();
		
		CheckDevOptions();		
	}
	
	public void SetArcadeRecord(final int record)
	{
		_ArcadeRecord = record;
		SaveLocal();
	}
	
	public void SetRelaxRecord(final int record)
	{
		_RelaxRecord = record;
		SaveLocal();
	}
	
	public int GetArcadeRecord(){ return _ArcadeRecord;}
	public int GetRelaxRecord(){ return _RelaxRecord;}
	
	private void ResetData()
	{		
		// Clearing also removes SAVE_EXISTS, so a later LoadLocal keeps the defaults.
		Tools.GetPreferences().edit().clear().commit();
	}
	
	private void InitArrays()
	{
		int i;
		
		for(i = 0; i<99; i++)
		{
			_Levels.add(0);
		}	
		
		for(i = 0; i<PlayerItem.ITEM_COUNT; i++)
		{
			_Items.add(0);
		}
		
		for(i = 0; i<3; i++)
		{
			_Tutorials.add(false);
		}
	}
	
	private void LoadLocal()
	{
		SharedPreferences prefs = Tools.GetPreferences();
		
		if(prefs.getBoolean(PlayerSaveParameter.SAVE_EXISTS, false)) //only load when a save was written before
		{
			for(int i = 0; i<99; i++)
			{
				// Each key is the prefix plus the index, e.g. level 5 reads LEVEL + "5". Missing
				// keys fall back to 0 or false.
				_Levels.set(i, prefs.getInt(PlayerSaveParameter.LEVEL + Integer.toString(i), 0));
			}	
			
			for(int i = 0; i<PlayerItem.ITEM_COUNT; i++)
			{
				_Items.set(i, prefs.getInt(PlayerSaveParameter.ITEM + Integer.toString(i), 0));
			}
			
			for(int i = 0; i<3; i++)
			{
				_Tutorials.set(i, prefs.getBoolean(PlayerSaveParameter.TUTORIAL + Integer.toString(i), false));
			}
			
			_IsVoted = prefs.getBoolean(PlayerSaveParameter.VOTED, false);
			_ArcadeRecord = prefs.getInt(PlayerSaveParameter.ARCADE, 0);
			_RelaxRecord = prefs.getInt(PlayerSaveParameter.RELAX, 0);
		}
	}
	
	public void SaveData()
	{
		SaveLocal();
	}
	
	private void SaveLocal()
	{
		SharedPreferences.Editor edit = Tools.GetPreferences().edit();

		// This is the marker that LoadLocal checks. commit writes synchronously.
		edit.putBoolean(PlayerSaveParameter.SAVE_EXISTS, true);
		
		int i;
		
		for(i = 0; i<99; i++)
		{
			edit.putInt(PlayerSaveParameter.LEVEL + Integer.toString(i), _Levels.get(i));
		}	
		
		for(i = 0; i<PlayerItem.ITEM_COUNT; i++)
		{
			edit.putInt(PlayerSaveParameter.ITEM + Integer.toString(i), _Items.get(i));
		}
		
		for(i = 0; i<3; i++)
		{
			edit.putBoolean(PlayerSaveParameter.TUTORIAL + Integer.toString(i), _Tutorials.get(i));
		}
		
		edit.putBoolean(PlayerSaveParameter.VOTED, _IsVoted);
		edit.putInt(PlayerSaveParameter.ARCADE, _ArcadeRecord);
		edit.putInt(PlayerSaveParameter.RELAX, _RelaxRecord);
		
		edit.commit();
	}
	
	//the level before the first one without stars, -1 if none is completed
	public int GetLastCompletedLevelId()
	{
		// Example: ratings 3, 2, 0 stop at index 2 and return 1. If all 99 levels have stars, the
		// loop finishes and 98 is returned.
		for(int i = 0; i<99; i++)
		{
			if(_Levels.get(i) == 0)
			{
				return i-1;
			}
		}
		return 98;
	}
	
	public int GetNumOfLevelsCompleted()
	{
		return GetLastCompletedLevelId()+1;
	}
	
	public int GetLevelRating(int level)
	{		
		// An index at or past the list size reads as 0 stars instead of throwing.
		if(_Levels.size()<=level)
			return 0;
		
		return _Levels.get(level);
	}
	
	//keeps the best rating only
	public void SetLevelRating(int level, int stars)
	{
		// Saves only when the rating improves, e.g. 2 followed by 1 leaves 2 and writes nothing.
		if(_Levels.get(level) < stars)
		{
			_Levels.set(level, stars);
			SaveData();
		}
	}
	
	public int GetItemNum(int itemId)
	{
		return _Items.get(itemId);
	}
	
	public void ChangeItemNum(int itemId, int point)
	{
		// point may be negative to spend items; nothing limits the result.
		_Items.set(itemId, _Items.get(itemId)+point);
		SaveData();
	}
	
	public void SetItemNum(int itemId, int num)
	{
		_Items.set(itemId, num);
		SaveData();
	}
	
	public void SetItemNumWithoutSave(int itemId, int num)
	{
		// Changes memory only; the value persists on the next SaveData or any saving setter.
		_Items.set(itemId, num);
	}
	
	public int GetCoins()
	{
		return _Items.get(PlayerItem.ITEM_GOLD);
	}
	
	public void ChangeCoins(int point)
	{
		// Same as ChangeItemNum applied to the gold slot.
		_Items.set(PlayerItem.ITEM_GOLD, _Items.get(PlayerItem.ITEM_GOLD)+point);
		SaveData();
	}
	
	public boolean GetTutorial(int tutor)
	{
		return _Tutorials.get(tutor);
	}
	
	public void SetTutorial(int tutor)
	{
		// Flags can only be set to true here; no method sets one back to false.
		_Tutorials.set(tutor, true);
		SaveData();
	}
	
	/**
	 * Acts at most once. It saves the voted flag, then switches to level select.
	 */
	public void Vote()
	{
		if(_IsVoted)
			return;
		
		_IsVoted = true;
		// Opens GAME_URL with the platform's default handler and logs an analytics event before
		// the save.
		Gdx.net.openURI(GameSettings.GAME_URL);
		GoogleAnalyticsApi.Get().SendEvent("Vote");
		
		SaveLocal();
		SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
	}
	
	public boolean IsVoted()
	{
		return _IsVoted;
	}
	
	private void CheckDevOptions()
	{
	}
	
	
}
