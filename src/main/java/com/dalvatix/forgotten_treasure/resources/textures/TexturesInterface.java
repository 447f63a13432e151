/*
 * Cuts every menu, grid, timer and fade region out of the interface sheet with fixed pixel
 * rectangles. It is run from Textures.InitializeTextureAtlases, and SceneManager builds its fade
 * object from TexFade when it is first created, so these must be set before that.
 */
package com.dalvatix.forgotten_treasure.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TexturesInterface 
{
	public static TextureRegion TexGridBackground;
	public static TextureRegion TexButton;
	public static TextureRegion TexFTLogo;
	public static TextureRegion TexSoundOff;
	public static TextureRegion TexSoundOn;
	public static TextureRegion TexStar;
	public static TextureRegion TexStarEmpty;
	public static TextureRegion TexFade;
	public static TextureRegion TexAGLogo;
	public static TextureRegion TexTimerEmpty;
	public static TextureRegion TexTimerFill;
	public static TextureRegion TexGridCeil;
	
	public static void Initialize()
	{		
		Texture tex = Textures.TexInterfaceA;
		
		TexGridBackground = new TextureRegion(tex, 0, 0, 528, 528);
		TexFade = new TextureRegion(tex, 951, 1, 62, 62);
		TexButton = new TextureRegion(tex, 530, 0, 235, 47);
		TexFTLogo = new TextureRegion(tex, 0, 530, 784, 65);
		TexAGLogo = new TextureRegion(tex, 0, 600, 390, 391);
		TexSoundOff = new TextureRegion(tex, 530, 60, 51, 41);
		TexSoundOn = new TextureRegion(tex, 530, 110, 51, 41);	
		// The filled and empty stars are neighbouring 48-pixel cells on the same row, starting at
		// x 530 and 578.
		TexStar = new TextureRegion(tex, 530, 160, 48, 48);
		TexStarEmpty = new TextureRegion(tex, 578, 160, 48, 48);
		// Both timer strips are 30 by 400 pixels and sit 40 pixels apart horizontally.
		TexTimerEmpty = new TextureRegion(tex, 980, 70, 30, 400);
		TexTimerFill = new TextureRegion(tex, 940, 70, 30, 400);
		TexGridCeil = new TextureRegion(tex, 530, 220, 62, 62);
	}
}
