package com.ralralia.onetflower.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Settings kept from one start to the next: the game mode (1 easy, 2 normal, 3 hard) and the gems
 * collected for the gallery (0: not collected).
 */
public class Stored {

    private Preferences prefs = Gdx.app.getPreferences("onetflower");

    public int getMode() {
        return prefs.getInteger("mode", 1);
    }

    public void setMode(int mode) {
        prefs.putInteger("mode", mode);
        prefs.flush();
    }

    public int getGem(int index) {
        return prefs.getInteger("gem" + index, 0);
    }

    public void setGem(int index) {
        prefs.putInteger("gem" + index, 1);
        prefs.flush();
    }

}
