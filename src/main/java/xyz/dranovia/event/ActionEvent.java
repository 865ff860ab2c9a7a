/*
 * Carries an entity and the action it should take. When posted on the event bus, ActionController
 * sets the entity's action from it.
 */
package xyz.dranovia.event;

import xyz.dranovia.domain.impl.Action;
import xyz.dranovia.domain.impl.GameEntity;

public class ActionEvent {

    private final GameEntity gameEntity;
    private final Action action;

    public ActionEvent(GameEntity gameEntity, Action action) {
        this.gameEntity = gameEntity;
        this.action = action;
    }

    public GameEntity getGameEntity() {
        return gameEntity;
    }

    public Action getAction() {
        return action;
    }
}
