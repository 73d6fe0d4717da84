/*
 * Launches MainActivity against a fresh ApiServer and checks only that its layout, the one holding
 * drawer_layout, was inflated.
 */
package com.velbefen;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchesWithItsLayout() throws Exception {
        Device.startServer();
        MainActivity activity = Device.launch().get();
        assertNotNull(activity.findViewById(R.id.drawer_layout));
    }
}
