package com.ralralia.onetflower.model;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Holds the game's atlases and font in one AssetManager.
 */
public class Asset {

    private AssetManager manager = new AssetManager();

    /**
     * Loads everything at once; the screens get it from the manager afterwards.
     */
    public void load() {
        manager.load("gfx/ui.pack",       TextureAtlas.class);
        manager.load("gfx/frames.pack",   TextureAtlas.class);
        manager.load("gfx/elements.pack", TextureAtlas.class);
        manager.load("gfx/liness.pack",   TextureAtlas.class);
        manager.load("gfx/bomb.txt",      TextureAtlas.class);
        manager.load("font.fnt",          BitmapFont.class);
        manager.finishLoading();
    }

    public AssetManager getManager() {
        return manager;
    }

}
