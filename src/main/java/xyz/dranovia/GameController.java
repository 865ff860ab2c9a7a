package xyz.dranovia;

import com.badlogic.gdx.math.Vector2;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import xyz.dranovia.domain.collision.Circle;
import xyz.dranovia.domain.collision.Collidable;
import xyz.dranovia.domain.collision.Line;
import xyz.dranovia.domain.collision.Square;
import xyz.dranovia.domain.impl.Action;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.domain.impl.ResourceType;
import xyz.dranovia.domain.impl.Tower;
import xyz.dranovia.domain.impl.Unit;
import xyz.dranovia.event.ActionEvent;
import xyz.dranovia.event.PickEvent;
import xyz.dranovia.event.RepairEvent;
import xyz.dranovia.sound.TractorSound;

/**
 * Runs the game one frame at a time: moves the player, fills its selection and repairs towers. It
 * also keeps the amount of each resource the player holds.
 */
public class GameController {

    /**
     * A repairing tower gets back 5 life every second.
     */
    private static final int REPAIR_LIFE = 5;
    private static final float REPAIR_DELAY = 1f;

    private final Map<ResourceType, Integer> resourceAmounts = new EnumMap<>(ResourceType.class);
    private final EventBus eventBus;
    private final PositionableManager positionableManager;
    private final TractorSound tractorSound = new TractorSound();
    private boolean walking = false;

    public GameController(EventBus eventBus, PositionableManager positionableManager) {
        this.eventBus = eventBus;
        this.positionableManager = positionableManager;
        for (ResourceType resourceType : ResourceType.values()) {
            resourceAmounts.put(resourceType, 0);
        }
        eventBus.register(this);
    }

    public int getResourceAmount(ResourceType resourceType) {
        return resourceAmounts.get(resourceType);
    }

    private void addResource(ResourceType resourceType, int amount) {
        resourceAmounts.put(resourceType, resourceAmounts.get(resourceType) + amount);
    }

    @Subscribe
    public void pick(PickEvent pickEvent) {
        addResource(pickEvent.getResource().getType(), pickEvent.getResource().getAmount());
    }

    /**
     * Runs one frame at the current game time.
     */
    public void update() {
        movePlayer();
        selectEntities();
        repairTowers();
    }

    /**
     * The player moves by its delta unless its collidable would then hit an obstacle or a tower.
     */
    private void movePlayer() {
        Unit player = positionableManager.getPlayer();
        Vector2 delta = player.getDelta();
        boolean moving = !delta.isZero() && !isBlocked(player, player.getX() + delta.x, player.getY() + delta.y);

        if (moving) {
            player.setX(player.getX() + delta.x);
            player.setY(player.getY() + delta.y);
            player.getCollidable().setX(player.getX());
            player.getCollidable().setY(player.getY());
            player.getSelectionCollidable().setX(player.getX());
            player.getSelectionCollidable().setY(player.getY());
            walk(player, delta);
        }

        if (moving != walking) {
            walking = moving;
            if (moving) {
                tractorSound.loop();
            } else {
                tractorSound.stop();
            }
        }
    }

    /**
     * Fills the player's getCollidesWith with the collidables of the obstacles and towers it would
     * hit at (x, y), and tells whether there are any.
     */
    private boolean isBlocked(Unit player, float x, float y) {
        Collidable collidable = player.getCollidable();
        collidable.setX(x);
        collidable.setY(y);

        List<GameEntity> blocking = new ArrayList<GameEntity>(positionableManager.getObstacles());
        blocking.addAll(positionableManager.getTowers());
        player.getCollidesWith().clear();
        for (GameEntity entity : blocking) {
            if (collides(collidable, entity.getCollidable())) {
                player.getCollidesWith().add(entity.getCollidable());
            }
        }

        collidable.setX(player.getX());
        collidable.setY(player.getY());
        return !player.getCollidesWith().isEmpty();
    }

    /**
     * The selection holds the resources and towers within the player's selection circle.
     */
    private void selectEntities() {
        Unit player = positionableManager.getPlayer();
        List<GameEntity> selectable = new ArrayList<GameEntity>(positionableManager.getResources());
        selectable.addAll(positionableManager.getTowers());

        player.getSelectedEntities().clear();
        for (GameEntity entity : selectable) {
            if (collides(player.getSelectionCollidable(), entity.getCollidable())) {
                player.getSelectedEntities().add(entity);
            }
        }
    }

    /**
     * A repairing tower gets its life back step by step until it reaches max life.
     */
    private void repairTowers() {
        float now = GameTime.getCurrentCorrectedTime();
        for (Tower tower : positionableManager.getTowers()) {
            if (!tower.isRepairing() || now - tower.getLastRepairTime() < REPAIR_DELAY) {
                continue;
            }
            int life = Math.min(REPAIR_LIFE, tower.getMaxLife() - tower.getLife());
            if (life > 0) {
                // The event takes its life status from the life before the repair.
                RepairEvent repairEvent = new RepairEvent(tower, life);
                tower.setLife(tower.getLife() + life);
                tower.setLastRepairTime(now);
                eventBus.post(repairEvent);
            }
            tower.setRepairing(tower.getLife() < tower.getMaxLife());
        }
    }

    /**
     * Posts the walk action of the direction of delta, unless the entity already shows it.
     */
    private void walk(GameEntity entity, Vector2 delta) {
        Action action;
        if (Math.abs(delta.x) > Math.abs(delta.y)) {
            action = delta.x > 0 ? Action.WALKRIGHT : Action.WALKLEFT;
        } else {
            action = delta.y > 0 ? Action.WALKUP : Action.WALKDOWN;
        }
        if (entity.getAction() != action) {
            eventBus.post(new ActionEvent(entity, action));
        }
    }

    private static boolean collides(Collidable collidable, Collidable other) {
        if (other instanceof Circle) {
            return collidable.collidesWith((Circle) other);
        } else if (other instanceof Square) {
            return collidable.collidesWith((Square) other);
        }
        return collidable.collidesWith((Line) other);
    }
}
