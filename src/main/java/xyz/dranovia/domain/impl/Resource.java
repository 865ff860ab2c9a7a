/*
 * Represents a resource placed at a point, with a 44 by 44 collision square. Its type and amount
 * never change after construction.
 */
package xyz.dranovia.domain.impl;

import xyz.dranovia.domain.collision.Square;

public class Resource extends GameEntity {
    private final ResourceType type;
    private final int amount;

    public Resource(float x, float y, ResourceType type, int amount) {
        // Every resource gets this same name, whatever its type.
        super.setName("log-resource");
        super.setCollidable(new Square(x, y, 44, 44));

        super.setX(x);
        super.setY(y);

        this.type = type;
        this.amount = amount;
    }

    public ResourceType getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
