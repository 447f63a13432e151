package com.dalvatix.forgotten_treasure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game: MainActivity on a 1280x720 landscape screen, three seconds of the game loop,
 * then each tap of -Dtaps="x,y x,y ..." (view pixels) followed by two seconds more. The log is
 * printed; the analytics hits in it show each screen and event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Start
{
    @Test
    public void Run()
    {
        ShadowLog.stream = System.out;
        Device device = new Device();
        device.Run(3);

        for (String tap : System.getProperty("taps", "").trim().split("\\s+"))
        {
            if (tap.isEmpty()) continue;
            String[] xy = tap.split(",");
            System.out.println("tap " + tap);
            device.Tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            device.Run(2);
        }
    }
}
