/*
 * Places an entity's animation on screen as a depth-sorted renderable with no event handlers of
 * its own. Each update advances the frame, copies the entity's rotation and moves the table to the
 * entity's position minus the offset.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.graphics.GameEntityAnimation;
import xyz.dranovia.rendering.Renderable;

/**
 * Responsible for rendering a particle animation.
 */
public class SmokeParticleAnimationRenderer extends Table implements Renderable {
    private List<Actor> eventListeners = new ArrayList<>();
    private AnimationRenderer animationRenderer;
    private GameEntity gameEntity;
    private Vector2 offset;
    private int depth;

    public SmokeParticleAnimationRenderer(GameEntity gameEntity, GameEntityAnimation gameEntityAnimation, Vector2 offset, int depth) {
        this.gameEntity = gameEntity;
        this.offset = offset;
        this.depth = depth;

        animationRenderer = new AnimationRenderer(gameEntity, gameEntityAnimation, offset);
        // No origin is set, so rotation pivots on the animation actor's default origin instead of
        // its centre.
        add(animationRenderer).row();

        // Both actors are listed, but only the inner renderer has a subscribed handler, which is
        // for action events.
        eventListeners.add(this);
        eventListeners.add(animationRenderer);

        pack();
    }

    @Override
    public void update() {
        animationRenderer.update();

        animationRenderer.setRotation(gameEntity.getRotation());
        setPosition(gameEntity.getX() - offset.x, gameEntity.getY() - offset.y);
    }

    @Override
    public Actor getActor() {
        return this;
    }

    @Override
    public List<Actor> getEventListeners() {
        return eventListeners;
    }

    @Override
    public Integer getDepth() {
        return depth;
    }

}
