/*
 * Keeps one renderer actor for each game object held by the positionable manager, places it in one
 * of five layer groups, and registers its listener actors on the event bus. The constructor loads
 * the atlas and builds renderers once for the player, obstacles, towers, wizard and smoke
 * particles. Each update call then syncs enemies, projectiles and resources against the manager's
 * current lists. It creates renderers for new objects and drops those for vanished ones, then
 * refreshes every tracked renderable and returns the layer groups.
 */
package xyz.dranovia.rendering;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.common.eventbus.EventBus;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import xyz.dranovia.PositionableManager;
import xyz.dranovia.domain.Positionable;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.domain.impl.PathFollow;
import xyz.dranovia.domain.impl.Projectile;
import xyz.dranovia.domain.impl.Resource;
import xyz.dranovia.domain.impl.SmokeParticle;
import xyz.dranovia.graphics.GameEntityAnimation;
import xyz.dranovia.rendering.impl.GameEntityAnimationRenderer;
import xyz.dranovia.rendering.impl.SmokeParticleAnimationRenderer;
import xyz.dranovia.rendering.impl.TowerAnimationRenderer;
import xyz.dranovia.rendering.impl.UnitAnimationRenderer;
import xyz.dranovia.rendering.impl.WizardAnimationRenderer;

public class RenderableManager {

    /**
     * These are keys into groups, and they must be declared before it: the anonymous map's
     * initializer reads them, and if they were declared later it would still see 0 for every key.
     */
    private int RESOURCES_LAYER = 0;
    private int UNITS_LAYER = 1;
    private int OBSTACLES_LAYER = 2;
    private int PROJECTILE_LAYER = 3;
    private int WIZARD_LAYER = 4;

    /**
     * Keyed by the domain object, so lookups rely on its equals and hashCode; insertion order
     * fixes the order in which update refreshes renderables.
     */
    private final LinkedHashMap<Positionable, Renderable> components = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new HashMap<Integer, Group>() {{
        put(RESOURCES_LAYER, new Group());
        put(UNITS_LAYER, new Group());
        put(OBSTACLES_LAYER, new Group());
        put(PROJECTILE_LAYER, new Group());
        put(WIZARD_LAYER, new Group());
    }};

    private final TextureAtlas textureAtlas;

    private EventBus eventBus;

    private PositionableManager positionableManager;

    public RenderableManager(PositionableManager positionableManager, EventBus eventBus) {
        this.positionableManager = positionableManager;
        this.eventBus = eventBus;

        // Loaded before the init calls below, each of which builds animations from it.
        textureAtlas = new TextureAtlas("game.atlas");

        // This order also sets component insertion order: player, obstacles, towers, wizard, then
        // smoke particles.
        initPlayer();
        initObstacles();
        initTowers();
        initWizard();
    }

    private void initPlayer() {
        // The player's renderer itself is registered on the bus, while most other renderers
        // register the actors from getEventListeners.
        UnitAnimationRenderer animationRenderer = new UnitAnimationRenderer(positionableManager.getPlayer(),
                new GameEntityAnimation(textureAtlas, positionableManager.getPlayer()), new Vector2(31, 24), 2);
        components.put(positionableManager.getPlayer(), animationRenderer);
        // Added to the units layer, which enemy renderers join later.
        groups.get(UNITS_LAYER).addActor(animationRenderer);
        eventBus.register(animationRenderer);
    }

    private void initObstacles() {
        for(GameEntity obstacle : this.positionableManager.getObstacles()) {

            GameEntityAnimationRenderer animationRenderer;
            // Only obstacles named tree1 or tree2 get the (37, 10) vector; every other obstacle
            // gets (0, 0).
            if(!"tree1".equals(obstacle.getName()) && !"tree2".equals(obstacle.getName())) {
                animationRenderer = new GameEntityAnimationRenderer(obstacle, textureAtlas,
                        new GameEntityAnimation(textureAtlas, obstacle), new Vector2(0, 0), 3);
            } else {
                animationRenderer = new GameEntityAnimationRenderer(obstacle, textureAtlas,
                        new GameEntityAnimation(textureAtlas, obstacle), new Vector2(37, 10), 3);
            }
            components.put(obstacle, animationRenderer);
            groups.get(OBSTACLES_LAYER).addActor(animationRenderer);
            for(Actor actor : animationRenderer.getEventListeners()) {
                eventBus.register(actor);
            }
        }
    }

    private void initTowers() {
        for(GameEntity tower : this.positionableManager.getTowers()) {
            TowerAnimationRenderer animationRenderer = new TowerAnimationRenderer(tower,
                    new GameEntityAnimation(textureAtlas, tower), new Vector2(7, 0), 3);
            components.put(tower, animationRenderer);
            // Towers share the obstacles layer group.
            groups.get(OBSTACLES_LAYER).addActor(animationRenderer);
            for(Actor actor : animationRenderer.getEventListeners()) {
                eventBus.register(actor);
            }
        }
    }

    private void initWizard() {
        // The wizard renderer goes into its own layer group, separate from units and obstacles.
        WizardAnimationRenderer animationRenderer = new WizardAnimationRenderer(this.positionableManager.getWizard(),
                new GameEntityAnimation(textureAtlas, positionableManager.getWizard()), new Vector2(128, 128),0);
        components.put(positionableManager.getWizard(), animationRenderer);
        groups.get(WIZARD_LAYER).addActor(animationRenderer);

        // Smoke particle renderers go into components, so update refreshes them, but into no
        // group, so they are absent from the groups that update returns.
        for(SmokeParticle smokeParticle : this.positionableManager.getWizard().getSmokeParticles()) {
            SmokeParticleAnimationRenderer smokeParticleAnimationRenderer = new SmokeParticleAnimationRenderer(smokeParticle,
                    new GameEntityAnimation(textureAtlas, smokeParticle),new Vector2(0, 0), 0);
            components.put(smokeParticle, smokeParticleAnimationRenderer);
            eventBus.register(smokeParticleAnimationRenderer);
        }

        for(Actor actor : animationRenderer.getEventListeners()) {
            eventBus.register(actor);
        }
    }

    /**
     * Syncing runs before the refresh loop, so a renderer created in this call is refreshed at
     * once and a dropped one is not.
     */
    public Collection<Group> update() {
        updateEnemies();
        updateProjectiles();
        updateResources();

        for(Renderable renderable : components.values()) {
            renderable.update();
        }

        return groups.values();
    }

    private void updateProjectiles() {
        for(Projectile projectile : positionableManager.getProjectiles()) {
            // The containsKey check keeps one renderer per projectile across repeated update
            // calls.
            if(!components.containsKey(projectile)) {
                GameEntityAnimationRenderer animationRenderer = new GameEntityAnimationRenderer(projectile, textureAtlas,
                        new GameEntityAnimation(textureAtlas, projectile), new Vector2(22, 8), 5);
                components.put(projectile, animationRenderer);
                groups.get(PROJECTILE_LAYER).addActor(animationRenderer);

                for(Actor actor : animationRenderer.getEventListeners()) {
                    eventBus.register(actor);
                }
            }
        }

        // A second pass drops renderers whose projectile is gone from the manager's list.
        Iterator<Map.Entry<Positionable, Renderable>> iterator = components.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Positionable, Renderable> next = iterator.next();
            if(next.getKey() instanceof Projectile && !positionableManager.getProjectiles().contains(next.getKey())) {
                // Detaching the actor takes it out of its group, and unregistering stops its
                // listeners from receiving bus events.
                next.getValue().getActor().remove();
                for(Actor actor : next.getValue().getEventListeners()) {
                    eventBus.unregister(actor);
                }
                // Removal goes through the iterator so the map can shrink mid-loop without
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    private void updateEnemies() {
        for(PathFollow enemy : positionableManager.getEnemies()) {
            // Enemy renderers differ from the player's only in the last constructor argument.
            if(!components.containsKey(enemy)) {
                UnitAnimationRenderer animationRenderer = new UnitAnimationRenderer(enemy,
                        new GameEntityAnimation(textureAtlas, enemy), new Vector2(31, 24), 1);
                components.put(enemy, animationRenderer);
                groups.get(UNITS_LAYER).addActor(animationRenderer);

                for(Actor actor : animationRenderer.getEventListeners()) {
                    eventBus.register(actor);
                }
            }
        }

        Iterator<Map.Entry<Positionable, Renderable>> iterator = components.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Positionable, Renderable> next = iterator.next();
            if(next.getKey() instanceof PathFollow && !positionableManager.getEnemies().contains(next.getKey())) {
                // The actor stays: an enemy leaves the list when it dies, and its renderer removes
                // itself once the death fade has run.
                for(Actor actor : next.getValue().getEventListeners()) {
                    eventBus.unregister(actor);
                }
                // Once the entry is dropped, later update calls no longer refresh this renderer;
                // if the same enemy reappears in the list, a new renderer is built for it.
                iterator.remove();
            }
        }
    }

    private void updateResources() {
        for(Resource resource : positionableManager.getResources()) {
            if(!components.containsKey(resource)) {
                GameEntityAnimationRenderer animationRenderer = new GameEntityAnimationRenderer(resource, textureAtlas,
                        new GameEntityAnimation(textureAtlas, resource), new Vector2(0, 0),0);
                components.put(resource, animationRenderer);
                groups.get(RESOURCES_LAYER).addActor(animationRenderer);

                for(Actor actor : animationRenderer.getEventListeners()) {
                    eventBus.register(actor);
                }
            }
        }

        Iterator<Map.Entry<Positionable, Renderable>> iterator = components.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Positionable, Renderable> next = iterator.next();
            // Resources leave the same way projectiles do: the actor is detached, its listeners
            // are unregistered and the entry is removed.
            if(next.getKey() instanceof Resource && !positionableManager.getResources().contains(next.getKey())) {
                next.getValue().getActor().remove();
                for(Actor actor : next.getValue().getEventListeners()) {
                    eventBus.unregister(actor);
                }
                iterator.remove();
            }
        }
    }

}
