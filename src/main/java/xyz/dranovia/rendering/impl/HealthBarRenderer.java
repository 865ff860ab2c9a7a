/*
 * Draws an entity's life as a horizontal bar from 0 to 1, green over red, starting at the entity's
 * life divided by its max life. Damage, tower-damage and repair events that name this entity show
 * the bar and set it to the event's life status with a quarter-second slide. Each of them also
 * queues hiding the bar again after two seconds.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.common.eventbus.Subscribe;

import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.event.DamagedEvent;
import xyz.dranovia.event.RepairEvent;
import xyz.dranovia.event.TowerDamageEvent;

/**
 * Shows the health bar of an entity by listening to effects of the entity.
 */
public class HealthBarRenderer extends ProgressBar {
    private GameEntity gameEntity;

    public HealthBarRenderer(GameEntity gameEntity, int width, int height, boolean visible) {
        // The super call must come first, so an empty style is passed here and the real one, built
        // by an instance method, is set below.
        super(0, 1, 0.001f, false, new ProgressBarStyle());

        this.gameEntity = gameEntity;

        // Red fills the background, the knob has zero width, and the green knobBefore fills up to
        // the value, so a value of 0.75 shows three quarters green.
        ProgressBarStyle progressBarStyle = new ProgressBarStyle(getColoredDrawable(Color.RED, width, height),
                getColoredDrawable(Color.GREEN, 0, height));
        progressBarStyle.knobBefore = getColoredDrawable(Color.GREEN, width, height);
        setStyle(progressBarStyle);

        setSize(width, height);

        // Animation is off while the first value is set, so the bar starts at that value instead
        // of sliding to it.
        setAnimateDuration(0f);
        setVisible(visible);
        // Casting before dividing keeps the fraction: 30 of 40 gives 0.75.
        setValue((float) gameEntity.getLife() / gameEntity.getMaxLife());
        setAnimateDuration(0.25f);

        pack();
    }

    private Drawable getColoredDrawable(Color color, int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();

        // The texture holds its own copy of the pixels, so the pixmap can be disposed right after
        // it is made.
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
        pixmap.dispose();

        return drawable;
    }

    @Override
    public float getPrefWidth() {
        return getWidth();
    }

    @Override
    public float getPrefHeight() {
        return getHeight();
    }

    @Subscribe
    public void damage(final DamagedEvent damagedEvent) {
        if (gameEntity.equals(damagedEvent.getGameEntity())) {
            setVisible(true);
            setValue(damagedEvent.getLifeStatus());

            addAction(Actions.delay(2, Actions.visible(false)));
        }
    }

    @Subscribe
    public void towerDamage(final TowerDamageEvent towerDamageEvent) {
        if (gameEntity.equals(towerDamageEvent.getTower())) {
            setVisible(true);
            setValue(towerDamageEvent.getLifeStatus());

            addAction(Actions.delay(2, Actions.visible(false)));
        }
    }

    @Subscribe
    public void repair(final RepairEvent repairEvent) {
        if (gameEntity.equals(repairEvent.getTower())) {
            setVisible(true);
            setValue(repairEvent.getLifeStatus());

            addAction(Actions.delay(2, Actions.visible(false)));
        }
    }
}
