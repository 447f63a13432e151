package com.dalvatix.forgotten_treasure.logic.settings;

public class GameSettings 
{
	/**
	 * The store page that PlayerData.Vote opens.
	 */
	public static final String GAME_URL = "https://play.google.com/store/apps/details?id=com.dalvatix.forest_match";
	
}
