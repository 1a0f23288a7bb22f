package com.ralralia.onetflower.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ralralia.onetflower.controller.Play;
import com.ralralia.onetflower.model.Asset;
import com.ralralia.onetflower.model.Line;

/**
 * Draws up to three axis-aligned link segments as 6-pixel bars from the "pixel" region, together
 * with a bomb animation.
 */
public class Lines {
    private Line[] lines;
    private float timer = 0;
    private boolean visible = true;
    private TextureAtlas ui;
    private TextureRegion pixel;
    /**
     * This array is static, so all instances share it. Every new Lines refills it from the bomb
     * atlas that Asset holds.
     */
    public static Sprite[] bombAnimation = new Sprite[23];
    private Texture Lineviews; 
    private boolean isDrawBombAnimation=false;
    int bombCnt=0;
	int bombDelayCnt;
	TextureAtlas atlas;
	
    public Lines(Asset asset, Line[] lines) {

        this.lines = lines;
        ui = asset.getManager().get("gfx/liness.pack", TextureAtlas.class);
        pixel = ui.findRegion("pixel");
        atlas=asset.getManager().get("gfx/bomb.txt", TextureAtlas.class);
        String[] frameNames={"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23"};
        for (int i = 0; i < bombAnimation.length; i++) {
    		bombAnimation[i] = atlas.createSprite(frameNames[i]);
    		bombAnimation[i].setSize(1066, 1066);
    	}
    }

    public void update(float dt) {
        // Counts down only while timer is positive. When it first crosses zero, the lines hide and
        // Play's bomb point lists are cleared. After that, updates do nothing until setTimer is
        // called again.
        if (timer > 0) {
            visible = true;
            timer -= dt;
            if (timer <= 0 ) {
                visible = false;
                Play.bombX.clear();
            	Play.bombY.clear();

            }
        }
    }

    public void render(SpriteBatch sb) {
        // Reads indexes 0 to 2, so a non-null array must have at least three slots.
        if (visible && lines != null) {
            if (lines[0] != null) {
            	
            	
            	System.out.println("=====>>>>>LINE1====>>");
            	drawLine(lines[0], sb);
            }
            if (lines[1] != null) {
            	System.out.println("=====>>>>>LINE2====>>");
                drawLine(lines[1], sb);
            }
            if (lines[2] != null) {
            	System.out.println("=====>>>>>LINE3====>>");
                drawLine(lines[2], sb);
            }

        }
    }

    private void drawLine(Line line, SpriteBatch sb) {
        Vector2 p1 = line.p1;
        Vector2 p2 = line.p2;

        // Only vertical or horizontal segments are drawn. The bar starts at the lower or left
        // endpoint so its length stays positive, and it is offset by 3 to center the 6-pixel width
        // on the line.
        if (p1.x == p2.x) {
            if (p1.y > p2.y) {
            	    sb.draw(pixel, p2.x - 3, p2.y, 6, p1.y - p2.y);
            		showBombAnimation(sb);
            	
            	
            } else {
            	
                sb.draw(pixel, p1.x - 3, p1.y, 6, p2.y - p1.y);
                showBombAnimation(sb);
                
            }
        } else if (p1.y == p2.y) {
            if (p1.x > p2.x) {
                sb.draw(pixel, p2.x, p2.y - 3, p1.x - p2.x, 6);
                showBombAnimation(sb);
            } else {
            	
                sb.draw(pixel, p1.x, p1.y - 3, p2.x-p1.x , 6);
                showBombAnimation(sb);
            }
        }

    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getTimer() {
        return timer;
    }

    public void setTimer(float timer) {
        this.timer = timer;
    }
    /**
     * Draws the current frame at every point in Play.bombX and bombY, which are read in
     * parallel. bombDelayCnt resets at once, so bombCnt advances once per point per call. It wraps
     * at 19, so only frames 0 to 18 are shown.
     */
    void showBombAnimation(SpriteBatch batch){
		for (int i = 0; i < Play.bombX.size(); i++) {
			bombAnimation[bombCnt].setPosition(Play.bombX.get(i), Play.bombY.get(i));
			// Overrides the 1066 size set in the constructor.
			bombAnimation[bombCnt].setSize(300, 300);
			
			bombAnimation[bombCnt].draw(batch);
			bombDelayCnt++;
			if (bombDelayCnt == 1) {

				bombDelayCnt = 0;
				System.out.println("=====>>BombCNT===>>" + bombCnt);
				bombCnt++;
				
			}

			if (bombCnt == 19) {
				bombCnt = 0;
				isDrawBombAnimation = false;
			}

		}

	}
    
   }
