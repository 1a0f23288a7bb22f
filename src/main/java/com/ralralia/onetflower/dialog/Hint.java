/*
 * Builds and draws the hint panel. When over is true it shows the out-of-hints message; otherwise
 * it shows the wait time passed in at construction. handler reports close as 0, play as 1 and
 * anything else as -1.
 */
package com.ralralia.onetflower.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.view.Button;

import java.util.Locale;

public class Hint {


    private TextureAtlas   frames;
    private TextureAtlas   ui;

    private TextureRegion  frame;

    private Button         btplay;
    private Button         btclose;

    private TextureRegion  hint;
    private BitmapFont     font;

    private float          time;
    private boolean        over;

    public Hint(AnimalConnect game,float time,boolean over){

        ui        = game.asset.getManager().get("gfx/ui.pack",      TextureAtlas.class);
        font      = game.asset.getManager().get("font.fnt",    BitmapFont.class);

        frames      =game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);

        // time is stored once and the panel has no update method, so the shown value stays fixed
        // for this instance.
        this.time   =time;
        this.over=over;

        btclose   = new Button(855,555,115,115,ui.findRegion("btclose"),ui.findRegion("btclose"));
        btplay    = new Button(527,205,230,105,ui.findRegion("btplay"),ui.findRegion("btplay"));

        frame     = frames.findRegion("framew");
        hint      = ui.findRegion("hint");

    }

    public int handler(float x,float y){

        // Close is checked first, so it wins where the buttons overlap.
        if (btclose.contain(x,y)){
           return 0;
        }else
        if (btplay.contain(x,y)){
               return 1;
        }

        return -1;
    }

    public void render(SpriteBatch sb){

        sb.setColor(1,1,1,1);
        sb.draw(frame, 340, 130, 600, 540);

        font.setColor(Color.valueOf("FFF370"));
        font.draw(sb, "HINT", 480, 665, 350, 1, true);

        font.setColor(Color.valueOf("50270C"));

        if (over) {
            // Both branches change the shared font's scale and leave it changed after render
            // returns.
            font.getData().setScale(0.93f);
            font.draw(sb, "Oops! You are run out of hint", 452, 460, 400, 1, true);
        }else {
            font.getData().setScale(0.9f);
            // Locale.ENGLISH forces a dot as the decimal separator on any device, so 3.456 is
            // shown as "3.46s".
            font.draw(sb, "The hint button will be ready in "+ String.format(Locale.ENGLISH, "%.2f", time) + "s", 452, 460, 400, 1, true);
        }

        btplay.render(sb);
        btclose.render(sb);
    }

}
