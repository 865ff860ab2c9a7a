/*
 * Applies events from a Guava event bus to entities. An action event sets the entity's action, and
 * a damaged event lowers the entity's life by the damage amount.
 */
package xyz.dranovia.domain.impl;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import xyz.dranovia.event.ActionEvent;
import xyz.dranovia.event.DamagedEvent;

public class ActionController {

    /**
     * Registering in the constructor means both handlers receive posted events from the moment the
     * controller exists.
     */
    public ActionController(EventBus eventBus) {
        eventBus.register(this);
    }

    @Subscribe
    public void action(ActionEvent actionEvent) {
        actionEvent.getGameEntity().setAction(actionEvent.getAction());
    }

    @Subscribe
    public void health(DamagedEvent damagedEvent) {
        // No lower bound is applied: life 3 with damage 5 becomes -2, which Tower.isDead still
        // treats as dead.
        damagedEvent.getGameEntity().setLife(damagedEvent.getGameEntity().getLife() - damagedEvent.getDamage());
    }
}
