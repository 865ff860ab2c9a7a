/*
 * Carries a tower and the amount of life it loses.
 */
package xyz.dranovia.event;

import xyz.dranovia.domain.impl.Tower;

public class TowerDamageEvent {
    private final Tower tower;
    private final int life;
    private final float lifeStatus;

    public TowerDamageEvent(Tower tower, int life) {
        this.tower = tower;
        this.life = life;
        // The ratio after the loss, taken at construction: life 20, loss 5 and max 50 give 0.3.
        // The value can go below zero.
        this.lifeStatus = (float) (tower.getLife() - life) / tower.getMaxLife();
    }

    public Tower getTower() {
        return tower;
    }

    public int getLife() {
        return life;
    }

    public float getLifeStatus() {
        return lifeStatus;
    }
}
