package xyz.dranovia;

import com.badlogic.gdx.math.Vector2;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xyz.dranovia.domain.collision.Circle;
import xyz.dranovia.domain.collision.Collidable;
import xyz.dranovia.domain.collision.Line;
import xyz.dranovia.domain.collision.Square;
import xyz.dranovia.domain.impl.Action;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.domain.impl.PathFollow;
import xyz.dranovia.domain.impl.Projectile;
import xyz.dranovia.domain.impl.Resource;
import xyz.dranovia.domain.impl.ResourceType;
import xyz.dranovia.domain.impl.Tower;
import xyz.dranovia.domain.impl.Unit;
import xyz.dranovia.domain.impl.Wave;
import xyz.dranovia.domain.impl.Wizard;
import xyz.dranovia.event.ActionEvent;
import xyz.dranovia.event.AppearEvent;
import xyz.dranovia.event.DamagedEvent;
import xyz.dranovia.event.DeathEvent;
import xyz.dranovia.event.PickEvent;
import xyz.dranovia.event.RepairEvent;
import xyz.dranovia.event.TowerDamageEvent;
import xyz.dranovia.sound.ArrowSound;
import xyz.dranovia.sound.DogSound;
import xyz.dranovia.sound.HurtSound;
import xyz.dranovia.sound.OrcDyingSound;
import xyz.dranovia.sound.OrcPassingSound;
import xyz.dranovia.sound.TractorSound;

/**
 * Runs the game one frame at a time: moves the player, fills its selection and repairs towers;
 * releases the waves, moves the enemies, fires the towers and calls the wizard; and tells when the
 * game is won or lost. It also keeps the amount of each resource the player holds.
 */
public class GameController {

    /**
     * A repairing tower gets back 5 life every second.
     */
    private static final int REPAIR_LIFE = 5;
    private static final float REPAIR_DELAY = 1f;
    /**
     * A tower the wizard damages loses 2 life every second.
     */
    private static final int DAMAGING_LIFE = 2;
    private static final float DAMAGING_DELAY = 1f;
    private static final int WIZARD_TOWERS = 2;
    private static final int WIZARD_RESOURCES = 3;
    private static final int PROJECTILE_DAMAGE = 5;
    private static final float PROJECTILE_SPEED = 6f;

    private final Map<ResourceType, Integer> resourceAmounts = new EnumMap<>(ResourceType.class);
    private final EventBus eventBus;
    private final PositionableManager positionableManager;
    private final TractorSound tractorSound = new TractorSound();
    private final DogSound dogSound = new DogSound();
    private final ArrowSound arrowSound = new ArrowSound();
    private final HurtSound hurtSound = new HurtSound();
    private final OrcDyingSound orcDyingSound = new OrcDyingSound();
    private final OrcPassingSound orcPassingSound = new OrcPassingSound();
    private final List<Resource> spawnedResources = new ArrayList<>();
    private boolean walking = false;
    private int releasedWaves = 0;
    private boolean gameWon = false;
    private boolean gameLost = false;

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

    public boolean isGameWon() {
        return gameWon;
    }

    public boolean isGameLost() {
        return gameLost;
    }

    /**
     * Runs one frame at the current game time.
     */
    public void update() {
        movePlayer();
        selectEntities();
        repairTowers();
        releaseWave();
        moveEnemies();
        shootEnemies();
        moveProjectiles();
        damageTowers();
        gameWon = !gameLost && releasedWaves == positionableManager.getEnemyWaves().size()
                && positionableManager.getEnemies().isEmpty();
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
     * Releases the next wave at its trigger time. From the second wave on, the wizard appears,
     * damages towers and scatters wood. The new wood fades in on the next frame, once the start has
     * made its renderers.
     */
    private void releaseWave() {
        for (Resource resource : spawnedResources) {
            eventBus.post(new AppearEvent(resource));
        }
        spawnedResources.clear();

        List<Wave> waves = positionableManager.getEnemyWaves();
        if (releasedWaves == waves.size() || GameTime.getCurrentCorrectedTime() < waves.get(releasedWaves).getTriggerTime()) {
            return;
        }
        positionableManager.getEnemies().addAll(waves.get(releasedWaves).getEnemies());
        dogSound.play();

        if (releasedWaves > 0) {
            Wizard wizard = positionableManager.getWizard();
            eventBus.post(new AppearEvent(wizard));
            wizard.damageRandomTowers(WIZARD_TOWERS, positionableManager);
            List<Resource> resources = positionableManager.getResources();
            int resourceCount = resources.size();
            wizard.spawnRandomResource(WIZARD_RESOURCES, positionableManager);
            spawnedResources.addAll(resources.subList(resourceCount, resources.size()));
        }
        releasedWaves++;
    }

    /**
     * An enemy of a released wave walks its path once its delay has passed; reaching the path's end
     * loses the game.
     */
    private void moveEnemies() {
        float now = GameTime.getCurrentCorrectedTime();
        for (Wave wave : positionableManager.getEnemyWaves().subList(0, releasedWaves)) {
            for (PathFollow enemy : wave.getEnemies()) {
                if (positionableManager.getEnemies().contains(enemy) && now >= wave.getTriggerTime() + enemy.getDelay()) {
                    moveEnemy(enemy);
                }
            }
        }
    }

    private void moveEnemy(PathFollow enemy) {
        Vector2 target = enemy.getCurrentTarget();
        Vector2 direction = new Vector2(target.x - enemy.getX(), target.y - enemy.getY());
        if (!direction.isZero()) {
            walk(enemy, direction);
        }
        if (moveTowards(enemy, target.x, target.y, enemy.getSpeed())) {
            List<Vector2> points = enemy.getPathTrace().getPathTrace();
            if (target == points.get(points.size() - 1)) {
                orcPassingSound.play();
                gameLost = true;
            } else {
                enemy.goToNextTarget();
            }
        }
    }

    /**
     * A tower that is not dead shoots at the first enemy within its range, once every attack delay.
     */
    private void shootEnemies() {
        float now = GameTime.getCurrentCorrectedTime();
        for (Tower tower : positionableManager.getTowers()) {
            if (tower.isDead() || now - tower.getLastAttackTime() < tower.getAttackDelay()) {
                continue;
            }
            for (PathFollow enemy : positionableManager.getEnemies()) {
                if (Vector2.dst(tower.getX(), tower.getY(), enemy.getX(), enemy.getY()) <= tower.getAttackRange()) {
                    positionableManager.getProjectiles().add(new Projectile(tower.getX(), tower.getY(), enemy, PROJECTILE_DAMAGE));
                    tower.setLastAttackTime(now);
                    arrowSound.play();
                    break;
                }
            }
        }
    }

    /**
     * A projectile flies to its target and damages it on reaching it; an enemy whose life falls to
     * 0 or below dies and counts as one enemy killed. A projectile whose target has already died
     * is dropped.
     */
    private void moveProjectiles() {
        Iterator<Projectile> iterator = positionableManager.getProjectiles().iterator();
        while (iterator.hasNext()) {
            Projectile projectile = iterator.next();
            GameEntity target = projectile.getTarget();
            if (positionableManager.getEnemies().contains(target)) {
                projectile.setRotation(new Vector2(target.getX() - projectile.getX(), target.getY() - projectile.getY()).angleDeg());
                if (!moveTowards(projectile, target.getX(), target.getY(), PROJECTILE_SPEED)) {
                    continue;
                }
                eventBus.post(new DamagedEvent(target, projectile.getDamage()));
                hurtSound.play();
                if (target.getLife() <= 0) {
                    positionableManager.getEnemies().remove(target);
                    eventBus.post(new DeathEvent(target));
                    orcDyingSound.play();
                    addResource(ResourceType.ENEMY, 1);
                }
            }
            iterator.remove();
        }
    }

    /**
     * A tower the wizard damages loses its life step by step until it is dead.
     */
    private void damageTowers() {
        float now = GameTime.getCurrentCorrectedTime();
        for (Tower tower : positionableManager.getTowers()) {
            if (!tower.isDamaging() || now - tower.getLastDamagingTime() < DAMAGING_DELAY) {
                continue;
            }
            int life = Math.min(DAMAGING_LIFE, tower.getLife());
            if (life > 0) {
                // The event takes its life status from the life before the damage.
                TowerDamageEvent towerDamageEvent = new TowerDamageEvent(tower, life);
                tower.setLife(tower.getLife() - life);
                tower.setLastDamagingTime(now);
                eventBus.post(towerDamageEvent);
            }
            tower.setDamaging(!tower.isDead());
        }
    }

    /**
     * Moves the entity toward (x, y) by at most speed, and tells whether it got there.
     */
    private static boolean moveTowards(GameEntity entity, float x, float y, float speed) {
        Vector2 step = new Vector2(x - entity.getX(), y - entity.getY());
        if (step.len() <= speed) {
            entity.setX(x);
            entity.setY(y);
            return true;
        }
        step.setLength(speed);
        entity.setX(entity.getX() + step.x);
        entity.setY(entity.getY() + step.y);
        return false;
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
