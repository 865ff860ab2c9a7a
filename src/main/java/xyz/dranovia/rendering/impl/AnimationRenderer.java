/*
 * Shows one entity's current animation frame as an image. Each update pulls the frame for the
 * entity's action at the corrected game time, but skips standby. The subscribed action handler
 * swaps the frame as soon as an ActionEvent names this entity.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.common.eventbus.Subscribe;

import xyz.dranovia.GameTime;
import xyz.dranovia.domain.impl.Action;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.event.ActionEvent;
import xyz.dranovia.graphics.GameEntityAnimation;

/**
 * Renders the animation of a GameEntity.
 */
public class AnimationRenderer extends Image {
    private GameEntity gameEntity;
    private GameEntityAnimation gameEntityAnimation;
    private Vector2 offset;

    public AnimationRenderer(GameEntity gameEntity, GameEntityAnimation gameEntityAnimation, Vector2 offset) {
        // The image takes its starting frame and size from the standby sprite at time zero. The
        // image wraps that region in a TextureRegionDrawable, which is what the later casts rely
        // on.
        super(gameEntityAnimation.getSprite(Action.STANDBY, 0f));

        this.gameEntity = gameEntity;
        this.gameEntityAnimation = gameEntityAnimation;


        this.offset = offset;
    }

    public void update() {
        // In standby the region is not refreshed, so the last frame set stays on screen.
        if (gameEntity.getAction() != Action.STANDBY) {
            ((TextureRegionDrawable) getDrawable()).setRegion(gameEntityAnimation.getSprite(gameEntity.getAction(), GameTime.getCurrentCorrectedTime()));
        }
    }

    @Subscribe
    public void action(final ActionEvent actionEvent) {
        if (gameEntity.equals(actionEvent.getGameEntity())) {
            ((TextureRegionDrawable) getDrawable()).setRegion(gameEntityAnimation.getSprite(actionEvent.getAction(), GameTime.getCurrentCorrectedTime()));
        }
    }
}
