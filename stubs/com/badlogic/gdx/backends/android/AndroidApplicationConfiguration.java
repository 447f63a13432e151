/*
 * Stand-in for libGDX's Android backend configuration, kept beside the stand-in AndroidApplication
 * (the real backend cannot draw on the JVM). It holds only the fields that MainActivity sets; the
 * stand-in has no wakelock or sensors, so it reads none of them.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration
{
    public boolean useWakelock = false;
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
}
