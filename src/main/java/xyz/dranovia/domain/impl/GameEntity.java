/*
 * Holds the mutable state shared by every entity, with plain getters and setters and no checks:
 * position, life and maximum life, the current action, the rotation in degrees and the collision
 * shape. Nothing here keeps life between 0 and maxLife; the controller clamps each repair and each
 * damage step itself.
 */
package xyz.dranovia.domain.impl;

import xyz.dranovia.domain.Positionable;
import xyz.dranovia.domain.collision.Collidable;

/**
 * Base of every entity in the game: a named, positioned thing with life, a current action, a
 * rotation and a collision shape.
 */
public class GameEntity implements Positionable {

    private String name;
    private float x;
    private float y;
    private int life;
    private int maxLife;
    /**
     * The controller posts a walk action only when it differs from the current one, so starting in
     * STANDBY means an entity's first step posts one.
     */
    private Action action = Action.STANDBY;
    private float rotation;
    /**
     * Null until set; the controller reads it for the player, obstacles, towers and resources
     * whenever it tests for collisions.
     */
    private Collidable collidable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getLife() {
        return life;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public int getMaxLife() {
        return maxLife;
    }

    public void setMaxLife(int maxLife) {
        this.maxLife = maxLife;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public Collidable getCollidable() {
        return collidable;
    }

    public void setCollidable(Collidable collidable) {
        this.collidable = collidable;
    }
}
