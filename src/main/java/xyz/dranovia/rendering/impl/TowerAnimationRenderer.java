/*
 * Shows a tower as a health bar stacked above its animation, kept at the tower's position minus
 * the offset and sorted by depth. Updates advance the animation and copy the tower's rotation.
 * Damage and repair events for this tower each float a signed amount up from it, red for damage
 * and green for repair, while the health bar handles the same events to move its fill.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.event.RepairEvent;
import xyz.dranovia.event.TowerDamageEvent;
import xyz.dranovia.graphics.GameEntityAnimation;
import xyz.dranovia.rendering.Renderable;

public class TowerAnimationRenderer extends Table implements Renderable {
    private List<Actor> eventListeners = new ArrayList<>();
    private AnimationRenderer animationRenderer;
    private HealthBarRenderer healthBarRenderer;
    private GameEntity gameEntity;
    private Vector2 offset;
    private int depth;

    public TowerAnimationRenderer(GameEntity gameEntity, GameEntityAnimation gameEntityAnimation, Vector2 offset, int depth) {
        this.gameEntity = gameEntity;
        this.offset = offset;
        this.depth = depth;

        animationRenderer = new AnimationRenderer(gameEntity, gameEntityAnimation, offset);

        // The bar is 20 by 3 and hidden until an event shows it.
        healthBarRenderer = new HealthBarRenderer(gameEntity, 20, 3, false);
        // Rows are added from top to bottom, so the bar sits above the sprite.
        add(healthBarRenderer).row();
        add(animationRenderer).row();

        // All three actors carry subscribed handlers: this table for floating text, the animation
        // for actions and the bar for life changes.
        eventListeners.add(this);
        eventListeners.add(animationRenderer);
        eventListeners.add(healthBarRenderer);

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

    @Subscribe
    public void towerDamage(final TowerDamageEvent towerDamageEvent) {
        // Every tower renderer gets the event; only the damaged tower's one shows it.
        if (!gameEntity.equals(towerDamageEvent.getTower())) {
            return;
        }
        // Positive damage gets a minus sign; for example, life 5 reads -5.
        String life = "" + ((towerDamageEvent.getLife() > 0)?"-":"+") + towerDamageEvent.getLife();
        FloatingTextRenderer floatingText = new FloatingTextRenderer(life, towerDamageEvent.getTower(), Color.RED);
        floatingText.setPosition(towerDamageEvent.getTower().getX(), towerDamageEvent.getTower().getY());
        // The text is added to the stage so it stays put while this table moves; this requires the
        // table to be on a stage.
        getStage().addActor(floatingText);
    }

    @Subscribe
    public void repair(final RepairEvent repairEvent) {
        if (!gameEntity.equals(repairEvent.getTower())) {
            return;
        }
        // Positive repair gets a plus sign; for example, life 10 reads +10.
        String life = "" + ((repairEvent.getLife() > 0)?"+":"-") + repairEvent.getLife();
        FloatingTextRenderer floatingText = new FloatingTextRenderer(life, repairEvent.getTower(), Color.GREEN);
        floatingText.setPosition(repairEvent.getTower().getX(), repairEvent.getTower().getY());
        getStage().addActor(floatingText);
    }
}
