package com.velbefen;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the API stand-in, then the app as the launcher starts it, each activity it
 * starts in turn, and each screen saved under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Device.startServer();
        Device.setAndroidId("device-" + System.currentTimeMillis());
        Activity activity = Device.launch().get();
        while (activity != null) {
            System.out.println("screen: " + Device.screenshot(activity, activity.getClass().getSimpleName()));
            activity = Device.next(activity);
        }
    }
}
