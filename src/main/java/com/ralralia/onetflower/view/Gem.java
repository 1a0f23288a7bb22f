/*
 * Represents one board tile drawn as a gem over a patterned backing and an optional frame, all
 * stretched to the same rectangle. The constructor decodes an integer type into a colour and a
 * shape and picks the matching atlas regions. update drives a blink that toggles the pattern
 * layer, and render stacks the layers according to four flags. The getters expose the decoded
 * colour and shape.
 */
package com.ralralia.onetflower.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ralralia.onetflower.model.Asset;

public class Gem {
    private TextureAtlas elements;
    private TextureRegion gem;
    private TextureRegion pattern;
    private TextureRegion frame;
    /**
     * Kept by reference, not copied, so later changes to the caller's vectors move or resize the
     * drawn tile.
     */
    private Vector2 position;
    private Vector2 size;
    private float timer;
    /**
     * Blink phase: when true the pattern region is drawn under the gem.
     */
    private boolean show;
    /**
     * When true the frame region is drawn, even while the tile is hidden.
     */
    private boolean base;
    /**
     * When false render draws nothing at all.
     */
    private boolean visible;
    /**
     * When true only the frame can be drawn; pattern and gem are skipped.
     */
    private boolean hidden;
    private COLOR color;
    private SHAPE shape;

    public enum COLOR {RED, BLUE, GREEN, VIOLET}

    public enum SHAPE {CIRCLE, SQUARE, DIAMOND, OVAL, TEARDROP}

    public Gem(Asset asset, Vector2 position, Vector2 size, int type) {
        // load assets
        this.size = size;
        this.position = position;

        elements = asset.getManager().get("gfx/elements.pack", TextureAtlas.class);
        frame = elements.findRegion("base");
        // The atlas must be assigned before this call, because genColorAndShape looks up every
        // region in it.
        genColorAndShape(type);

        // initial state
        timer = 0;
        base = true;
        show = true;
        hidden = false;
        visible = true;
    }

    /**
     * Adds dt until timer exceeds 0.4 seconds. The call that finds it past that limit resets it to
     * zero and flips show without adding its own dt, so each blink phase lasts slightly over 0.4
     * seconds.
     */
    public void update(float dt) {
        if (timer > 0.4f) {
            timer = 0;
            show = !show;
        }
        else {
            timer += dt;
        }
    }

    /**
     * Draw order is frame, then pattern, then gem, so the gem sits on top.
     */
    public void render(SpriteBatch sb) {
        if (visible) {
            // frame render
            if (base) sb.draw(frame, position.x, position.y, size.x, size.y);
            // element render
            if (!hidden) {
                // Only the pattern blinks; the gem is drawn on every frame while not hidden.
                if (show) sb.draw(pattern, position.x, position.y, size.x, size.y);
                sb.draw(gem, position.x, position.y, size.x, size.y);
            }
        }
    }

    /**
     * type / 5 picks the colour and type % 5 the shape, so types 0 to 19 give twenty distinct
     * combinations. For example, type 7 gives 7 / 5 = 1, VIOLET, and 7 % 5 = 2, TEARDROP, so
     * regions pat1 and violet1. A quotient of 3 or more, or below 0, falls to RED. A negative
     * remainder falls to DIAMOND, since Java's % keeps the sign of the dividend.
     */
    private void genColorAndShape(int type) {
        int subType = type % 5;

        switch (type / 5) {
            case 0:
                this.color = COLOR.BLUE;
                break;
            case 1:
                this.color = COLOR.VIOLET;
                break;
            case 2:
                this.color = COLOR.GREEN;
                break;
            default:
                this.color = COLOR.RED;
                break;
        }

        switch (subType) {
            case 0:
                this.shape = SHAPE.OVAL;
                break;
            case 1:
                this.shape = SHAPE.SQUARE;
                break;
            case 2:
                this.shape = SHAPE.TEARDROP;
                break;
            case 3:
                this.shape = SHAPE.CIRCLE;
                break;
            default:
                this.shape = SHAPE.DIAMOND;
                break;
        }

        // set gem and pattern
        if (shape == SHAPE.TEARDROP) {
            pattern = elements.findRegion("pat1");
            switch (color) {
                case RED:
                    gem = elements.findRegion("red1");
                    break;
                case BLUE:
                    gem = elements.findRegion("blue1");
                    break;
                case GREEN:
                    gem = elements.findRegion("green1");
                    break;
                case VIOLET:
                    gem = elements.findRegion("violet1");
                    break;
            }
        }
        else if (shape == SHAPE.OVAL) {
            pattern = elements.findRegion("pat2");
            switch (color) {
                case RED:
                    gem = elements.findRegion("red2");
                    break;
                case BLUE:
                    gem = elements.findRegion("blue2");
                    break;
                case GREEN:
                    gem = elements.findRegion("green2");
                    break;
                case VIOLET:
                    gem = elements.findRegion("violet2");
                    break;
            }
        }
        else if (shape == SHAPE.DIAMOND) {
            pattern = elements.findRegion("pat3");
            switch (color) {
                case RED:
                    gem = elements.findRegion("red3");
                    break;
                case BLUE:
                    gem = elements.findRegion("blue3");
                    break;
                case GREEN:
                    gem = elements.findRegion("green3");
                    break;
                case VIOLET:
                    gem = elements.findRegion("violet3");
                    break;
            }
        }
        else if (shape == SHAPE.SQUARE) {
            pattern = elements.findRegion("pat4");
            switch (color) {
                case RED:
                    gem = elements.findRegion("red4");
                    break;
                case BLUE:
                    gem = elements.findRegion("blue4");
                    break;
                case GREEN:
                    gem = elements.findRegion("green4");
                    break;
                case VIOLET:
                    gem = elements.findRegion("violet4");
                    break;
            }
        }
        else {
            pattern = elements.findRegion("pat5");
            switch (color) {
                case RED:
                    gem = elements.findRegion("red5");
                    break;
                case BLUE:
                    gem = elements.findRegion("blue5");
                    break;
                case GREEN:
                    gem = elements.findRegion("green5");
                    break;
                case VIOLET:
                    gem = elements.findRegion("violet5");
                    break;
            }
        }
    }

    public boolean isBase() {
        return base;
    }

    public void setBase(boolean base) {
        this.base = base;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Colour and shape are fixed at construction; no method changes them afterwards.
     */
    public COLOR getColor() {
        return color;
    }

    public SHAPE getShape() {
        return shape;
    }
}
