package com.ralralia.onetflower.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.dialog.Boost;
import com.ralralia.onetflower.dialog.Complete;
import com.ralralia.onetflower.dialog.Difficulty;
import com.ralralia.onetflower.dialog.Gallery;
import com.ralralia.onetflower.dialog.Hint;
import com.ralralia.onetflower.dialog.Instructions;
import com.ralralia.onetflower.model.Line;
import com.ralralia.onetflower.view.Button;
import com.ralralia.onetflower.view.Gem;
import com.ralralia.onetflower.view.Header;
import com.ralralia.onetflower.view.Lines;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game's screen on a 1280x800 camera: a board of tiles to link in pairs, the header above it
 * and the dialogs over both.
 */
public class Play extends ScreenAdapter {

    /**
     * The points of the tiles just linked, where Lines plays the bomb animation.
     */
    public static List<Float> bombX = new ArrayList<Float>();
    public static List<Float> bombY = new ArrayList<Float>();

    // Board: row 0 on top. Cell (r, c) has its lower left corner at LEFT + c * CELL,
    // BOTTOM + (ROWS - 1 - r) * CELL; the ring of cells around it counts as empty.
    static final int   ROWS   = 6;
    static final int   COLS   = 10;
    static final float CELL   = 90;
    static final float LEFT   = 190;
    static final float BOTTOM = 80;

    static final float LEVEL_TIME = 300;

    // What boosts 1, 2 and 3 give.
    static final int BOOST_TIME  = 30;
    static final int BOOST_SCORE = 100;
    static final int BOOST_HINTS = 1;

    private AnimalConnect      game;
    private OrthographicCamera camera;
    private SpriteBatch        sb;
    private Vector3            touch = new Vector3();

    private Header header;
    private Lines  lines;
    private Line[] path = new Line[3];
    private Button btmode;
    private Button btgallery;

    /**
     * The tile types, -1 where the cell is empty.
     */
    int[][] types = new int[ROWS][COLS];
    Gem[][] gems  = new Gem[ROWS][COLS];

    int   score;
    int   hints;
    float time;

    /**
     * The score when the level started, links made in it, and the time since the last shuffle.
     */
    int   levelScore;
    int   links;
    float shuffleTime;

    // Boosts taken in this level: 6 and 8.
    boolean combo;
    boolean shuffleStopped;

    // The boost on offer, its row (rowOrCol true) or column, and the boost dialog.
    int     bonus;
    boolean rowOrCol;
    int     order;
    Boost   boost;

    /**
     * The selected tile as row * COLS + col, -1 for none.
     */
    int selected;

    /**
     * The start dialog; null once it is closed.
     */
    Instructions instructions;
    Hint         hintDialog;
    Complete     complete;
    Difficulty   difficulty;
    Gallery      gallery;

    public Play(AnimalConnect game) {
        this.game = game;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, 1280, 800);
        sb = new SpriteBatch();

        header = new Header(game.asset);
        lines  = new Lines(game.asset, path);

        TextureAtlas ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        btmode     = new Button(900, 700, 160, 80, ui.findRegion("btmode"), ui.findRegion("btmode"));
        btgallery  = new Button(1080, 700, 180, 80, ui.findRegion("btgallery"), ui.findRegion("btgallery"));
        difficulty = new Difficulty(game);

        newLevel();
        instructions = new Instructions(game);
    }

    /**
     * A fresh board of pairs of types 0-19 at random places, with full time and hints and no boost.
     */
    private void newLevel() {
        for (int i = 0; i < ROWS * COLS; i++)
            types[i / COLS][i % COLS] = i / 2 % 20;
        rearrange(0, ROWS, 0, COLS);

        time           = LEVEL_TIME;
        hints          = 3;
        levelScore     = score;
        links          = 0;
        shuffleTime    = 0;
        combo          = false;
        shuffleStopped = false;
        header.resetCoolDown();
    }

    private boolean dialogOpen() {
        return instructions != null || hintDialog != null || boost != null || complete != null
                || difficulty.isVisible() || gallery != null && gallery.isVisible();
    }

    @Override
    public void render(float delta) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            handler(touch.x, touch.y);
        }

        // The level stands still while a dialog is open.
        float dt = dialogOpen() ? 0 : delta;
        time = Math.max(0, time - dt);
        if (time == 0 && complete == null)
            complete = new Complete(game, false, score, 0);
        shuffleTime += dt;
        if (shuffleTime >= 30 && !shuffleStopped) {
            shuffleTime = 0;
            rearrange(0, ROWS, 0, COLS);
        }
        if (boost != null)
            boost.update(delta);
        for (int r = 0; r < ROWS; r++)
            for (int c = 0; c < COLS; c++)
                gems[r][c].update(dt);
        lines.update(dt);
        header.update(dt, score, time, hints);

        Gdx.gl.glClearColor(0.12f, 0.16f, 0.22f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        sb.setColor(1, 1, 1, 1);
        for (int r = 0; r < ROWS; r++)
            for (int c = 0; c < COLS; c++)
                gems[r][c].render(sb);
        lines.render(sb);
        header.render(sb);
        btmode.render(sb);
        btgallery.render(sb);
        if (instructions != null)
            instructions.render(sb);
        if (hintDialog != null)
            hintDialog.render(sb);
        if (boost != null)
            boost.render(sb);
        if (complete != null)
            complete.render(sb);
        difficulty.render(sb);
        if (gallery != null)
            gallery.render(sb);
        sb.end();
    }

    private void handler(float x, float y) {
        // An open dialog takes the taps alone. Start and close hide the start dialog.
        if (instructions != null) {
            if (instructions.handler(x, y) >= 0)
                instructions = null;
        } else if (complete != null) {
            endLevel(complete.handler(x, y));
        } else if (boost != null) {
            int choice = boost.handler(x, y);
            if (choice >= 0)
                boost = null;
            if (choice == 1)
                takeBoost();
        } else if (hintDialog != null) {
            if (hintDialog.handler(x, y) >= 0)
                hintDialog = null;
        } else if (difficulty.isVisible()) {
            difficulty.handler(x, y);
        } else if (gallery != null && gallery.isVisible()) {
            gallery.handler(x, y);
        } else if (btmode.contain(x, y)) {
            difficulty.setVisible(true);
        } else if (btgallery.contain(x, y)) {
            gallery = new Gallery(game);
            gallery.setVisible(true);
        } else if (x <= 130 && y >= 670) {
            hint();
        } else {
            tap(ROWS - 1 - MathUtils.floor((y - BOTTOM) / CELL), MathUtils.floor((x - LEFT) / CELL));
        }
    }

    /**
     * Selects a tile, drops the selection, moves it, or links the tile to the selected one.
     */
    private void tap(int r, int c) {
        if (empty(r, c))
            return;
        int[] corners = null;
        if (selected >= 0) {
            int r1 = selected / COLS, c1 = selected % COLS;
            gems[r1][c1].setBase(true);
            if (r1 == r && c1 == c) {
                selected = -1;
                return;
            }
            if (types[r1][c1] == types[r][c])
                corners = findPath(r1, c1, r, c);
        }
        if (corners != null) {
            link(corners);
        } else {
            selected = r * COLS + c;
            gems[r][c].setBase(false);
        }
    }

    /**
     * After the level's end: 1 next keeps the score, 2 reset takes it back to the level's start,
     * 0 close and 3 menu start from 0 under the start dialog.
     */
    private void endLevel(int choice) {
        if (choice < 0)
            return;
        if (choice == 2)
            score = levelScore;
        else if (choice != 1) {
            score = 0;
            instructions = new Instructions(game);
        }
        complete = null;
        newLevel();
    }

    /**
     * Takes both end tiles of the path off the board, shows the path and the bomb, and scores. The
     * last pair ends the level; each 5th link before that offers a boost.
     */
    private void link(int[] corners) {
        for (int i = 0; i < corners.length; i += corners.length - 2) {
            int r = corners[i], c = corners[i + 1];
            types[r][c] = -1;
            gems[r][c].setVisible(false);
            Vector2 point = centre(r, c);
            bombX.add(point.x - 150);
            bombY.add(point.y - 150);
        }
        selected = -1;
        show(corners);
        score += 10;
        if (combo)
            score += game.stored.getMode() == 1 ? 10 : game.stored.getMode() == 2 ? 15 : 20;
        if (cleared())
            complete = new Complete(game, true, score, stars());
        else if (++links % 5 == 0)
            offerBoost(drawBonus());
    }

    private boolean cleared() {
        for (int r = 0; r < ROWS; r++)
            for (int c = 0; c < COLS; c++)
                if (!empty(r, c))
                    return false;
        return true;
    }

    /**
     * 3 stars with two thirds of the time or more left, 2 with a third or more, else 1.
     */
    int stars() {
        return time >= LEVEL_TIME * 2 / 3 ? 3 : time >= LEVEL_TIME / 3 ? 2 : 1;
    }

    /**
     * A bonus drawn at random from 1-8 and 10-29.
     */
    private int drawBonus() {
        int draw = MathUtils.random(27);
        return draw < 8 ? draw + 1 : draw + 2;
    }

    void offerBoost(int bonus) {
        this.bonus = bonus;
        rowOrCol   = MathUtils.randomBoolean();
        order      = MathUtils.random(rowOrCol ? ROWS - 1 : COLS - 1);
        boost      = new Boost(game, bonus, BOOST_TIME, BOOST_SCORE, BOOST_HINTS, rowOrCol, order);
    }

    /**
     * Gives what the boost's text says. A gem (bonus 10-29) is collected for the gallery and pays
     * by its colour: blue +500, violet x2, green +1000, red x3.
     */
    private void takeBoost() {
        switch (bonus) {
            case 1: time += BOOST_TIME; break;
            case 2: score += BOOST_SCORE; break;
            case 3: hints += BOOST_HINTS; break;
            case 4:
                int[] corners = findPair();
                if (corners != null)
                    link(corners);
                break;
            case 5:
                if (rowOrCol)
                    rearrange(order, order + 1, 0, COLS);
                else
                    rearrange(0, ROWS, order, order + 1);
                break;
            case 6: combo = true; break;
            case 7: rearrange(0, ROWS, 0, COLS); break;
            case 8: shuffleStopped = true; break;
            default:
                game.stored.setGem(bonus - 10);
                switch ((bonus - 10) / 5) {
                    case 0:  score += 500; break;
                    case 1:  score *= 2; break;
                    case 2:  score += 1000; break;
                    default: score *= 3; break;
                }
        }
    }

    /**
     * With the cooldown loaded and hints left, one hint shows a linkable pair's path; else the
     * Hint dialog tells the time until it is loaded, or that none are left.
     */
    private void hint() {
        if (header.isCoolDowned() && hints > 0) {
            int[] corners = findPair();
            if (corners != null) {
                hints--;
                show(corners);
                header.resetCoolDown();
            }
        } else {
            hintDialog = new Hint(game, header.getRemainTime(), hints == 0);
        }
    }

    private void show(int[] corners) {
        Arrays.fill(path, null);
        for (int i = 0; i + 3 < corners.length; i += 2)
            path[i / 2] = new Line(centre(corners[i], corners[i + 1]), centre(corners[i + 2], corners[i + 3]));
        lines.setTimer(0.5f);
    }

    /**
     * The path of a linkable pair on the board, or null when there is none.
     */
    int[] findPair() {
        for (int a = 0; a < ROWS * COLS; a++)
            for (int b = a + 1; b < ROWS * COLS; b++) {
                int r1 = a / COLS, c1 = a % COLS, r2 = b / COLS, c2 = b % COLS;
                if (!empty(r1, c1) && types[r1][c1] == types[r2][c2]) {
                    int[] corners = findPath(r1, c1, r2, c2);
                    if (corners != null)
                        return corners;
                }
            }
        return null;
    }

    /**
     * A path of at most three horizontal or vertical lines from tile (r1, c1) to tile (r2, c2)
     * through empty cells, as the row and column of its ends and corners in order; null if none.
     */
    int[] findPath(int r1, int c1, int r2, int c2) {
        if (clear(r1, c1, r2, c2))
            return new int[]{r1, c1, r2, c2};
        if (empty(r1, c2) && clear(r1, c1, r1, c2) && clear(r1, c2, r2, c2))
            return new int[]{r1, c1, r1, c2, r2, c2};
        if (empty(r2, c1) && clear(r1, c1, r2, c1) && clear(r2, c1, r2, c2))
            return new int[]{r1, c1, r2, c1, r2, c2};
        // Two corners: along row r1 to some column c, or along column c1 to some row r.
        for (int c = -1; c <= COLS; c++)
            if (empty(r1, c) && empty(r2, c) && clear(r1, c1, r1, c) && clear(r1, c, r2, c) && clear(r2, c, r2, c2))
                return new int[]{r1, c1, r1, c, r2, c, r2, c2};
        for (int r = -1; r <= ROWS; r++)
            if (empty(r, c1) && empty(r, c2) && clear(r1, c1, r, c1) && clear(r, c1, r, c2) && clear(r, c2, r2, c2))
                return new int[]{r1, c1, r, c1, r, c2, r2, c2};
        return null;
    }

    /**
     * True when (r1, c1) and (r2, c2) share a row or column and every cell between them is empty.
     */
    private boolean clear(int r1, int c1, int r2, int c2) {
        if (r1 != r2 && c1 != c2)
            return false;
        int dr = Integer.signum(r2 - r1), dc = Integer.signum(c2 - c1);
        for (int r = r1 + dr, c = c1 + dc; r != r2 || c != c2; r += dr, c += dc)
            if (!empty(r, c))
                return false;
        return true;
    }

    private boolean empty(int r, int c) {
        return r < 0 || r >= ROWS || c < 0 || c >= COLS || types[r][c] < 0;
    }

    /**
     * Re-arranges the tiles in rows row0 to row1 - 1 and columns col0 to col1 - 1 among the cells
     * that hold one.
     */
    private void rearrange(int row0, int row1, int col0, int col1) {
        IntArray kinds = new IntArray();
        for (int r = row0; r < row1; r++)
            for (int c = col0; c < col1; c++)
                if (!empty(r, c))
                    kinds.add(types[r][c]);
        kinds.shuffle();
        for (int r = row0, k = 0; r < row1; r++)
            for (int c = col0; c < col1; c++)
                if (!empty(r, c))
                    place(r, c, kinds.get(k++));
        selected = -1;
    }

    private void place(int r, int c, int type) {
        types[r][c] = type;
        gems[r][c]  = new Gem(game.asset, centre(r, c).sub(CELL / 2, CELL / 2), new Vector2(CELL, CELL), type);
    }

    private Vector2 centre(int r, int c) {
        return new Vector2(LEFT + c * CELL + CELL / 2, BOTTOM + (ROWS - 1 - r) * CELL + CELL / 2);
    }

}
