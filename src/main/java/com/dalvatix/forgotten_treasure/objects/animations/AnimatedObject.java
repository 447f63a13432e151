/*
 * Shows an Animation as this object's texture; SetAnimation must be called before Update or
 * SetFrame, and each Update advances the animation and then copies its current frame to the
 * texture.
 */
package com.dalvatix.forgotten_treasure.objects.animations;

import com.dalvatix.forgotten_treasure.objects.DisplayObject;

public class AnimatedObject extends DisplayObject
{
	private Animation _Animation;

	public void SetAnimation(Animation frames)
	{
		_Animation = frames;
		SetTexture(_Animation.GetCurrentFrame());
	}

	public void SetFrame(int num){
		_Animation.SetFrame(num);
	}
	
	@Override
	public void Update()
	{
		super.Update();

		_Animation.Update();
		SetTexture(_Animation.GetCurrentFrame());
	}
}
