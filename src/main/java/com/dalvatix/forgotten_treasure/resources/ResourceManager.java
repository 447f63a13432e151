/*
 * Loads textures, fonts, music, sounds, shaders and particles in one call. It reaches Gdx files
 * and audio, so it can only run once the libGDX application has started.
 */
package com.dalvatix.forgotten_treasure.resources;

import com.dalvatix.forgotten_treasure.resources.textures.Textures;

public class ResourceManager
{
    public static void LoadResources()
    {
        Textures.LoadTextures();
        Fonts.LoadFonts();
        GameSound.InitializeMusic();
        GameSound.InitializeSound();
        Shaders.LoadShaders();
        Particles.LoadParticles();
    }
}
