/*
 * Carries an entity that has appeared, for event bus subscribers.
 */
package xyz.dranovia.event;

import xyz.dranovia.domain.impl.GameEntity;

public class AppearEvent {

    private final GameEntity gameEntity;

    public AppearEvent(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }

    public GameEntity getGameEntity() {
        return gameEntity;
    }
}
