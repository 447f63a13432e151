/*
 * Loads each sheet from the internal graphics folder with linear filtering into shared static
 * textures, then cuts named regions out of them for the gem and interface holders. LoadTextures
 * must run before any of these fields is read.
 */
package com.dalvatix.forgotten_treasure.resources.textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Textures 
{									
	// -> TextureRegions
	public static Texture TexGems;			
	public static Texture TexBarriers;
	public static Texture TexInterfaceA;
	public static Texture TexBackground;
	public static Texture TexDisplacement;
	public static Texture TexFT2;
	public static Texture TexForestMatch;
	
	public static void LoadTextures()
	{		
		TexGems = LoadTexture("Gems.png");
		TexBarriers = LoadTexture("Barriers.png");
		TexInterfaceA = LoadTexture("InterfaceA.png");
		TexBackground= LoadTexture("Background.jpg");
		TexDisplacement = LoadTexture("Displacement.jpg");
		TexFT2= LoadTexture("ForgottenTreasure2.png");
		TexForestMatch= LoadTexture("ForestMatch.png");
		
		// Runs after every load above because both region initializers read TexGems, TexBarriers
		// and TexInterfaceA.
		InitializeTextureAtlases();
	}
	
	private static Texture LoadTexture(String texName)
	{
		Texture tex = new Texture(Gdx.files.internal("graphics/" + texName));
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		return tex;
	}
	
	public static void InitializeTextureAtlases()
	{
		TexturesGems.Initialize();
		TexturesInterface.Initialize();
	}
}
