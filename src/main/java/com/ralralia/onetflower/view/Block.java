package com.ralralia.onetflower.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ralralia.onetflower.model.Asset;

/**
 * A tutorial picture: two like tiles and the path that links them. A and B take one line, C two
 * and D and E three.
 */
public class Block {

    public enum TYPE {A, B, C, D, E}

    private TextureRegion pixel;
    private Gem first;
    private Gem second;
    /**
     * The path's corners as x, y pairs, from the first tile's centre to the second's.
     */
    private float[] path;

    public Block(Asset asset, TYPE type) {
        pixel = asset.getManager().get("gfx/liness.pack", TextureAtlas.class).findRegion("pixel");

        switch (type) {
            case A:
                path = new float[]{490, 370, 790, 370};
                break;
            case B:
                path = new float[]{640, 270, 640, 470};
                break;
            case C:
                path = new float[]{490, 470, 790, 470, 790, 270};
                break;
            case D:
                path = new float[]{490, 290, 490, 470, 790, 470, 790, 290};
                break;
            default:
                path = new float[]{490, 470, 640, 470, 640, 270, 790, 270};
                break;
        }

        int n = path.length;
        first = new Gem(asset, new Vector2(path[0] - 40, path[1] - 40), new Vector2(80, 80), type.ordinal() * 4);
        second = new Gem(asset, new Vector2(path[n - 2] - 40, path[n - 1] - 40), new Vector2(80, 80), type.ordinal() * 4);
    }

    public void render(SpriteBatch sb) {
        first.render(sb);
        second.render(sb);
        // Each segment is a 6-pixel bar centred on it.
        for (int i = 0; i + 3 < path.length; i += 2) {
            float x = Math.min(path[i], path[i + 2]);
            float y = Math.min(path[i + 1], path[i + 3]);
            sb.draw(pixel, x - 3, y - 3, Math.abs(path[i + 2] - path[i]) + 6, Math.abs(path[i + 3] - path[i + 1]) + 6);
        }
    }
}
