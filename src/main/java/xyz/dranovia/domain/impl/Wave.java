/*
 * Groups the enemies of one wave with the time at which the wave is triggered. Both fields are
 * fixed once built, but the list is stored as passed in, not copied.
 */
package xyz.dranovia.domain.impl;

import java.util.List;

public class Wave {

    private final List<PathFollow> enemies;
    private final float triggerTime;


    public Wave(List<PathFollow> enemies, float triggerTime) {
        this.enemies = enemies;
        this.triggerTime = triggerTime;
    }

    public List<PathFollow> getEnemies() {
        return enemies;
    }

    public float getTriggerTime() {
        return triggerTime;
    }
}
