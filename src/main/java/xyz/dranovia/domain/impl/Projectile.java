package xyz.dranovia.domain.impl;

/**
 * An arrow shot by a tower, flying to its target to deal its damage.
 */
public class Projectile extends GameEntity {

    private final GameEntity target;
    private final int damage;

    public Projectile(float x, float y, GameEntity target, int damage) {
        super.setName("arrow");
        super.setX(x);
        super.setY(y);

        this.target = target;
        this.damage = damage;
    }

    public GameEntity getTarget() {
        return target;
    }

    public int getDamage() {
        return damage;
    }
}
