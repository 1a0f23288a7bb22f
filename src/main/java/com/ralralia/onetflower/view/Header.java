/*
 * Draws the top bar: score and elapsed time on two pads with coin and heart icons, and the hint
 * count over a cooldown circle. The caller pushes score, time and hint count through update each
 * frame, which also advances the cooldown. The remaining methods pass cooldown queries and resets
 * straight to the circle.
 */
package com.ralralia.onetflower.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.ralralia.onetflower.model.Asset;

import java.util.Locale;

public class Header {
    private int score;
    private int hint;
    private float time;
    private Circle cooldown;
    private TextureRegion coin;
    private TextureRegion heart;
    private TextureRegion pad;
    private TextureRegion panel;
    private TextureAtlas ui;
    private TextureAtlas frames;
    private BitmapFont font;


    public Header(Asset asset) {
        score = 0;
        hint = 0;
        time = 0;
        // atlas
        ui = asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        font = asset.getManager().get("font.fnt", BitmapFont.class);
        frames = asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        coin = ui.findRegion("coin");
        heart = ui.findRegion("heart");
        pad = ui.findRegion("pad");
        panel = frames.findRegion("panel");
        // cooldown circle
        cooldown = new Circle(asset, 0, 670, 130, 130, 10f);
    }

    public void update(float dt, int score, float time, int hint) {
        this.score = score;
        this.time = time;
        this.hint = hint;
        cooldown.update(dt);
    }

    /**
     * Time is shown as whole minutes and seconds, each padded to two digits. For example, 125.7
     * seconds gives 02:05, and past 99 minutes the minute field grows to three digits.
     */
    public void render(SpriteBatch sb) {
        sb.draw(pad, 210, 690, 261, 79);
        sb.draw(pad, 505, 690, 261, 79);
        sb.draw(coin,205, 700, 65, 65);
        sb.draw(heart, 500, 700, 65, 65);
        // score text
        font.setColor(Color.valueOf("ffffcc"));
        font.getData().setScale(.8f);
        font.draw(sb, String.valueOf(score), 250, 762, 200, Align.center, true);
        // time text
        font.draw(sb, String.format(Locale.ENGLISH, "%02d", (int) (time / 60)) + ":" + String.format(Locale.ENGLISH, "%02d", (int) (time % 60)), 550, 762, 200, Align.center, true);
        // hint cooling
        cooldown.render(sb);
        // The font from the asset manager is changed in place, so render leaves it at this colour
        // and scale 1. The score and time text get their colour and 0.8 scale set again on each
        // call.
        font.setColor(Color.valueOf("ffff66"));
        font.getData().setScale(1f);
        font.draw(sb, String.valueOf(hint), 3, 773, 100, Align.center, true);
    }

    public boolean isCoolDowned() {
        return cooldown.isLoaded();
    }

    /**
     * Total cooldown time minus the circle's current progress value.
     */
    public float getRemainTime() {
        return cooldown.getTime() - cooldown.getCurrent();
    }

    public void setCoolDownTime(float time) {
        cooldown.setTime(time);
    }

    public void resetCoolDown() {
        cooldown.reset();
    }


}
