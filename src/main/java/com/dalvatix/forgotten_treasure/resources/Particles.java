/*
 * Holds a helper that loads a particle effect file from the internal particles folder, reading its
 * images from that same folder; ResourceManager calls LoadParticles as its last loading step.
 */
package com.dalvatix.forgotten_treasure.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class Particles
{
    private static ParticleEffect LoadParticle(String name)
    {
        ParticleEffect particle = new ParticleEffect();
        particle.load(Gdx.files.internal("particles/" + name), Gdx.files.internal("particles/"));
        return particle;
    }

    public static void LoadParticles()
    {
    }
}
