/*
 * Drives the player with key events sent through the game's input multiplexer, then checks its
 * position, its collision shapes, its selection, the resource counts and the towers' life.
 * walkBesideTower takes the player from its start to a spot touching one tower, so the later steps
 * can select it and block on it; press sends a key down and up with no frame in between.
 */
package xyz.dranovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;

import org.junit.Test;

import xyz.dranovia.domain.impl.Action;
import xyz.dranovia.domain.impl.ResourceType;
import xyz.dranovia.domain.impl.Tower;
import xyz.dranovia.domain.impl.Unit;
import xyz.dranovia.rendering.impl.FloatingTextRenderer;

/**
 * The player's jobs, played with the keys as the start joins them.
 */
public class PlayerJobsTest extends GameTest {

    @Test
    public void theArrowKeysWalkThePlayer() {
        Unit player = game.positionableManager.getPlayer();
        game.inputMultiplexer.keyDown(Input.Keys.RIGHT);
        frames(10);

        // Going by these numbers, the player moves 2 pixels a frame: 50 plus 10 times 2 is 70,
        // while y stays at 50.
        assertEquals(70, player.getX(), 0.001);
        assertEquals(50, player.getY(), 0.001);
        // Both shapes follow the player because movePlayer copies the new position into them after
        // each step.
        assertEquals(70, player.getCollidable().getX(), 0.001);
        assertEquals(70, player.getSelectionCollidable().getX(), 0.001);
        assertEquals(Action.WALKRIGHT, player.getAction());

        game.inputMultiplexer.keyUp(Input.Keys.RIGHT);
        frames(10);
        assertEquals(70, player.getX(), 0.001);
        assertEquals(Action.STANDBY, player.getAction());
    }

    @Test
    public void aTowerBlocksTheStep() {
        Tower tower = walkBesideTower();
        Unit player = game.positionableManager.getPlayer();

        game.inputMultiplexer.keyDown(Input.Keys.RIGHT);
        frames(5);
        // Each step right would push the player's collidable into the tower, so isBlocked refuses
        // it and moves the collidable back to the player's x, leaving the tower's collidable in
        // getCollidesWith.
        assertEquals(80, player.getX(), 0.001);
        assertEquals(80, player.getCollidable().getX(), 0.001);
        assertTrue(player.getCollidesWith().contains(tower.getCollidable()));
    }

    @Test
    public void keyTwoPicksTheSelectedWood() {
        // A zero-length frame lets selectEntities put the wood within reach of the start into the
        // selection before the pick key is read.
        frame(0);
        press(Input.Keys.NUM_2);
        assertEquals(3, game.gameController.getResourceAmount(ResourceType.WOOD));
        assertTrue(game.positionableManager.getResources().isEmpty());

        // Nothing is selected any more, so a second pick changes nothing.
        frame(0);
        press(Input.Keys.NUM_2);
        assertEquals(3, game.gameController.getResourceAmount(ResourceType.WOOD));
    }

    @Test
    public void keyOneRepairsTheTowerStepByStep() {
        Tower tower = walkBesideTower();
        // Starting from 38 of 50, each repair adds min(5, 50 - life): 38 to 43 on the first frame,
        // nothing half a second later, 48 after a full second, then min(5, 2) = 2 up to 50, when
        // the repairing flag clears.
        tower.setLife(38);

        press(Input.Keys.NUM_1);
        frame(0);
        assertEquals(43, tower.getLife());
        // One "+5", at the repaired tower alone.
        assertEquals(1, actors(FloatingTextRenderer.class).size());
        frame(0.5f);
        assertEquals(43, tower.getLife());
        frame(0.5f);
        assertEquals(48, tower.getLife());
        assertTrue(tower.isRepairing());
        frame(1);
        assertEquals(50, tower.getLife());
        assertFalse(tower.isRepairing());
    }

    @Test
    public void aTowerAtFullLifeIsNotRepaired() {
        Tower tower = walkBesideTower();

        press(Input.Keys.NUM_1);
        // Checked before any frame runs, so the key press itself does not start a repair on a
        // tower at full life.
        assertFalse(tower.isRepairing());
        frame(1);
        assertEquals(50, tower.getLife());
    }

    /**
     * Walks from the start to (80, 170), where the player touches the tower at (100, 150).
     */
    private Tower walkBesideTower() {
        // At 2 pixels a frame, 15 frames right and 60 frames up take the player from (50, 50) to
        // (80, 170); the last, zero-length frame refreshes the selection once the keys are up.
        game.inputMultiplexer.keyDown(Input.Keys.RIGHT);
        frames(15);
        game.inputMultiplexer.keyUp(Input.Keys.RIGHT);
        game.inputMultiplexer.keyDown(Input.Keys.UP);
        frames(60);
        game.inputMultiplexer.keyUp(Input.Keys.UP);
        frame(0);

        Unit player = game.positionableManager.getPlayer();
        assertEquals(80, player.getX(), 0.001);
        assertEquals(170, player.getY(), 0.001);
        Tower tower = game.positionableManager.getTowers().get(4);
        assertTrue(player.getSelectedEntities().contains(tower));
        return tower;
    }

    private void press(int keycode) {
        game.inputMultiplexer.keyDown(keycode);
        game.inputMultiplexer.keyUp(keycode);
    }
}
