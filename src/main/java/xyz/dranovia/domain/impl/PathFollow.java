/*
 * Models an entity that walks along a PathTrace. It tracks which point it is heading to, along
 * with a speed, a start delay, a movement delta and a list of collidables it overlaps.
 * setPathTrace must come before getCurrentTarget, because the target is read from the trace.
 * setPathTrace also places the entity on the current point.
 */
package xyz.dranovia.domain.impl;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.domain.collision.Collidable;

public class PathFollow extends GameEntity {
    private PathTrace pathTrace;
    private Vector2 delta = new Vector2();
    /**
     * Index into the path trace. getStep clamps it, so stepping past the last point keeps
     * returning the last point.
     */
    private int currentStep = 0;
    private float speed = 1.0f;
    private float delay = 0.0f;

    /**
     * Life and max life start equal, so the entity begins at full health.
     */
    public PathFollow(int life) {
        super.setLife(life);
        super.setMaxLife(life);
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public float getDelay() {
        return delay;
    }


    /**
     * Places the entity on the point at currentStep, which is the first point unless
     * goToNextTarget was already called.
     */
    public void setPathTrace(PathTrace path) {
        this.pathTrace = path;

        super.setX(getCurrentTarget().x);
        super.setY(getCurrentTarget().y);
    }

    public PathTrace getPathTrace() {
        return pathTrace;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public Vector2 getCurrentTarget() {
        return pathTrace.getStep(currentStep);
    }

    /**
     * There is no bound check here because PathTrace.getStep clamps the index: with 3 points, step
     * 5 reads point 2.
     */
    public void goToNextTarget() {
        currentStep++;
    }



    private List<Collidable> collidesWith = new ArrayList<>();

    public List<Collidable> getCollidesWith() {
        return collidesWith;
    }

    public void setDelta(Vector2 delta) {
        this.delta = delta;
    }

    public Vector2 getDelta() {
        return delta;
    }
}
