package com.ralralia.onetflower.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.dialog.Instructions;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's screen on a 1280x800 camera.
 */
public class Play extends ScreenAdapter {

    /**
     * The points of the tiles just linked, where Lines plays the bomb animation.
     */
    public static List<Float> FirstArr_X = new ArrayList<Float>();
    public static List<Float> FirstArr_Y = new ArrayList<Float>();

    private AnimalConnect      game;
    private OrthographicCamera camera;
    private SpriteBatch        sb;
    private Vector3            touch = new Vector3();

    /**
     * The start dialog; null once it is closed.
     */
    Instructions instructions;

    public Play(AnimalConnect game) {
        this.game = game;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, 1280, 800);
        sb = new SpriteBatch();

        instructions = new Instructions(game);
    }

    @Override
    public void render(float delta) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            handler(touch.x, touch.y);
        }

        Gdx.gl.glClearColor(0.12f, 0.16f, 0.22f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        if (instructions != null)
            instructions.render(sb);
        sb.end();
    }

    private void handler(float x, float y) {
        // Start and close both hide the start dialog; page turns keep it.
        if (instructions != null) {
            if (instructions.handler(x, y) >= 0)
                instructions = null;
        }
    }

}
