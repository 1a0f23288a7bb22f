/*
 * Shows a toggleable grid of the 20 collectable gems and hides each one that the stored data marks
 * as 0. The hidden state is read once in the constructor, so later changes to stored gems are not
 * reflected in this instance.
 */
package com.ralralia.onetflower.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.view.Button;
import com.ralralia.onetflower.view.Gem;

public class Gallery {

    private TextureAtlas ui;
    private TextureAtlas frames;

    private TextureRegion title;
    private TextureRegion frame;

    private Gem[][] gems=new Gem[4][5];

    private Button btclose;

    private boolean visible;

    public Gallery(AnimalConnect game){

        ui        = game.asset.getManager().get("gfx/ui.pack",      TextureAtlas.class);
        frames    = game.asset.getManager().get("gfx/frames.pack",   TextureAtlas.class);

        frame     = frames.findRegion("frameh");
        title     = ui.findRegion("gallery");

        btclose   = new Button(848,576,95,95,ui.findRegion("btclose"),ui.findRegion("btclose"));

        for (int i=0;i<4;i++)
            for (int j=0;j<5;j++){
                // The gem index is i*5+j, and row i runs downward from the top because its offset
                // is subtracted from 800. For example, i=1, j=2 gives gem 7 at x 603, y 334.
                gems[i][j]=new Gem(game.asset, new Vector2(419+(j*92f),800-(374+(i*92f))),new Vector2(92,92),i*5+j);
                if (game.stored.getGem(i*5+j)==0)
                    gems[i][j].setHidden(true);
        }

        visible=false;
    }

    public void handler(float x,float y){

        // Only the close button reacts, and touches elsewhere on the panel are ignored.
        if (btclose.contain(x, y)){
            visible = false;
        }

    }

    public void render(SpriteBatch sb){

        // Nothing is drawn while hidden, though handler still responds to touches.
        if (visible) {
            sb.setColor(1, 1, 1, 1);
            sb.draw(frame, 345, 45, 600, 680);

            btclose.render(sb);

            for (int i = 0; i < 4; i++)
                for (int j = 0; j < 5; j++) {
                    gems[i][j].render(sb);
                }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
