/*
 * A scene2d table that stacks a health bar above an animation for one game entity, follows that
 * entity on each update, and reacts to damage and death events from a Guava event bus. Each update
 * advances the animation, copies the entity's rotation and places the table at the entity position
 * minus the offset. A damage event briefly dims the animation and spawns a floating damage number.
 * A death event fades the animation out and then removes the whole table.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.GameTime;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.event.DamagedEvent;
import xyz.dranovia.event.DeathEvent;
import xyz.dranovia.graphics.GameEntityAnimation;
import xyz.dranovia.rendering.Renderable;

public class UnitAnimationRenderer extends Table implements Renderable {

  private static final float HIT_DURATION = 0.2F;
  private static final float DEATH_DURATION = 1F;
  /**
   * Holds this table and its two child renderers, and is returned by getEventListeners.
   */
  private List<Actor> eventListeners = new ArrayList<>();
  private AnimationRenderer animationRenderer;
  private HealthBarRenderer healthBarRenderer;
  private GameEntity gameEntity;
  private Vector2 offset;
  /**
   * Game time at which the last hit flash or death fade began, used to space out hit flashes.
   */
  private float actionStart;
  private int depth;

  public UnitAnimationRenderer(GameEntity gameEntity, GameEntityAnimation gameEntityAnimation, Vector2 offset, int depth) {
    this.gameEntity = gameEntity;
    this.offset = offset;
    this.depth = depth;

    animationRenderer = new AnimationRenderer(gameEntity, gameEntityAnimation, offset);

    healthBarRenderer = new HealthBarRenderer(gameEntity, 20, 3, false);
    healthBarRenderer.setWidth(20);
    
    add(healthBarRenderer).row();
    add(animationRenderer).row();
    
    eventListeners.add(this);
    eventListeners.add(animationRenderer);
    eventListeners.add(healthBarRenderer);
    // Sizes the table to the preferred size of its two rows.
    pack();
  }

  @Override
  public void update() {
    animationRenderer.update();
    animationRenderer.setRotation(gameEntity.getRotation());
    // Example: entity at (100, 50) with offset (16, 16) puts the table at (84, 34).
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
  public void damage(DamagedEvent damagedEvent) {

    if (gameEntity.equals(damagedEvent.getGameEntity())) {

      // Hits at 1.0 and 1.1 give one flash, because 0.1 is not more than HIT_DURATION; the damage
      // number still appears for both.
      if (gameEntity.getLife() > 0 && GameTime.getCurrentCorrectedTime() - actionStart > HIT_DURATION) {
        actionStart = GameTime.getCurrentCorrectedTime();
        animationRenderer.addAction(Actions.alpha(0.25F, HIT_DURATION));
        // The alpha is reset only if the entity is still alive, so a death fade that started in
        // the meantime is not undone.
        addAction(Actions.delay(HIT_DURATION, Actions.run(new Runnable() {

          @Override
          public void run() {
            if (gameEntity.getLife() > 0) {
              animationRenderer.clearActions();
              animationRenderer.addAction(Actions.alpha(1));
            }
          }
        })));
      }
      FloatingTextRenderer floatingText = new FloatingTextRenderer(String.valueOf(damagedEvent.getDamage()), gameEntity, Color.WHITE);
      floatingText.setPosition(gameEntity.getX(), gameEntity.getY());
      getStage().addActor(floatingText);
    }
  }

  @Subscribe
  public void death(DeathEvent deathEvent) {

    if (gameEntity.equals(deathEvent.getGameEntity())) {
      // Clearing first drops any running hit dim, so the fade to 0 starts from the current alpha.
      animationRenderer.clearActions();
      actionStart = GameTime.getCurrentCorrectedTime();
      animationRenderer.addAction(Actions.alpha(0F, DEATH_DURATION));

      // The table leaves the stage after DEATH_DURATION, when the fade has finished.
      addAction(Actions.delay(DEATH_DURATION, Actions.removeActor()));
    }
  }

}
