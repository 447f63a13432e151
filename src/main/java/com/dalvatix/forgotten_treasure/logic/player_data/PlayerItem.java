/*
 * Defines item ids that index PlayerData's item list, with gold at 0 and bonuses from FIRST_BONUS
 * to LAST_BONUS, and maps each id to a display texture and a price.
 */
package com.dalvatix.forgotten_treasure.logic.player_data;

import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PlayerItem 
{	
	public final static int ITEM_GOLD = 0;
	public final static int FIRST_BONUS = 1;
	public final static int ITEM_BONUS_CRASH = 1;
	public final static int ITEM_BONUS_SWAP = 2;
	public final static int ITEM_BONUS_CROSS = 3;
	public final static int ITEM_BONUS_COLOR = 4;
	
	public final static int LAST_BONUS = 4;
	/**
	 * Must equal the number of ids, since PlayerData sizes, loads and saves its item list with it.
	 */
	public final static int ITEM_COUNT = 5;
	
	public static TextureRegion GetItemTexture(int itemId)
	{
		switch(itemId)
		{
			case ITEM_GOLD:
			{
				return TexturesInterface.TexStar;
			}
			case ITEM_BONUS_CRASH:
			{
				return TexturesInterface.TexStar;
			}
			case ITEM_BONUS_SWAP:
			{
				return TexturesInterface.TexStar;
			}
			case ITEM_BONUS_CROSS:
			{
				return TexturesInterface.TexStar;
			}
			case ITEM_BONUS_COLOR:
			{
				return TexturesInterface.TexStar;
			}
		}
		// Ids outside 0 to 4 get null.
		return null;
	}
	
	public static int GetItemCost(int itemId)
	{
		switch(itemId)
		{
			case ITEM_BONUS_CRASH:
			{
				return 50;
			}
			case ITEM_BONUS_SWAP:
			{
				return 50;
			}
			case ITEM_BONUS_CROSS:
			{
				return 80;
			}
			case ITEM_BONUS_COLOR:
			{
				return 80;
			}
		}
		
		// Gold and unknown ids cost 0.
		return 0;
	}
}
