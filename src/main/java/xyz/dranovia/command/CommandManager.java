/*
 * Creates one Pick and one Repair, both using the given manager and Pick also the event bus, and
 * keeps them for its lifetime. Each method runs its command and passes back that command's
 * boolean.
 */
package xyz.dranovia.command;

import com.google.common.eventbus.EventBus;

import xyz.dranovia.PositionableManager;
import xyz.dranovia.command.impl.Pick;
import xyz.dranovia.command.impl.Repair;

public class CommandManager {

    private final Pick pick;
    private final Repair repair;

    public CommandManager(EventBus eventBus, PositionableManager positionableManager) {
        this.pick = new Pick(eventBus, positionableManager);
        this.repair = new Repair(positionableManager);
    }

    public boolean pick() {
        return pick.execute();
    }

    public boolean repair() {
        return repair.execute();
    }
}
