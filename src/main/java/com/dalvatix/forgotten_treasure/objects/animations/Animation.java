/*
 * Cuts one texture into a grid of equal cells, stored row by row as frames, and moves a fractional
 * frame position forward by a speed on each Update. At the end the position either holds on the
 * last frame and marks the animation ended, bounces back in ping-pong mode, or wraps to zero.
 * Frames can be removed or flipped in place after construction.
 */
package com.dalvatix.forgotten_treasure.objects.animations;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Animation
{
	private ArrayList<TextureRegion> _Frames;
	private Texture _Texture;
	/**
	 * Fractional frame position; GetFrame floors it, so a speed of 0.25 holds each frame for four
	 * updates.
	 */
	private float _CurrentFrame;

	private boolean _CanBeEnded = false;
	private boolean _IsEnded = false;
	private boolean _IsPingPong = false;

	private boolean _FlippedX = false;
	private boolean _FlippedY = false;

	private int _Cols;
	private int _Rows;
	private float _FrameSpeed;

	public Animation(Texture texture,int cols,int rows,float speed)
	{
		_Cols = cols;
		_Rows = rows;
		_FrameSpeed = speed;

		Initialize(texture,_Cols,_Rows,_FrameSpeed);
	}

	private void Initialize(Texture texture,int cols,int rows,float speed)
	{
		_Texture = texture;
		_Frames = new ArrayList<TextureRegion>();

		for (int j = 0; j < rows; j++)
		{
			for (int i = 0; i < cols; i++)
				_Frames.add(new TextureRegion(texture,  texture.getWidth()/cols*i, texture.getHeight()/rows*j, texture.getWidth()/cols, texture.getHeight()/rows));

		}

        _FrameSpeed = speed;
	}

	public void Update()
	{
		_CurrentFrame += _FrameSpeed;

		if (_CurrentFrame >= _Frames.size()){
			// When both ending and ping-pong are set, ending takes priority.
			if (_CanBeEnded)
			{
				_CurrentFrame = (_Frames.size() - 1);
				_IsEnded = true;
			}
			else

			if (_IsPingPong){
				_CurrentFrame = (_Frames.size() - 1);

				if (_FrameSpeed > 0) _FrameSpeed = -_FrameSpeed;
			}
			else _CurrentFrame = 0;
		}

		// When ping-pong is running backwards and reaches frame 0, the speed turns positive again.
		if (_IsPingPong && _FrameSpeed < 0 && _CurrentFrame <=0)
		{
			_CurrentFrame = 0;
			_FrameSpeed = -_FrameSpeed;
		}

	}

	public TextureRegion GetCurrentFrame()
	{
		return _Frames.get(GetFrame());
	}

	public TextureRegion GetMiddleFrame(){
		// 5 frames gives index 2, 4 frames also gives 2.
		return _Frames.get(_Frames.size() / 2);
	}

	public TextureRegion GetFirstFrame(){
		return _Frames.get(0);
	}

	public Texture GetTexture()
	{
		return _Texture;
	}

	public void SetFrameSpeed(float speed)
	{
		_FrameSpeed = speed;
	}

	public void RemoveFrames(int start, int  num)
	{
		// Clamps the count so removal stops at the end of the list, e.g. size 10, start 8, num 5
		// removes 2 frames.
		int framesToDelete = start + num > _Frames.size() ? _Frames.size() - start : num;

		for (int i=0; i < framesToDelete; i++)
		{
			_Frames.remove(start);
		}
	}

	public void RemoveLastFrames(int num)
	{
		for (int i=0; i < num; i++)
		{
			_Frames.remove(_Frames.size() - 1);
		}
	}

	public void SetFlip(boolean x, boolean y)
	{
		// TextureRegion.flip toggles the region, so the flip runs only when the wanted state
		// differs from the stored one.
		if (_FlippedX != x) SetFlipX(x);
		if (_FlippedY != y) SetFlipY(y);
	}

	private void SetFlipX(boolean x)
	{
		_FlippedX = x;

		for (int i=0; i < _Frames.size(); i++) {
			_Frames.get(i).flip(true, false);
		}
	}

	private void SetFlipY(boolean y)
	{
		_FlippedY = y;

		for (int i=0; i < _Frames.size(); i++) {
			_Frames.get(i).flip(false, true);
		}
	}

	public void SetCanBeEndedState(boolean canBeEnded)
	{
		_CanBeEnded = canBeEnded;
	}

	public boolean IsEnded(){
		return _IsEnded;
	}

	public void SetFrame(int num)
	{
		_CurrentFrame = num;
		if (_CurrentFrame < (_Frames.size() - 1)) _IsEnded = false;
	}

	public int GetFrame()
	{
		return (int)Math.floor(_CurrentFrame);
	}

	public void SetPingPong(){
		_IsPingPong = true;
	}
}
