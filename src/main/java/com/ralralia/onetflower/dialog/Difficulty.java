/*
 * Shows a toggleable panel for choosing the game mode and writes the choice to the game's stored
 * settings. visible gates drawing only: render draws nothing while hidden, but handler acts on any
 * touch it receives, so touches should be routed here only while isVisible is true. Choosing a
 * mode or closing hides the panel again.
 */
package com.ralralia.onetflower.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.view.Button;

public class Difficulty {

    private AnimalConnect game;

    private TextureRegion title;
    private TextureRegion frame;

    private TextureAtlas  ui;
    private TextureAtlas  frames;
    private BitmapFont    font;

    private boolean       visible;

    private Button        bthard;
    private Button        bteasy;
    private Button        btnormal;
    private Button        btclose;

    /**
     * visible starts false, so the panel stays hidden until setVisible(true) is called.
     */
    public Difficulty(AnimalConnect game){

        visible = false;
        this.game =game;

        ui        = game.asset.getManager().get("gfx/ui.pack",      TextureAtlas.class);
        frames    = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        font      = game.asset.getManager().get("font.fnt",    BitmapFont.class);

        title     = ui.findRegion("difficult");
        frame     = frames.findRegion("framew");

        // The three mode buttons share x and size and are stacked 98 units apart: easy on top at
        // 425, normal at 327 and hard at 229.
        bthard    = new Button(492,229,300,84,ui.findRegion("hard"),ui.findRegion("hard"));
        bteasy    = new Button(492,425,300,84,ui.findRegion("easy"),ui.findRegion("easy"));
        btnormal  = new Button(492,327,300,84,ui.findRegion("normal"),ui.findRegion("normal"));

        btclose  = new Button(855,565,115,115,ui.findRegion("btclose"),ui.findRegion("btclose"));


    }

    // Modes: 1 : EASY  ,2: NORMAL ,3 : HARD
    public void handler(float x,float y){

        // Close is tested first and every branch hides the panel, so one touch sets at most one
        // mode.
        if (btclose.contain(x,y)) {
            visible = false;
        }else
            if (bteasy.contain(x,y)) {
                game.stored.setMode(1);
                visible = false;
            }else
                if (btnormal.contain(x,y)){
                    game.stored.setMode(2);
                    visible  =false;
                }else
                    if (bthard.contain(x,y)){
                        game.stored.setMode(3);
                        visible = false;
                    }
    }

    public void render(SpriteBatch sb){

        if (visible) {
            sb.setColor(1, 1, 1, 1);

            sb.draw(frame, 340, 130, 600, 540);

            font.setColor(Color.valueOf("FFF370"));

            font.draw(sb, "GAME MODE", 480, 665, 350, 1, true);
            btclose.render(sb);

            // The current mode's button is drawn last at 75% alpha to mark the selection. Any mode
            // other than 1 or 2 marks hard.
            if (game.stored.getMode() == 1) {
                btnormal.render(sb);
                bthard.render(sb);
                sb.setColor(1,1,1,0.75f);
                bteasy.render(sb);

            } else if (game.stored.getMode() == 2) {
                bteasy.render(sb);
                bthard.render(sb);
                sb.setColor(1,1,1,0.75f);
                btnormal.render(sb);

            } else {
                bteasy.render(sb);
                btnormal.render(sb);
                sb.setColor(1,1,1,0.75f);
                bthard.render(sb);

            }
            // Restores full alpha so later draws with the shared batch are not faded.
            sb.setColor(1,1,1,1);
        }

    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
