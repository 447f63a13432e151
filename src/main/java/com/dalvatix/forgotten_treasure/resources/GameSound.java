/*
 * Static audio holder: loads sound effects and two music themes from internal assets, plays
 * effects only while sound is on, and keeps one looping background track at a time. The on/off
 * flags start true and are changed by SetSoundState and SetMusicState, which can also save through
 * PlayerData. Loading must run before any play call, because the Sound and Music fields are null
 * until then.
 */
package com.dalvatix.forgotten_treasure.resources;

import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class GameSound
{
    public static final float MUSIC_VOLUME = 0.75f;
    public static final float SOUND_VOLUME = 1f;

    //Sounds
    public static Sound SoundStar1, SoundStar2, SoundStar3;
    public static Sound SoundCollectGem, SoundButton, SoundBuy, SoundLevelCompleted;

    //Music
    public static Music MusicGameTheme, MusicMenuTheme;
    private static Music CurrentPlayingMusic;
    private static boolean MusicOn = true, SoundOn = true;

    public static void InitializeSound()
    {
        SoundStar1 = LoadSound("Star1.ogg");
        SoundStar2 = LoadSound("Star2.ogg");
        SoundStar3 = LoadSound("Star3.ogg");
        SoundCollectGem = LoadSound("CollectGem.wav");
        SoundButton = LoadSound("Button.wav");
        SoundBuy = LoadSound("Buy.ogg");
        SoundLevelCompleted = LoadSound("LevelCompleted.ogg");
    }

    public static void InitializeMusic()
    {
        MusicGameTheme = LoadMusic("GameTheme.ogg");
        MusicMenuTheme = LoadMusic("MenuTheme.ogg");
    }

    private static Sound LoadSound(String name)
    {
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + name));
    }

    private static Music LoadMusic(String name)
    {
        return Gdx.audio.newMusic(Gdx.files.internal("music/" + name));
    }

    /**
     * While music is off this returns without recording the track, so turning music on later
     * resumes only the track that was already current, if any. Asking for the track that is
     * already playing does nothing, so it is not restarted.
     */
    public static void PlayBackgroundMusic(Music music)
    {
        if (!MusicOn) return;
        if (CurrentPlayingMusic != null)
        {
            if (CurrentPlayingMusic == music)
                return;
            else
                CurrentPlayingMusic.stop();
        }

        CurrentPlayingMusic = music;
        CurrentPlayingMusic.setVolume(MUSIC_VOLUME);
        CurrentPlayingMusic.setLooping(true);
        CurrentPlayingMusic.play();
    }

    public static void PlaySound(Sound sound)
    {
        if (SoundOn)
            sound.play(SOUND_VOLUME);
    }

    public static void PlaySound(Sound sound, float volume)
    {
        if (SoundOn)
            sound.play(volume);
    }

    public static void SetSoundState(boolean soundState, boolean save)
    {
        SoundOn = soundState;
        if (save)
            PlayerData.Get().SaveData();
    }

    public static void SetMusicState(boolean musicState, boolean save)
    {
        MusicOn = musicState;

        // Turning music on resumes the current track from where it was paused, since Music.play
        // continues a paused stream, and applies the volume again. Turning it off pauses the track
        // rather than stopping it.
        if (MusicOn && CurrentPlayingMusic != null)
        {
            CurrentPlayingMusic.setVolume(MUSIC_VOLUME);
            CurrentPlayingMusic.play();
        }
        if (!MusicOn && CurrentPlayingMusic != null) CurrentPlayingMusic.pause();

        if (save)
            PlayerData.Get().SaveData();
    }

    public static boolean IsSoundOn()
    {
        return SoundOn;
    }

    public static boolean IsMusicOn()
    {
        return MusicOn;
    }
}
