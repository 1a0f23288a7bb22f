/*
 * Builds and draws the end-of-level panel for a won or failed level, with a star graphic, the
 * score and four buttons. The constructor also posts message code 1 to the Android launcher's
 * handler, so each new instance sends it once. render draws the panel every frame, and handler
 * turns a touch into a button code for the caller.
 */
package com.ralralia.onetflower.dialog;

import android.os.Message;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralralia.onetflower.AndroidLauncher;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.view.Button;

public class Complete {

    private TextureAtlas   frames;
    private TextureAtlas   ui;

    private TextureRegion  frame;

    private Button         btnext;
    private Button         btmenu;
    private Button         btclose;
    private Button         btreset;

    private TextureRegion  complete;
    private TextureRegion  star;

    private BitmapFont font;

    private boolean win;
    private int     stars;
    private int   scores;


    public Complete(AnimalConnect game,boolean win,int scores,int stars){

        this.win=win;
        this.stars=stars;
        this.scores=scores;

        ui        = game.asset.getManager().get("gfx/ui.pack",      TextureAtlas.class);
        font      = game.asset.getManager().get("font.fnt",    BitmapFont.class);

        frames    = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);

        if (win) {
            complete = ui.findRegion("complete");
        }else
            complete = ui.findRegion("failed");

        System.out.println("======>>STARTFINDS===>>" + String.valueOf(stars));
        // The region name carries the star count, so stars 2 loads "stars2".
        star     = frames.findRegion("stars" + String.valueOf(stars));

        btnext   = new Button(600,192,100,100,ui.findRegion("btstep"),ui.findRegion("btstep"));
        btmenu   = new Button(720,192,100,100,ui.findRegion("btmenu"),ui.findRegion("btmenu"));
        btclose  = new Button(848,575,115,115,ui.findRegion("btclose"),ui.findRegion("btclose"));
        btreset  = new Button(480,192,100,100,ui.findRegion("btreset"),ui.findRegion("btreset"));

        frame    = frames.findRegion("framew");

        // The message goes through an Android Handler, so it is delivered on the thread that the
        // launcher's handler is bound to.
        Message  message = new Message();
        message.what     = 1;
        AndroidLauncher.handler.sendMessage(message);

    }

    // -1 : NULL  ,0: CLOSE ,1 : BTNEXT  ,2: BTRESET ,3 : BTMENU
    public int handler(float x,float y){

        if (btclose.contain(x,y))
            return 0;
        else
        if (btnext.contain(x, y) && win)
            return 1;
        else
        if (btreset.contain(x,y))
            return 2;
        else
        if (btmenu.contain(x,y))
            return 3;

        return -1;
    }

    public void render(SpriteBatch sb){

        sb.setColor(1, 1, 1, 1);

        sb.draw(frame, 345, 95,600, 580);

        font.setColor(Color.valueOf("FFF370"));
        if (win) {
            font.draw(sb, "WINNER", 480, 665, 350, 1, true);

        }else
            font.draw(sb, "FAILED", 480, 665, 350, 1, true);

        sb.draw(star,545,450, 222, 110);

        // This scale stays on the shared font afterwards, so the next frame's title also draws at
        // 1.5 unless something else sets the scale first.
        font.getData().setScale(1.5f);
        font.setColor(Color.valueOf("50270C"));
        font.draw(sb, "Score :", 560, 390, 10, 1, true);
        font.draw(sb,String.valueOf(scores), 630, 390, 300, 1, true);


        // On a loss the next button is drawn at 60% alpha, which matches its being inactive in
        // handler. The color is restored right after so the other buttons draw opaque.
        if (!win)
            sb.setColor(1,1,1,0.6f);


        btnext.render(sb);

        if (!win)
            sb.setColor(1,1,1,1);

        btreset.render(sb);
        btmenu.render(sb);
        btclose.render(sb);


    }

}
