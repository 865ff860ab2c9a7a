/*
 * Holds a tower's position, its 37 by 40 collision square and its 50 life. It also keeps the
 * timing state for attacks, repairs and damage: attack range, attack delay, last attack time, and
 * flags with last times for repairing and for being damaged. The class only stores these values
 * and never compares times itself. Wizard.damageRandomTowers sets the damaging flag.
 */
package xyz.dranovia.domain.impl;

import xyz.dranovia.domain.collision.Square;

public class Tower extends GameEntity {

    /**
     * Defaults are 200 for range and 3 for delay. The setters allow other values per tower.
     */
    private float attackRange = 200;
    private float attackDelay = 3;
    private float lastAttackTime = 0;

    private boolean repairing;
    private float lastRepairTime = 0;

    private boolean damaging;
    private float lastDamagingTime = 0;

    public Tower(float x, float y) {
        super.setName("tower");
        super.setCollidable(new Square(x, y, 37, 40));

        super.setX(x);
        super.setY(y);
        // Max life is set before life so both start at 50, giving full health.
        super.setMaxLife(50);
        super.setLife(50);
    }

    /**
     * Zero counts as dead, as does any negative life left when damage exceeds what remains.
     */
    public boolean isDead() {
        return getLife() <= 0;
    }

    public boolean isDamaging() {
        return damaging;
    }

    public void setDamaging(boolean damaging) {
        this.damaging = damaging;
    }

    public float getAttackRange() {
        return attackRange;
    }

    public void setAttackRange(float attackRange) {
        this.attackRange = attackRange;
    }

    public float getAttackDelay() {
        return attackDelay;
    }

    public void setAttackDelay(float attackDelay) {
        this.attackDelay = attackDelay;
    }

    public float getLastAttackTime() {
        return lastAttackTime;
    }

    public void setLastAttackTime(float lastAttackTime) {
        this.lastAttackTime = lastAttackTime;
    }

    public float getLastDamagingTime() {
        return lastDamagingTime;
    }

    public void setLastDamagingTime(float lastDamagingTime) {
        this.lastDamagingTime = lastDamagingTime;
    }

    public boolean isRepairing() {
        return repairing;
    }

    public void setRepairing(boolean repairing) {
        this.repairing = repairing;
    }

    public float getLastRepairTime() {
        return lastRepairTime;
    }

    public void setLastRepairTime(float lastRepairTime) {
        this.lastRepairTime = lastRepairTime;
    }
}
