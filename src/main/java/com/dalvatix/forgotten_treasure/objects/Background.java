package com.dalvatix.forgotten_treasure.objects;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.badlogic.gdx.graphics.Texture;

public class Background extends DisplayObject
{
	public Background(Texture tex)
	{
		super();
		
		SetTexture(tex);
		
		// Width is fitted first, and the height check below uses the size this gives.
		ScaleToWidth(1);	
		
		//fill the screen height if the width-scaled image is too short
		if(GetH() < Globals.Height)
		{
			ScaleToHeight(1);
		}
		
		SetCenterCoef(0.5f,0.5f);
	}
}
