/*
 * Integer codes for condition kinds, compared in Condition's switches.
 */
package com.dalvatix.forgotten_treasure.logic.levels.conditions;

public class ConditionType 
{
	public static final int TYPE_SCORE = 0;
	public static final int TYPE_BARRIERS = 1;
	public static final int TYPE_TURNS = 2;
}
