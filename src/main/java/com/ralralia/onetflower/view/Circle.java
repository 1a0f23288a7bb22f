/*
 * Tracks a cooldown as seconds added up to a cap and draws it as a gauge. update adds frame time
 * clamped at time, render shows the passed share as a fill rising from the bottom, and isLoaded
 * stays true from the cap until reset sets current back to 0.
 */
package com.ralralia.onetflower.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralralia.onetflower.model.Asset;

/**
 * The hint cooldown: fills up from the bottom over its time, and is loaded once full.
 */
public class Circle {
    private TextureRegion back;
    private TextureRegion fill;
    private TextureRegion part;
    private float x;
    private float y;
    private float width;
    private float height;
    private float time;
    private float current;

    public Circle(Asset asset, float x, float y, float width, float height, float time) {
        TextureAtlas ui = asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        back = ui.findRegion("cooldown");
        fill = ui.findRegion("cooldownfill");
        // A separate region is cropped on each frame, so fill itself keeps its full bounds.
        part = new TextureRegion(fill);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.time = time;
        current = 0;
    }

    public void update(float dt) {
        current = Math.min(current + dt, time);
    }

    /**
     * The lower part of the fill region, as high as the share of the time that has passed.
     */
    public void render(SpriteBatch sb) {
        float ratio = current / time;
        int h = Math.round(fill.getRegionHeight() * ratio);
        sb.draw(back, x, y, width, height);
        // Example: time 10, current 4 and a 100-pixel fill give h 40, so rows 60 to 99 are used
        // (the region's lower 40 pixels) and drawn at 0.4 of the height.
        part.setRegion(fill, 0, fill.getRegionHeight() - h, fill.getRegionWidth(), h);
        sb.draw(part, x, y, width, height * ratio);
    }

    public boolean isLoaded() {
        return current >= time;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getCurrent() {
        return current;
    }

    public void reset() {
        current = 0;
    }
}
