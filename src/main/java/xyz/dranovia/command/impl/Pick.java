/*
 * Collects every Resource among the player's selected entities: each one is removed from the
 * shared resource list and announced on the event bus as a PickEvent.
 */
package xyz.dranovia.command.impl;

import com.google.common.eventbus.EventBus;

import xyz.dranovia.PositionableManager;
import xyz.dranovia.command.Command;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.domain.impl.Resource;
import xyz.dranovia.event.PickEvent;

public class Pick implements Command {

    private EventBus eventBus;
    private PositionableManager positionableManager;

    public Pick(EventBus eventBus, PositionableManager positionableManager) {
        this.eventBus = eventBus;
        this.positionableManager = positionableManager;
    }

    @Override
    public boolean execute() {
        // Selections that are not Resources are skipped, and removal runs before the post. The
        // method returns false in every case, even after picking.
        for (GameEntity gameEntity : positionableManager.getPlayer().getSelectedEntities()) {
            if (gameEntity instanceof Resource) {
                positionableManager.getResources().remove(gameEntity);
                eventBus.post(new PickEvent((Resource) gameEntity));
            }
        }
        return false;
    }
}
