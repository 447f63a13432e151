/*
 * Cuts the obstacle regions out of the barriers sheet and the classic gem regions out of the gem
 * sheet, using fixed pixel rectangles. Initialize reads Textures fields, so it works only after
 * those sheets are loaded, which Textures.LoadTextures arranges by loading first and calling this
 * afterwards.
 */
package com.dalvatix.forgotten_treasure.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TexturesGems 
{
	public static TextureRegion TexChain;
	public static TextureRegion[] TexGemsClassic;
	public static TextureRegion TexIceWeak;
	public static TextureRegion TexIceMedium;
	public static TextureRegion TexBlockWeak;
	public static TextureRegion TexBlockMedium;
	public static TextureRegion TexBlockHard;
	public static TextureRegion TexFallGem;
	
	public static void Initialize()
	{
		Texture tex = Textures.TexBarriers;
		
		TexChain = new TextureRegion(tex, 530, 610, 139, 139);
		TexIceWeak = new TextureRegion(tex, 720, 290, 135, 135);
		TexIceMedium = new TextureRegion(tex, 870, 290, 140, 140);
		TexFallGem = new TextureRegion(tex, 550, 280, 146, 146);
		TexBlockWeak = new TextureRegion(tex, 730, 130, 134, 134);
		TexBlockMedium = new TextureRegion(tex, 880, 130, 134, 134);
		TexBlockHard = new TextureRegion(tex, 570, 130, 134, 134);
		
		// Five 128-pixel cells from the top row of the gem sheet; index n starts at x = n × 128,
		// so index 3 begins at 384.
		TexGemsClassic = new TextureRegion[5];
		
		TexGemsClassic[0] = new TextureRegion(Textures.TexGems, 0, 0, 128, 128);
		TexGemsClassic[1] = new TextureRegion(Textures.TexGems, 128, 0, 128, 128);
		TexGemsClassic[2] = new TextureRegion(Textures.TexGems, 256, 0, 128, 128);
		TexGemsClassic[3] = new TextureRegion(Textures.TexGems, 384, 0, 128, 128);
		TexGemsClassic[4] = new TextureRegion(Textures.TexGems, 512, 0, 128, 128);		
	}
}
