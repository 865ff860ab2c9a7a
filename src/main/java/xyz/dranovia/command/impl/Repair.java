/*
 * Starts the repair of one damaged tower from the player's selection and plays a hammer sound.
 */
package xyz.dranovia.command.impl;

import xyz.dranovia.PositionableManager;
import xyz.dranovia.command.Command;
import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.domain.impl.Tower;
import xyz.dranovia.sound.HammerSound;

public class Repair implements Command {

    private PositionableManager positionableManager;
    /**
     * One sound object per Repair, reused on every call.
     */
    private HammerSound hammerSound = new HammerSound();

    public Repair(PositionableManager positionableManager) {
        this.positionableManager = positionableManager;
    }

    @Override
    public boolean execute() {
        // Stops at the first selected Tower whose life is below its max life, so at most one tower
        // is marked per call. True means one was found and false means none was.
        for (GameEntity gameEntity : positionableManager.getPlayer().getSelectedEntities()) {
            if (gameEntity instanceof Tower && gameEntity.getMaxLife() > gameEntity.getLife()) {
                ((Tower) gameEntity).setRepairing(true);
                hammerSound.play();
                return true;
            }
        }
        return false;
    }

}
