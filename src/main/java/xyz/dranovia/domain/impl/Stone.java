/*
 * Builds a stone entity from one of three fixed kinds, each giving a name and a collision square
 * size. A null kind picks one at random.
 */
package xyz.dranovia.domain.impl;

import java.util.Random;

import xyz.dranovia.domain.collision.Square;

public class Stone extends GameEntity {

    /**
     * Each constant pairs a name with the width and height of its collision square.
     */
    public enum StoneType {

        STONE1("stone1", 27, 20),
        STONE2("stone2", 39, 20),
        STONE3("stone3", 22, 22);

        String name;
        float width;
        float height;

        StoneType(String name, float width, float height) {
            this.name = name;
            this.width = width;
            this.height = height;
        }

        public String getName() {
            return name;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }

    public Stone(float x, float y, StoneType stoneTypeArg) {
        StoneType stone;
        // Null means any kind: nextInt over values().length gives an index from 0 to 2, each
        // equally likely.
        if (stoneTypeArg == null) {
            Random rand = new Random();

            stone = StoneType.values()[rand.nextInt(StoneType.values().length)];
        } else {
            stone = stoneTypeArg;
        }
        super.setName(stone.getName());

        // The collision square starts at the same x and y where the entity is placed.
        super.setCollidable(new Square(x, y, stone.getWidth(), stone.getHeight()));

        super.setX(x);
        super.setY(y);
    }
}
