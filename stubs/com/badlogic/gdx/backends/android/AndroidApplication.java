/*
 * Stand-in for libGDX's Android backend (gdx-backend-android). The real AndroidApplication draws
 * through OpenGL ES and Android's native libraries, which a JVM under Robolectric does not have, so
 * this one does the device's part for the game: it is the Activity and the libGDX Application, and
 * initializeForView gives a view that, once it has its size, sets Gdx.app, graphics, input, audio,
 * files, gl and gl20, calls the listener's create() and then render() every 16 ms on the main
 * looper. The view's touches become what Gdx.input reports, Gdx.graphics reports the view's size
 * and the time between frames by the looper's clock, the audio opens each file it is given and
 * plays nothing, and Gdx.gl is a renderer that draws nothing and answers what libGDX checks.
 * Files, audio, input and graphics hand on to gdx-backend-headless.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidApplication extends Activity implements Application
{
    private static final long FRAME_MILLIS = 16;

    static
    {
        GdxNativesLoader.load();
    }

    private final ViewGraphics graphics = new ViewGraphics();
    private final ViewInput input = new ViewInput();
    private final Audio audio = new DeviceAudio();
    private final Files files = new HeadlessFiles();
    private ApplicationListener listener;
    private GameView view;
    private long lastFrameTime;
    private int logLevel = LOG_INFO;

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config)
    {
        this.listener = listener;
        view = new GameView();
        return view;
    }

    private final Runnable frame = new Runnable()
    {
        @Override
        public void run()
        {
            long now = SystemClock.uptimeMillis();
            graphics.deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            input.justTouched = input.pressed;
            input.pressed = false;
            listener.render();
            view.postDelayed(this, FRAME_MILLIS);
        }
    };

    /**
     * The game view: it starts the game once it has its size and turns its touches into Gdx.input.
     */
    private class GameView extends View
    {
        private boolean created = false;

        GameView()
        {
            super(AndroidApplication.this);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh)
        {
            graphics.width = w;
            graphics.height = h;
            if (created) return;
            created = true;

            Gdx.app = AndroidApplication.this;
            Gdx.graphics = graphics;
            Gdx.input = input;
            Gdx.audio = audio;
            Gdx.files = files;
            Gdx.gl = Gdx.gl20 = newRenderer();
            listener.create();
            lastFrameTime = SystemClock.uptimeMillis();
            postDelayed(frame, FRAME_MILLIS);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            input.x = (int)event.getX();
            input.y = (int)event.getY();
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    input.touched = true;
                    input.pressed = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    input.touched = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * A GL20 that draws nothing. It hands out non-zero object ids, reports shaders compiled and
     * programs linked, finds every uniform and calls every framebuffer complete; all else answers 0,
     * false or nothing.
     */
    private static GL20 newRenderer()
    {
        final int[] lastId = {0};
        return (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) ->
        {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            if (name.startsWith("glGen") || name.startsWith("glCreate"))
            {
                if (type == int.class) return ++lastId[0];
                IntBuffer ids = (IntBuffer)args[1];
                for (int i = 0; i < (Integer)args[0]; i++) ids.put(ids.position() + i, ++lastId[0]);
                return null;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
            {
                int pname = (Integer)args[1];
                ((IntBuffer)args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            if (type == boolean.class) return false;
            if (type == String.class) return "";
            return null;
        });
    }

    private static class ViewGraphics extends MockGraphics
    {
        int width, height;
        float deltaTime;

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public int getBackBufferWidth() { return width; }
        @Override public int getBackBufferHeight() { return height; }
        @Override public float getDeltaTime() { return deltaTime; }
    }

    /**
     * Coordinates are in view pixels with y growing down. justTouched holds for the first frame
     * after a press.
     */
    private static class ViewInput extends MockInput
    {
        boolean touched, justTouched, pressed;
        int x, y;

        @Override public boolean isTouched() { return touched; }
        @Override public boolean isTouched(int pointer) { return pointer == 0 && touched; }
        @Override public boolean justTouched() { return justTouched; }
        @Override public int getX() { return x; }
        @Override public int getX(int pointer) { return x; }
        @Override public int getY() { return y; }
        @Override public int getY(int pointer) { return y; }
    }

    private static class DeviceAudio extends MockAudio
    {
        @Override
        public Sound newSound(FileHandle file)
        {
            file.readBytes();
            return super.newSound(file);
        }

        @Override
        public Music newMusic(FileHandle file)
        {
            file.readBytes();
            return super.newMusic(file);
        }
    }

    @Override public ApplicationListener getApplicationListener() { return listener; }
    @Override public Graphics getGraphics() { return graphics; }
    @Override public Audio getAudio() { return audio; }
    @Override public Input getInput() { return input; }
    @Override public Files getFiles() { return files; }
    @Override public Net getNet() { return null; }

    @Override public void log(String tag, String message) { if (logLevel >= LOG_INFO) Log.i(tag, message); }
    @Override public void log(String tag, String message, Throwable exception) { if (logLevel >= LOG_INFO) Log.i(tag, message, exception); }
    @Override public void error(String tag, String message) { if (logLevel >= LOG_ERROR) Log.e(tag, message); }
    @Override public void error(String tag, String message, Throwable exception) { if (logLevel >= LOG_ERROR) Log.e(tag, message, exception); }
    @Override public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) Log.d(tag, message); }
    @Override public void debug(String tag, String message, Throwable exception) { if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception); }
    @Override public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
    @Override public int getLogLevel() { return logLevel; }
    @Override public void setApplicationLogger(ApplicationLogger applicationLogger) { }
    @Override public ApplicationLogger getApplicationLogger() { return null; }

    @Override public ApplicationType getType() { return ApplicationType.Android; }
    @Override public int getVersion() { return android.os.Build.VERSION.SDK_INT; }
    @Override public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
    @Override public long getNativeHeap() { return 0; }
    @Override public Preferences getPreferences(String name) { return null; }
    @Override public Clipboard getClipboard() { return null; }
    @Override public void postRunnable(Runnable runnable) { view.post(runnable); }
    @Override public void exit() { finish(); }
    @Override public void addLifecycleListener(LifecycleListener listener) { }
    @Override public void removeLifecycleListener(LifecycleListener listener) { }
}
