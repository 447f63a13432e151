package com.dalvatix.forgotten_treasure.logic.settings;

public class GameSettings 
{
	/**
	 * PlayerData.Vote opens this same address written out directly.
	 */
	public static final String GAME_URL = "https://play.google.com/store/apps/details?id=com.dalvatix.forest_match";
	
}
