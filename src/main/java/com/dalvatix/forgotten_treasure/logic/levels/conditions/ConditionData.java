/*
 * Holds a level's conditions in insertion order and answers lookups by type. Several conditions
 * may share a type, so single lookups return the first match, or null when there is none.
 */
package com.dalvatix.forgotten_treasure.logic.levels.conditions;

import java.util.ArrayList;

public class ConditionData 
{
	private ArrayList<Condition> _Conditions;
	
	
	public ConditionData()
	{
		_Conditions = new ArrayList<Condition>();
	}
	
	public void AddCondition(Condition condition)
	{
		_Conditions.add(condition);
	}
	
	public void AddCondition(int type, int value)
	{
		_Conditions.add(new Condition(type, value));
	}
	
	public Condition GetConditionOfType(int type)
	{
		for(int i = 0; i<_Conditions.size(); i++)
		{
			if(_Conditions.get(i).GetType() == type)
			{
				return _Conditions.get(i);
			}
		}
		
		return null;
	}
	
	public ArrayList<Condition> GetConditionsOfType(int type)
	{
		ArrayList<Condition> result = new ArrayList<Condition>();
		
		for(int i = 0; i<_Conditions.size(); i++)
		{
			if(_Conditions.get(i).GetType() == type)
			{
				result.add(_Conditions.get(i));
			}
		}
		
		return result;
	}
	
	public boolean HasConditionOfType(int type)
	{
		return GetConditionOfType(type) != null;
	}
	
	public ArrayList<Condition> GetConditions()
	{
		// Returns the live list itself, so a caller that adds or removes entries changes this
		// data.
		return _Conditions;
	}
	
	public Condition GetConditionLose()
	{
		// Returns the first condition whose IsToLose is true, which with the current switch means
		// a turns condition, or null.
		for(int i = 0; i<_Conditions.size(); i++)
		{
			if(_Conditions.get(i).IsToLose())
			{
				return _Conditions.get(i);
			}
		}
		
		return null;
	}
}
