package com.ralralia.onetflower.controller;

import static com.ralralia.onetflower.DeviceRunner.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.DeviceRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game as its users start it: AndroidLauncher on the device stand-in, taps in screen points.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private Play play;

    @Before
    public void start() {
        play = (Play) ((AnimalConnect) DeviceRunner.start().getApplicationListener()).getScreen();
    }

    @Test
    public void startDialogLeadsThroughTheHelpPagesBackToStart() {
        // Help, next and back share this point; start answers on page 0 alone.
        for (int page = 1; page <= 5; page++) {
            tap(640, 620);
            tap(640, 477);
            assertNotNull(play.instructions);
        }
        tap(640, 620);
        tap(640, 477);
        assertNull(play.instructions);
    }

}
