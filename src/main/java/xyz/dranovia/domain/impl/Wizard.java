/*
 * A wizard entity with a smoke particle list and two random effects on the shared positionable
 * manager: flagging towers as being damaged and adding wood resources.
 */
package xyz.dranovia.domain.impl;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.PositionableManager;

public class Wizard extends GameEntity {

    private List<SmokeParticle> smokeParticles = new ArrayList<>();


    public List<SmokeParticle> getSmokeParticles() {
        return smokeParticles;
    }

    public void setSmokeParticles(List<SmokeParticle> smokeParticles) {
        this.smokeParticles = smokeParticles;
    }

    public void damageRandomTowers(int nbTowers, PositionableManager positionableManager) {
        List<Tower> towers = positionableManager.getTowers();

        for (int i = 0; i < nbTowers; i++) {
            // Picks with replacement, so the same tower can be chosen twice and fewer than
            // nbTowers distinct towers may be flagged. An empty tower list makes get(0) throw.
            int rnd = (int) (Math.random() * towers.size());
            Tower t = towers.get(rnd);
            t.setDamaging(true);
        }
    }

    public void spawnRandomResource(int nbResources, PositionableManager positionableManager) {
        for (int i = 0; i < nbResources; i++) {
            // After truncation to int, x falls in 0 to 699 and y in 0 to 499.
            int x = (int) (Math.random() * 700);
            int y = (int) (Math.random() * 500);

            Resource newResource = new Resource(x, y, ResourceType.WOOD, 1);
            positionableManager.getResources().add(newResource);
        }
    }
}
