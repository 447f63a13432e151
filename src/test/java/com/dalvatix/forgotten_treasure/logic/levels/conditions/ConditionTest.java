/*
 * Drives Condition and ConditionData without a device: score and barrier goals are completed at
 * zero, the turns condition fails at zero, and ConditionData gives back the turns condition as the
 * one that loses.
 */
package com.dalvatix.forgotten_treasure.logic.levels.conditions;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConditionTest
{
    @Test
    public void GoalsAreWonAndTurnsLostAtZero()
    {
        Condition score = new Condition(ConditionType.TYPE_SCORE, 3000);
        Condition barriers = new Condition(ConditionType.TYPE_BARRIERS, 2);
        Condition turns = new Condition(ConditionType.TYPE_TURNS, 1);

        score.DecreaseValue(2900);
        assertFalse(score.IsCompleted());
        // 3000 - 2900 leaves 100, and taking 900 more would pass zero, yet the value reads 0.
        score.DecreaseValue(900);
        assertEquals(0, score.GetValue());
        assertTrue(score.IsCompleted());
        assertFalse(score.IsFailed());

        barriers.SetValue(0);
        assertTrue(barriers.IsCompleted());

        assertFalse(turns.IsFailed());
        turns.DecreaseValue(1);
        assertTrue(turns.IsFailed());
        assertFalse(turns.IsCompleted());

        ConditionData data = new ConditionData();
        data.AddCondition(score);
        data.AddCondition(turns);
        // Of score and turns, only turns is returned as the losing condition.
        assertEquals(turns, data.GetConditionLose());
        assertFalse(data.HasConditionOfType(ConditionType.TYPE_BARRIERS));
    }
}
