/*
 * Drives a six-page start dialog. Page 0 offers start or a walk-through, pages 1 to 5 each show
 * one Block example with a caption, and the last page leads back to page 0. The current page lives
 * in the pages array, which always has exactly one true entry; getOrder reads it and nextStep
 * moves it on. handler and render both switch on that page, so a touch only reacts to the buttons
 * drawn on the current page.
 */
package com.ralralia.onetflower.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.view.Block;
import com.ralralia.onetflower.view.Button;

public class Instructions {

    private TextureAtlas   frames;
    private TextureAtlas   ui;

    private TextureRegion  frame;

    private Button         btback;
    private Button         btclose;
    private Button         bthelp;
    private Button         btnext;
    private Button         btstart;

    private TextureRegion  start;

    private BitmapFont font;
    private Block[] blocks;

    private boolean[] pages=new boolean[6];

    public Instructions(AnimalConnect game){

        ui        = game.asset.getManager().get("gfx/ui.pack",      TextureAtlas.class);
        font      = game.asset.getManager().get("font.fnt",    BitmapFont.class);

        frames      =game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);

        frame     = frames.findRegion("framew");
        start     = ui.findRegion("start");

        // btback and btnext share one rectangle, but they never show on the same page, so handler
        // tells them apart by page.
        btback  = new Button(547,107,192,96,ui.findRegion("btback"),ui.findRegion("btback"));
        btclose  = new Button(855,570,115,110,ui.findRegion("btclose"),ui.findRegion("btclose"));
        bthelp    = new Button(470,155,379,106,ui.findRegion("btinstructions"),ui.findRegion("btinstructions"));
        btnext  = new Button(547,107,192,96,ui.findRegion("btstep"),ui.findRegion("btstep"));

        btstart     = new Button(470,270,379,106,ui.findRegion("btstartgame"),ui.findRegion("btstartgame"));

        for (int i=0;i<6;i++)
            pages[i]=false;

        pages[0]=true;

        // blocks[k] is drawn on page k+1, so page 1 shows type A and page 5 shows type E.
        blocks=new Block[5];
        blocks[0]=new Block(game.asset, Block.TYPE.A);
        blocks[1]=new Block(game.asset, Block.TYPE.B);
        blocks[2]=new Block(game.asset, Block.TYPE.C);
        blocks[3]=new Block(game.asset, Block.TYPE.D);
        blocks[4]=new Block(game.asset, Block.TYPE.E);

    }

    // 0 Close , 1 Start
    public int handler(float x,float y){

        // Close works on every page and is checked before any page logic.
        if (btclose.contain(x,y))
            return 0;

        switch (getOrder()){

            case 0:
                // Start returns 1 to the caller. Help only advances to page 1 and returns -1.
                if (btstart.contain(x,y))
                    return 1;
                else {
                    if (bthelp.contain(x, y)) {
                        nextStep();
                    }
                }
                break;

            case 1 :
            case 2 :
            case 3 :
            case 4 :
                if (btnext.contain(x,y)){
                    nextStep();
                }
                break;

            case 5:
                // On the last page, back also calls nextStep, which wraps to page 0.
                if (btback.contain(x, y)) {
                    nextStep();
                }
                break;

        }

        return -1;

    }

    public void render(SpriteBatch sb){

        sb.setColor(1,1,1,1);
        sb.draw(frame, 345, 95, 600, 580);

        font.setColor(Color.valueOf("FFF370"));
        font.draw(sb, "START", 480, 665, 350, 1, true);

        // Render Button
        btclose.render(sb);

        switch (getOrder()){

            case 0:
                btstart.render(sb);
                bthelp.render(sb);
                break;

            case 1 :
                btnext.render(sb);
                blocks[0].render(sb);
                break;

            case 2 :
                btnext.render(sb);
                blocks[1].render(sb);
                break;

            case 3 :
                btnext.render(sb);
                blocks[2].render(sb);
                break;

            case 4 :
                btnext.render(sb);
                blocks[3].render(sb);
                break;

            case 5:
                btback.render(sb);
                blocks[4].render(sb);
                break;

        }

        // Captions follow the page: pages 1 and 2 say one line, page 3 says two lines, and pages 4
        // and 5 say three lines.
        drawText(sb,getOrder());

    }

    private void drawText(SpriteBatch sb,int order){

        font.setColor(Color.valueOf("50270C"));

        switch (order){

            case 0:
                // Each page sets its own scale on the shared font and leaves it in place for later
                // draws.
                font.getData().setScale(0.95f);
                font.draw(sb, "Link two tiles within three lines", 450, 505, 400, 1, true);
                break;

            case 1 : case 2:
                font.getData().setScale(0.9f);
                font.draw(sb, "One line", 445, 543, 400, 1, true);
                break;

            case 3 :
                font.getData().setScale(0.9f);
                font.draw(sb, "Two lines", 445, 543, 400, 1, true);
                break;

            case 4 : case 5:
                font.getData().setScale(0.9f);
                font.draw(sb, "Three lines", 447, 543, 400, 1, true);
                break;
        }

    }



    private int  getOrder(){

        for (int i=0;i<6;i++){
            if (pages[i])
                return i;
        }

        // This line is only reached if no flag is set, which neither the constructor nor nextStep
        // ever leaves.
        return 0;
    }

    private void nextStep(){

        // Moves the single true flag one page on, with page 5 wrapping to 0. The break stops the
        // loop from advancing the flag it has just set a second time.
        for (int i=0;i<6;i++){
             if (pages[i])
             {
                 if (i == 5) {
                     pages[0] = true;
                     pages[i] = false;
                 }else{
                     pages[i+1]=true;
                     pages[i]=false;
                 }
                 break;
             }
        }

    }

}
