/*
 * A hidden table holding a wrapped speech label above an entity's animation, shown when an
 * AppearEvent names that entity. Update follows the entity in the same way as the unit renderer:
 * it advances the animation, copies the rotation and subtracts the offset from the position. On
 * appearance the animation fades in, stays, and fades out. The whole table is then hidden again.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.GameTime;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.event.AppearEvent;
import xyz.dranovia.graphics.GameEntityAnimation;
import xyz.dranovia.rendering.Renderable;

public class WizardAnimationRenderer extends Table implements Renderable {

  private static final float APPEARANCE_DURATION = 5F;
  private static final float FADEOUT_DURATION = 1F;
  private List<Actor> eventListeners = new ArrayList<>();
  private AnimationRenderer animationRenderer;
  private Label label;
  private GameEntity gameEntity;
  private Vector2 offset;
  private float actionStart;
  private int depth;

  public WizardAnimationRenderer(GameEntity gameEntity, GameEntityAnimation gameEntityAnimation, Vector2 offset, int depth) {
    this.gameEntity = gameEntity;
    this.offset = offset;
    this.depth = depth;

    // Built with libGDX's default bitmap font, in white.
    Label.LabelStyle labelStyle = new Label.LabelStyle(new BitmapFont(), Color.WHITE);
    label = new Label("You get on my nerves!\nLet's see how you manage without your towers!",labelStyle);
    label.setWrap(true);
    label.setAlignment(Align.center);
    
    animationRenderer = new AnimationRenderer(gameEntity, gameEntityAnimation, offset);

    // A fixed cell width of 200 gives the wrapped label a width at which to break its lines.
    add(label).width(200).row();
    add(animationRenderer).row();

    eventListeners.add(this);
    eventListeners.add(animationRenderer);

    // Stays hidden until a matching AppearEvent arrives.
    setVisible(false);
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
  public void appear(AppearEvent appearEvent) {

    if (gameEntity.equals(appearEvent.getGameEntity())) {
      setVisible(true);
      actionStart = GameTime.getCurrentCorrectedTime();

      // Both actions run in the same frame in the order they were added, so the 2-second fade-in
      // starts from fully transparent.
      animationRenderer.addAction(Actions.alpha(0F));
      animationRenderer.addAction(Actions.fadeIn(2F));

      // Timeline: fade in from 0 to 2 seconds, fully shown until 5 seconds, fade out from 5 to 6
      // seconds.
      animationRenderer.addAction(Actions.delay(APPEARANCE_DURATION, Actions.fadeOut(FADEOUT_DURATION)));

      // The table is hidden at 6 seconds. The label is not faded, so it disappears only at this
      // point.
      addAction(Actions.delay(APPEARANCE_DURATION + FADEOUT_DURATION, Actions.visible(false)));
    }
  }

}
