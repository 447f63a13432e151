/*
 * Tracks one level goal or limit as a counter. Score and barrier conditions count down toward
 * completion, turn conditions count down toward failure, and each is reached once the value is
 * zero or below.
 */
package com.dalvatix.forgotten_treasure.logic.levels.conditions;

public class Condition 
{
	private int _Type;
	private int _Value;	
	private int _StartValue;
	
	public Condition(int type, int value)
	{
		_Type = type;
		_Value = value;
		// _StartValue keeps the original target, so it stays readable after DecreaseValue has
		// lowered _Value.
		_StartValue = value;
	}
	
	public int GetValue(){ return _Value; }
	public int GetType(){ return _Type; }
	
	public void SetValue(int value)
	{
		_Value = value;
		if(_Value < 0)
			_Value = 0;
	}
	
	public void SetStartValue(int startValue)
	{
		_StartValue = startValue;
		if(_StartValue < 0)
			_StartValue = 0;
	}
	
	public void DecreaseValue(int num)
	{
		_Value-=num;
		if(_Value < 0)
			_Value = 0;
	}
	
	public void IncreaseValue(int num)
	{
		// This is the only mutator without a floor at zero, so the value can grow without an upper
		// bound.
		_Value+=num;
	}
	
	public int GetStartValue()
	{
		return _StartValue;
	}
	
	public boolean IsToComplete()
	{
		switch(_Type)
		{
			case ConditionType.TYPE_SCORE:
			{
				return true;
			}
			case ConditionType.TYPE_BARRIERS:
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}
	
	public boolean IsToLose()
	{
		switch(_Type)
		{
			case ConditionType.TYPE_TURNS:
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}
	
	public boolean IsCompleted()
	{
		if(IsToComplete() && _Value<=0)
			return true;
		
		return false;
	}
	
	public boolean IsFailed()
	{
		if(IsToLose() && _Value<=0)
			return true;
		
		return false;
	}
}
