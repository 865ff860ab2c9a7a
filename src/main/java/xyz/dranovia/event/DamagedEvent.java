/*
 * Carries an entity and a damage amount. ActionController subtracts the damage from the entity's
 * life.
 */
package xyz.dranovia.event;

import xyz.dranovia.domain.impl.GameEntity;

public class DamagedEvent {

    private final GameEntity gameEntity;
    private final int damage;
    private final float lifeStatus;

    public DamagedEvent(GameEntity gameEntity, int damage) {
        this.gameEntity = gameEntity;
        this.damage = damage;
        // Computed before the damage is applied, so it gives the ratio after the hit: life 40,
        // damage 10 and max 50 give 0.6. A max life of zero gives infinity or NaN.
        this.lifeStatus = (float) (gameEntity.getLife() - damage) / gameEntity.getMaxLife();
    }

    public GameEntity getGameEntity() {
        return gameEntity;
    }

    public int getDamage() {
        return damage;
    }

    public float getLifeStatus() {
        return lifeStatus;
    }
}
