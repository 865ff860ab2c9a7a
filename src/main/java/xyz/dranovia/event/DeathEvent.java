/*
 * Carries an entity that has died, for event bus subscribers.
 */
package xyz.dranovia.event;

import xyz.dranovia.domain.impl.GameEntity;

public class DeathEvent {

    private final GameEntity gameEntity;

    public DeathEvent(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }

    public GameEntity getGameEntity() {
        return gameEntity;
    }
}
