/*
 * Android entry activity that hosts the libGDX game. onCreate hides the title bar, picks the text
 * language from the device locale, and builds a full-screen layout that keeps the screen on. It
 * then starts analytics, stores private preferences and embeds the game view in that layout.
 */
package com.dalvatix.forgotten_treasure;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalvatix.forgotten_treasure.logic.Tools;
import com.dalvatix.forgotten_treasure.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.Locale;

public class MainActivity extends AndroidApplication
{
    private Application _Application;
    private RelativeLayout _Layout;

	@Override
	protected void onCreate (Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which is why setContentView is
        // the last step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        InitLocalization();
        InitLayout();
        LaunchApplication();
        setContentView(_Layout);
	}

    private void InitLocalization()
    {
        // 1 = Russian, 0 = English
        if (Locale.getDefault().getLanguage().contains("ru"))
            Vocab.Lang = 1;
        else
            Vocab.Lang = 0;
    }

    private void InitLayout()
    {
        _Layout = new RelativeLayout(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    private void LaunchApplication()
    {
        // Analytics and preferences are set up before the Application is built, so both are ready
        // when its create runs later.
        GoogleAnalyticsApi.Get().Initialize(this);
        Tools.SetPreferences(getPreferences(Context.MODE_PRIVATE));
        _Application = new Application(this);
        View view = initializeForView(_Application, GetConfiguration());
        _Layout.addView(view);
    }

    private AndroidApplicationConfiguration GetConfiguration()
    {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The screen stays on through FLAG_KEEP_SCREEN_ON set in InitLayout instead, and Input
        // reads only touches.
        config.useWakelock = false;
        config.useAccelerometer = false;
        config.useCompass = false;
        return config;
    }
}
