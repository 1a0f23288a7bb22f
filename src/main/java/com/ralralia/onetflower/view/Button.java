package com.ralralia.onetflower.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A rectangle that draws a region and tells whether a point lies in it. Once flipped it draws the
 * second region instead.
 */
public class Button {
    private float x;
    private float y;
    private float width;
    private float height;
    private TextureRegion region;
    private TextureRegion flippedRegion;
    private boolean flipped;

    public Button(float x, float y, float width, float height, TextureRegion region, TextureRegion flippedRegion) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.region = region;
        this.flippedRegion = flippedRegion;
        flipped = false;
    }

    public boolean contain(float x, float y) {
        return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
    }

    public void render(SpriteBatch sb) {
        sb.draw(flipped ? flippedRegion : region, x, y, width, height);
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
