/*
 * Builds and draws a panel that describes one power-up reward. The constructor picks the art and
 * text from bonus. Values below 10 show a two-frame candy animation and a sentence built from
 * time, score, hint or the row/column order. Values from 10 up show a Gem, and its color decides
 * the text. update advances the animation timer and the gem, render draws the panel each frame,
 * and handler maps a touch to close or accept. The atlases and font come from the game's asset
 * manager, so they must be loaded before construction.
 */
package com.ralralia.onetflower.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.view.Button;
import com.ralralia.onetflower.view.Gem;

public class Boost {


    private AnimalConnect game;

    private TextureAtlas   frames;
    private TextureAtlas   elements;
    private TextureAtlas   ui;

    private TextureRegion  frame;

    private Button         btboost;
    private Button         btclose;

    private TextureRegion  boost;
    private Array<TextureRegion> candies;

    private Animation<TextureRegion> animation;
    private BitmapFont font;

    private float   timer;

    private int bonus;
    private int time;
    private int score;
    private int hint;
    private int order;
    private String text;
    private boolean rowOrCol;

    private Gem gem;

    /**
     * bonus selects the panel variant. time, score and hint only feed the text for bonus 1, 2 and
     * 3, and rowOrCol with order only feed it for bonus 5.
     */
    public Boost(AnimalConnect game,int bonus,int time,int score,int hint,boolean rowOrCol,int order){
        this.game=game;
        this.bonus=bonus;
        this.time=time;
        this.score=score;
        this.hint=hint;
        this.order=order;
        this.rowOrCol=rowOrCol;

        ui        = game.asset.getManager().get("gfx/ui.pack",      TextureAtlas.class);
        font      = game.asset.getManager().get("font.fnt",    BitmapFont.class);

        frames      =game.asset.getManager().get("gfx/frames.pack",TextureAtlas.class);
        elements      =game.asset.getManager().get("gfx/elements.pack",TextureAtlas.class);

        try {

            if (bonus < 10) {
                boost = ui.findRegion("boost");
                candies = new Array<TextureRegion>();
                // Region names are built from bonus, so bonus 3 loads "candy3a" and "candy3b" as
                // the two frames.
                candies.add(elements.findRegion("candy" + String.valueOf(bonus) + "a"));
                candies.add(elements.findRegion("candy" + String.valueOf(bonus) + "b"));
                // With 0.5 s per frame the two regions alternate, so at timer 0.7 the looping key
                // frame is the second one.
                animation = new Animation<TextureRegion>(0.5f, candies);
            } else {
                boost = ui.findRegion("bonus");
                // The gem's index is bonus minus 10, so bonus 12 makes gem 2.
                gem = new Gem(game.asset, new Vector2(558, 355), new Vector2(160, 160), (bonus - 10));
                gem.setBase(false);
            }

        }catch (Exception e){}

        // This call must follow the try block, because for bonus 10 and above genString reads the
        // gem's color.
        genString();

        timer = 0;

        btboost   = new Button(530,204,220,100,ui.findRegion("btboost"),ui.findRegion("btreward"));
        if (bonus >= 10)
            btboost.setFlipped(true);
        btclose   = new Button(855,520,115,115,ui.findRegion("btclose"),ui.findRegion("btclose"));

        frame     = frames.findRegion("framew");
    }

    public void update(float dt){

        // Wrapping the timer at 1000 keeps the float from growing without bound while the dialog
        // stays open.
        if (timer<1000)
            timer+=dt;
        else
            timer=0;

        if (bonus>=10)
            gem.update(dt);

    }

    // 0 : close , 1 : boost
    public int handler(float x,float y){
        if (btclose.contain(x,y)) {
            return 0;
        }else if (btboost.contain(x,y)){
            return 1;
        }
        // Neither button was hit. Close is tested first, so it wins where the two buttons overlap.
        return -1;
    }

    public void render(SpriteBatch sb){

        sb.setColor(1,1,1,1);

        sb.draw(frame, 340, 130, 600, 540);

        font.setColor(Color.valueOf("FFF370"));

        font.draw(sb, "BOOST", 480, 665, 350, 1, true);

        if (bonus<10)
            sb.draw(animation.getKeyFrame(timer, true), 578, 377, 120, 120);
        else
            gem.render(sb);

        // This scale stays on the font shared through the asset manager, so later draws in this
        // and other dialogs use it until they set their own.
        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("50270C"));

        if (bonus==5)
          font.getData().setScale(0.75f);

        font.draw(sb,text, 440, 364, 420, 1, true);

        btboost.render(sb);
        btclose.render(sb);

    }

    private void genString(){

        if (bonus<10) {


            // Bonus values outside 1 to 8 match no case and leave text unset.
            switch (bonus) {

                case 1:
                    text = "You have +" + String.valueOf(time) + " seconds";
                    break;
                case 2:
                    text = "You have +" + String.valueOf(score) + " points";
                    break;
                case 3:
                    text = "You have +" + String.valueOf(hint) + " hints ";
                    break;
                case 4:
                    text = "Auto-complete one pair";
                    break;
                case 5:

                    if (rowOrCol)
                        text = "Re-arrange " + genOrder(order) + " row ";
                    else
                        text = "Re-arrange " + genOrder(order) + " column";

                    break;
                case 6:
                    text = genComboText();
                    break;
                case 7:
                    text = "Re-arrange the board ";
                    break;
                case 8:
                    text = "Stop the shuffle  ";
                    break;
            }

        }else{

            if (gem.getColor()== Gem.COLOR.BLUE){
                text="+500 extra points";
            }else if (gem.getColor()== Gem.COLOR.VIOLET) {
                text = "Double x2 the score";
            }else if (gem.getColor()== Gem.COLOR.GREEN) {
                text = "+1000 extra points";
            }else
                text = "Triple x3 the score";

         }

    }

    /**
     * Turns a zero-based position into an English ordinal: 0 gives "1st", 2 gives "3rd" and 3
     * gives "4th".
     */
    private String genOrder(int val){
       return  val==0?"1st":val==1?"2nd":val==2?"3rd":String.valueOf(val+1)+"th";
    }

    private  String genComboText(){
       // The mode comes from the stored setting that Difficulty writes: 1 gives +10, 2 gives +15
       // and any other value gives +20.
       switch (game.stored.getMode()){

           case 1 :
               return "Combo +10 extra points";

           case 2 :
               return "Combo +15 extra points";
       }

        return "Combo +20 extra points";
    }


}
