/*
 * Starts the game on Android: onCreate builds the Interstitial and a Handler bound to the main
 * looper, and keeps that handler in a static field so code running outside this activity can post
 * to it. Both exist before initialize hands AnimalConnect to the libGDX backend.
 */
package com.ralralia.onetflower;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ralralia.onetflower.ads.Interstitial;

public class AndroidLauncher extends AndroidApplication {

    /**
     * Takes the game's messages on the main looper. what == 1 (sent at each level's end) shows an
     * interstitial ad.
     */
    public static Handler handler;

    private Interstitial interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        interstitial = new Interstitial();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1)
                    interstitial.show();
            }
        };

        initialize(new AnimalConnect(), new AndroidApplicationConfiguration());
    }

}
