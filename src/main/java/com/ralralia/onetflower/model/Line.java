package com.ralralia.onetflower.model;

import com.badlogic.gdx.math.Vector2;

/**
 * One straight segment of a link, from p1 to p2.
 */
public class Line {

    public Vector2 p1;
    public Vector2 p2;

    public Line(Vector2 p1, Vector2 p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

}
