package com.ralralia.onetflower;

import com.badlogic.gdx.Game;
import com.ralralia.onetflower.controller.Play;
import com.ralralia.onetflower.model.Asset;
import com.ralralia.onetflower.model.Stored;

/**
 * The game: loads the assets and the stored settings, then shows the Play screen.
 */
public class AnimalConnect extends Game {

    public Asset  asset;
    public Stored stored;

    @Override
    public void create() {
        asset  = new Asset();
        asset.load();
        stored = new Stored();
        setScreen(new Play(this));
    }

}
