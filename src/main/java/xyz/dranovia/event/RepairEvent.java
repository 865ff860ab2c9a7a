/*
 * Carries a tower and the amount of life a repair adds.
 */
package xyz.dranovia.event;

import xyz.dranovia.domain.impl.Tower;

public class RepairEvent {

    private final Tower tower;
    private final int life;
    private final float lifeStatus;

    public RepairEvent(Tower tower, int life) {
        this.tower = tower;
        this.life = life;
        // Read from the tower at construction: life 30, repair 5 and max 50 give 0.7. The value is
        // not capped at 1.
        this.lifeStatus = (float) (tower.getLife() + life) / tower.getMaxLife();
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
