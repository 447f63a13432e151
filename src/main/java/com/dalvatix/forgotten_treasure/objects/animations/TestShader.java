/*
 * Draws the background texture once into an off-screen frame buffer the size of the screen. It
 * then uses that buffer's color texture as this object's texture at half the parent's size, and
 * moves the object by one unit on each axis every update.
 */
package com.dalvatix.forgotten_treasure.objects.animations;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.resources.textures.Textures;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public class TestShader extends DisplayObject
{
	public TestShader()
	{
		FrameBuffer fb = new FrameBuffer(Pixmap.Format.RGBA8888, Globals.Width,Globals.Height, false);

		SetSize(GetParentWidth()/2f,GetParentHeight()/2f);

		SpriteBatch spriteBatch = new SpriteBatch();
		fb.begin();
		spriteBatch.begin();
		spriteBatch.draw(Textures.TexBackground, 0, 0,Globals.Width,Globals.Height);
		spriteBatch.end();
		fb.end();
		spriteBatch.dispose();

		TextureRegion region = new TextureRegion(fb.getColorBufferTexture(),Globals.Width,Globals.Height);
		// In libGDX, frame buffer textures come out upside down relative to sprite coordinates, so
		// the region is flipped vertically.
		region.flip(false,true);

		SetTexture(region);
	}

	@Override
	public void Update()
	{
		super.Update();

		Move(1,1);
	}
}
