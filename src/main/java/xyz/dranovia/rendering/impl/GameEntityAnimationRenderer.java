/*
 * Wraps an AnimationRenderer in a table that a renderable holder can place, update and sort by
 * depth. Each update advances the animation, copies the entity's rotation onto it and moves the
 * table to the entity's position minus the offset. Two handlers react only to events about this
 * entity: an appear fades the sprite in, and a pick spawns a floating resource readout on the
 * stage.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.event.AppearEvent;
import xyz.dranovia.event.PickEvent;
import xyz.dranovia.graphics.GameEntityAnimation;
import xyz.dranovia.rendering.Renderable;

public class GameEntityAnimationRenderer extends Table implements Renderable {
    private List<Actor> eventListeners = new ArrayList<>();
    private TextureAtlas textureAtlas;
    private AnimationRenderer animationRenderer;
    private GameEntity gameEntity;
    private Vector2 offset;
    private int depth;

    public GameEntityAnimationRenderer(GameEntity gameEntity, TextureAtlas textureAtlas, GameEntityAnimation gameEntityAnimation, Vector2 offset, int depth) {
        this.textureAtlas = textureAtlas;
        this.gameEntity = gameEntity;
        this.offset = offset;
        this.depth = depth;

        animationRenderer = new AnimationRenderer(gameEntity, gameEntityAnimation, offset);
        // Centring the origin makes the rotation set in update spin the sprite around its middle.
        animationRenderer.setOrigin(animationRenderer.getWidth() / 2, animationRenderer.getHeight() / 2);
        add(animationRenderer).row();

        // These are the actors with subscribed handlers: this table for appear and pick, and the
        // inner renderer for action events.
        eventListeners.add(this);
        eventListeners.add(animationRenderer);

        pack();
    }

    @Override
    public void update() {
        animationRenderer.update();

        animationRenderer.setRotation(gameEntity.getRotation());
        // For an entity at (100, 40) with offset (16, 16), the table lands at (84, 24).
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

    @Subscribe
    public void appear(final AppearEvent appearEvent) {
        if (gameEntity.equals(appearEvent.getGameEntity())) {
            // Zero alpha is queued first, so on the first act it makes the sprite transparent
            // before the fade-in records its start value.
            animationRenderer.addAction(Actions.alpha(0f));
            animationRenderer.addAction(Actions.fadeIn(2));
        }
    }

    @Subscribe
    public void pick(final PickEvent pickEvent) {
        if (gameEntity.equals(pickEvent.getResource())) {
            FloatingResourceRenderer floatingResource = new FloatingResourceRenderer(String.valueOf(pickEvent.getResource().getAmount()), pickEvent.getResource(), Color.GREEN, pickEvent.getResource().getType(), textureAtlas);
            floatingResource.setPosition(pickEvent.getResource().getX(), pickEvent.getResource().getY());
            // The readout is added to the stage, not to this table, so it keeps its own position.
            // getStage needs this table to already be on a stage.
            getStage().addActor(floatingResource);
        }
    }
}
