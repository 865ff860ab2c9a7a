/*
 * Holds a unit's movement delta, the entities it has selected together with the collidable used to
 * select them, and the collidables it currently overlaps. getCollidesWith and getSelectedEntities
 * return the live lists, so callers change them in place. selectionCollidable is null until set.
 */
package xyz.dranovia.domain.impl;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.domain.collision.Collidable;

public class Unit extends GameEntity {

    private Vector2 delta = new Vector2();

    /**
     * Starts empty, not null. The setter replaces the list object, so references taken earlier no
     * longer follow it.
     */
    private List<GameEntity> selectedEntities = new ArrayList<>();
    private Collidable selectionCollidable;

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

    public List<GameEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public void setSelectedEntities(List<GameEntity> selectedEntities) {
        this.selectedEntities = selectedEntities;
    }

    public Collidable getSelectionCollidable() {
        return selectionCollidable;
    }

    public void setSelectionCollidable(Collidable selectionCollidable) {
        this.selectionCollidable = selectionCollidable;
    }
}
