/*
 * Builds and holds the starting game world: a player unit, a wizard, six enemy waves that share
 * one path, trees, stones, towers and one resource. Everything is created once in the constructor
 * at fixed coordinates, and each entity gets its collision shape right after its position is set.
 * The getters hand out the live lists rather than copies, so commands such as picking a resource
 * change this state directly by removing from them.
 */
package xyz.dranovia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.dranovia.domain.collision.Circle;
import xyz.dranovia.domain.collision.Square;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.domain.impl.PathFollow;
import xyz.dranovia.domain.impl.PathTrace;
import xyz.dranovia.domain.impl.Projectile;
import xyz.dranovia.domain.impl.Resource;
import xyz.dranovia.domain.impl.ResourceType;
import xyz.dranovia.domain.impl.Stone;
import xyz.dranovia.domain.impl.Tower;
import xyz.dranovia.domain.impl.Unit;
import xyz.dranovia.domain.impl.Wave;
import xyz.dranovia.domain.impl.Wizard;

public class PositionableManager {

    public final int WAVES = 5;

    private final Unit player;
    /**
     * Holds the trees, which are plain GameEntity objects, together with Stone objects in one
     * list.
     */
    private final List<GameEntity> obstacles = new ArrayList<>();
    private final List<Tower> towers = new ArrayList<>();
    /**
     * Starts empty; the constructor puts enemies only into enemyWaves, never here.
     */
    private final List<PathFollow> enemies = new ArrayList<>();
    /**
     * Starts empty; nothing in this class adds to it.
     */
    private final List<Projectile> projectiles = new ArrayList<>();
    private final List<Resource> resources = new ArrayList<>();
    private final List<Wave> enemyWaves = new ArrayList<>();
    private final Wizard wizard;

    public PositionableManager() {

        player = new Unit();
        player.setName("sara");
        player.setX(50);
        player.setY(50);
        // Both circles are centred on the position set just above, so the position must be set
        // first: collision radius 20, with a wider selection circle of radius 22.5.
        player.setCollidable(new Circle(player.getX(), player.getY(), 20f));
        player.setSelectionCollidable(new Circle(player.getX(), player.getY(), 22.5f));

        wizard = new Wizard();
        wizard.setName("alex");
        wizard.setX(400);
        wizard.setY(300);
        wizard.setCollidable(new Circle(wizard.getX(), wizard.getY(), 20f));

        // One path shared by every enemy in every wave. It passes through rows at y 555, 425, 260
        // and 100, reversing direction in x each time. The first point has x -30 and the last has
        // y -100, outside the positive range of the other points.
        PathTrace path = new PathTrace();
        path.addPoint(-30, 555);
        path.addPoint(740, 555);
        path.addPoint(740, 425);
        path.addPoint(110, 425);
        path.addPoint(110, 260);
        path.addPoint(690, 260);
        path.addPoint(690, 100);
        path.addPoint(100, 100);
        path.addPoint(100, -100);
        // Wave sizes grow by five, from 10 to 35, and the second argument rises 2, 60, 130, 210,
        // 300, 400. Each generateEnemies call makes fresh enemy objects, so no enemy belongs to
        // two waves.
        enemyWaves.add(new Wave(generateEnemies(10, path), 2));
        enemyWaves.add(new Wave(generateEnemies(15, path), 60));
        enemyWaves.add(new Wave(generateEnemies(20, path), 130));
        enemyWaves.add(new Wave(generateEnemies(25, path), 210));
        enemyWaves.add(new Wave(generateEnemies(30, path), 300));
        enemyWaves.add(new Wave(generateEnemies(35, path), 400));

        // Trees are 15 by 15 Squares with (x, y) as their smallest corner, since the Square tests
        // use x to x + width; the tree at (220, 470) covers 220 to 235 and 470 to 485.
        GameEntity obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(220);
        obstacle.setY(470);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        // The variable is reused, but each tree is a new object, so the entries already in the
        // list are unaffected.
        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(320);
        obstacle.setY(470);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(700);
        obstacle.setY(300);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(420);
        obstacle.setY(470);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(520);
        obstacle.setY(470);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(320);
        obstacle.setY(300);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(420);
        obstacle.setY(300);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(270);
        obstacle.setY(150);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(450);
        obstacle.setY(150);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacles.addAll(Arrays.asList(new Stone(280, 30, null), new Stone(190, 160, null), new Stone(180, 470, null),
                new Stone(550, 465, null)));

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(370);
        obstacle.setY(10);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        obstacle = new GameEntity();
        obstacle.setName("tree2");
        obstacle.setX(527);
        obstacle.setY(10);
        obstacle.setCollidable(new Square(obstacle.getX(), obstacle.getY(), 15f, 15f));
        obstacles.add(obstacle);

        // Eight towers, two on each of the tree rows 470, 300, 150 and 10.
        towers.addAll(Arrays.asList(new Tower(100f, 470f), new Tower(610f, 470f), new Tower(170f, 300f),
                new Tower(510f, 300f), new Tower(100f, 150f), new Tower(580f, 150f), new Tower(210f, 10f),
                new Tower(610f, 10f)));

        // A single WOOD resource, placed on the player's starting point (50, 50).
        resources.addAll(Arrays.asList(new Resource(50, 50, ResourceType.WOOD, 3)));
    }

    /**
     * Creates number enemies on the given shared path, and gives an empty list for 0 or less. The
     * delay is i divided by speed, and with speed 1 that is just the index: enemy 0 waits 0 and
     * enemy 3 waits 3, so the enemies are staggered one unit apart in order. Speed must be set
     * before the delay line because that line reads it. Names are drawn at even odds between
     * kingGrokul and grokul, so the mix changes on every run.
     */
    private List<PathFollow> generateEnemies(int number, PathTrace path) {
        List<PathFollow> enemies = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            PathFollow enemy = new PathFollow(10);
            enemy.setSpeed(1f);
            enemy.setDelay(i / enemy.getSpeed());
            enemy.setPathTrace(path);
            if (Math.random() > 0.5) {
                enemy.setName("kingGrokul");
            } else {
                enemy.setName("grokul");
            }
            // The circle is centred on whatever x and y the new enemy has at this point, because
            // this method sets no position.
            enemy.setCollidable(new Circle(enemy.getX(), enemy.getY(), 20f));
            enemies.add(enemy);
        }
        return enemies;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public Unit getPlayer() {
        return player;
    }

    public List<PathFollow> getEnemies() {
        return enemies;
    }

    public List<Tower> getTowers() {
        return towers;
    }

    public List<GameEntity> getObstacles() {
        return obstacles;
    }

    public List<Projectile> getProjectiles() {
        return projectiles;
    }

    /**
     * This is the live list, which Pick removes picked resources from directly.
     */
    public List<Resource> getResources() {
        return resources;
    }

    public List<Wave> getEnemyWaves() {
        return enemyWaves;
    }

}
