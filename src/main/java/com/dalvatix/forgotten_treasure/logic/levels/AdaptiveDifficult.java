package com.dalvatix.forgotten_treasure.logic.levels;

/**
 * Gives a level its turns from its goals. Levels come in cycles of seven whose stages, 0 to 6, get
 * fewer spare turns as the cycle goes on.
 */
public class AdaptiveDifficult
{
    private static final int MIN_TURNS = 8;
    private static final float SCORE_PER_TURN = 1200f;
    private static final float TURNS_PER_BARRIER = 1.2f;
    private static final float SPARE_TURNS_PER_STAGE = 0.05f;
    private static final int LAST_STAGE = 6;

    private static AdaptiveDifficult _Instance;

    public static AdaptiveDifficult Get()
    {
        if (_Instance == null)
            _Instance = new AdaptiveDifficult();

        return _Instance;
    }

    /**
     * For example, a 12000-point goal alone gives 8 + 10 turns at stage 6 and 8 + 13 at stage 0.
     */
    public int CalculateTurns(String level, int stage)
    {
        int score = 0;
        int barriers = 0;
        String[] levelData = level.split(":");

        for (int i = 0; i + 1 < levelData.length; i += 2)
        {
            if (levelData[i].equals("0"))
                score = Integer.parseInt(levelData[i + 1]);

            if (levelData[i].equals("3"))
                barriers = CountBarriers(levelData[i + 1]);
        }

        float turns = score / SCORE_PER_TURN + barriers * TURNS_PER_BARRIER;
        return MIN_TURNS + (int)Math.ceil(turns * (1 + (LAST_STAGE - stage) * SPARE_TURNS_PER_STAGE));
    }

    /**
     * Counts barrier objects the way SceneGame.InitLevel places them: ice with a chain is two.
     */
    private int CountBarriers(String map)
    {
        int barriers = 0;

        for (int i = 0; i < map.length(); i++)
        {
            switch (map.charAt(i))
            {
                case '1': case '2': case '3': case '7': case '8': case '9': case 'v':
                    barriers++;
                    break;
                case '4': case '5':
                    barriers += 2;
                    break;
                default:
                    break;
            }
        }

        return barriers;
    }
}
