package com.dalvatix.forgotten_treasure.logic.game_logic;

import com.dalvatix.forgotten_treasure.resources.textures.TexturesGems;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;
import com.dalvatix.forgotten_treasure.scenes.SceneType;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Singleton with the settings of the game being played: its type, level, grid size and the gem
 * textures. Game type 0 is the level game, 1 arcade and 2 relax.
 */
public class LevelSettings
{
    private static LevelSettings _Instance;

    public int GridWidth;
    public int GridHeight;
    public int CurrentLevel;
    public float GemSize;
    public float OffsetX;
    public float OffsetY;

    private int _GameType = 0;
    private TextureRegion[] _GemTextures;

    public static LevelSettings Get()
    {
        if (_Instance == null)
            _Instance = new LevelSettings();

        return _Instance;
    }

    /**
     * Keeps the type and opens the scene that plays it.
     */
    public void StartGame(int gameType)
    {
        _GameType = gameType;

        switch (gameType)
        {
            case 1:
                SceneManager.Get().SetScene(SceneType.SCENE_GAME_ARCADE);
                break;
            case 2:
                SceneManager.Get().SetScene(SceneType.SCENE_GAME_RELAX);
                break;
            default:
                SceneManager.Get().SetScene(SceneType.SCENE_GAME);
                break;
        }
    }

    public int GetGameType()
    {
        return _GameType;
    }

    /**
     * Readies the gem textures for the game about to start; call once the grid sizes are set.
     */
    public void PreGameInitialize()
    {
        _GemTextures = TexturesGems.TexGemsClassic;
    }

    public TextureRegion GetGemTexture(int gemType)
    {
        return _GemTextures[gemType];
    }
}
