/*
 * Contract for a drawn object: per-update refresh, its actor, listener actors and depth.
 */
package xyz.dranovia.rendering;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

public interface Renderable {

    public void update();

    public Actor getActor();

    public List<Actor> getEventListeners();

    public Integer getDepth();

}
