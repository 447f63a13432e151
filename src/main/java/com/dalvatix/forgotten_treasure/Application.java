/*
 * Runs the libGDX lifecycle for the game: create sets clear colour, sprite batch, vsync and screen
 * size, then loads resources, initializes player data and opens the menu scene. Each render frame
 * clamps the frame step, samples touch input, updates the current scene and draws it inside one
 * sprite batch pass.
 */
package com.dalvatix.forgotten_treasure;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.logic.Input;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.resources.ResourceManager;
import com.dalvatix.forgotten_treasure.scenes.SceneManager;
import com.dalvatix.forgotten_treasure.scenes.SceneType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Application extends ApplicationAdapter
{
    private SpriteBatch _Sprite;
    private MainActivity _Activity;

    public Application(MainActivity Activity)
    {
        _Activity = Activity;
    }

	
	@Override
	public void create ()
	{
		// Runs first, so Globals.Width and Height are already filled when resources, player data
		// and the menu scene are set up.
		InitApplicationSettings();
        ResourceManager.LoadResources();
        PlayerData.Get().Initialize();
        SceneManager.Get().SetScene(SceneType.SCENE_MENU);
	}

    private void InitApplicationSettings()
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        _Sprite = new SpriteBatch();
        Gdx.graphics.setVSync(true);
        Globals.Width = Gdx.graphics.getWidth();
        Globals.Height = Gdx.graphics.getHeight();
    }

    @Override
    public void dispose()
    {
        _Sprite.dispose();
    }
	
	@Override
	public void render ()
    {
        UpdateDeltaTime();
        Input.Update();

        SceneManager.Get().Update();

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        _Sprite.begin();
        SceneManager.Get().Draw(_Sprite);
        _Sprite.end();
	}

    private void UpdateDeltaTime()
    {
        // Converts seconds to 60 fps frame units and clamps them to 1..5. A 1/30 s frame gives 2,
        // and a 0.5 s stall gives 30, which is capped at 5.
        Globals.DeltaTime = Gdx.graphics.getDeltaTime() * 60;
        if (Globals.DeltaTime < 1) Globals.DeltaTime = 1;
        if (Globals.DeltaTime > 5) Globals.DeltaTime = 5;
    }

}
