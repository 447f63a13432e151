/*
 * Preference keys for PlayerData's save. LEVEL, ITEM and TUTORIAL are prefixes joined with an
 * index, and the rest are single keys.
 */
package com.dalvatix.forgotten_treasure.logic.player_data;

public class PlayerSaveParameter 
{
	public static final String LEVEL = "levelA";
	public static final String TUTORIAL = "tutor";
	public static final String ITEM = "item";
	
	public static final String ARCADE = "arcade";
	public static final String RELAX = "relax";
	
	public static final String VOTED = "voted";
	public static final String SAVE_EXISTS = "exists";
}
