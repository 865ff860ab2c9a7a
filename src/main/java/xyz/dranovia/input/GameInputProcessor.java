/*
 * Turns arrow keys into player movement and the 1 and 2 keys into simulated touches on the command
 * panel's repair and pick buttons. Held arrow keys are kept in pressedKeys. Each press sets the
 * player's delta to that direction. Each release falls back to a still-held key, or, with none
 * left, zeroes the delta and posts a STANDBY action event. Only the delta vector is written here,
 * and moving the player is left to whatever reads it. Unhandled keys and all pointer callbacks
 * return false, which leaves those events to other handlers.
 */
package xyz.dranovia.input;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.google.common.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.GameController;
import xyz.dranovia.domain.impl.Action;
import xyz.dranovia.domain.impl.Unit;
import xyz.dranovia.event.ActionEvent;
import xyz.dranovia.rendering.impl.CommandPanel;

public class GameInputProcessor implements InputProcessor {

    /**
     * Size of the delta step on one axis; every direction puts it on exactly one axis and zero on
     * the other.
     */
    private static final int SPEED = 2;

    private Unit player;

    private EventBus eventBus;

    private GameController gameController;

    private CommandPanel commandPanel;

    /**
     * Held arrow keys; stop checks this list to pick the direction to resume.
     */
    private List<Integer> pressedKeys = new ArrayList<>();

    public GameInputProcessor(Unit player, GameController gameController, CommandPanel commandPanel, EventBus eventBus) {
        this.player = player;
        this.eventBus = eventBus;
        this.gameController = gameController;
        this.commandPanel = commandPanel;
    }

    @Override
    public boolean keyDown(int keycode) {
        if(keycode == Input.Keys.LEFT) {
            pressedKeys.add(Input.Keys.LEFT);
            moveLeft();

            return true;
        } else if(keycode == Input.Keys.RIGHT) {
            pressedKeys.add(Input.Keys.RIGHT);
            moveRight();

            return true;
        } else if(keycode == Input.Keys.UP) {
            pressedKeys.add(Input.Keys.UP);
            moveUp();

            return true;
        } else if(keycode == Input.Keys.DOWN) {
            pressedKeys.add(Input.Keys.DOWN);
            moveDown();

            return true;
        } else if(keycode == Input.Keys.NUM_1) {
            // A touchDown event fired at the button reaches its listeners as if the button had
            // been touched; the matching keyUp fires touchUp.
            InputEvent inputEvent = new InputEvent();
            inputEvent.setType(InputEvent.Type.touchDown);
            commandPanel.getRepairButton().fire(inputEvent);

            return true;
        } else if(keycode == Input.Keys.NUM_2) {

            InputEvent inputEvent = new InputEvent();
            inputEvent.setType(InputEvent.Type.touchDown);
            commandPanel.getPickButton().fire(inputEvent);

            return true;
        }

        return false;
    }

    private void moveLeft() {
        movePlayer(-SPEED, 0);
    }

    private void moveRight() {
        movePlayer(SPEED, 0);
    }

    private void moveUp() {
        movePlayer(0, SPEED);
    }

    private void moveDown() {
        movePlayer(0, -SPEED);
    }

    /**
     * The last call wins: holding UP and then pressing RIGHT turns delta (0, 2) into (2, 0), never
     * a diagonal.
     */
    private void movePlayer(float deltaX, float deltaY) {
        if(deltaX != 0) {
            player.getDelta().x = deltaX;
            player.getDelta().y = 0;
        }
        if(deltaY != 0) {
            player.getDelta().x = 0;
            player.getDelta().y = deltaY;
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        if(keycode == Input.Keys.LEFT) {
            stop(Input.Keys.LEFT);

            return true;
        } else if(keycode == Input.Keys.RIGHT) {
            stop(Input.Keys.RIGHT);

            return true;
        } else if(keycode == Input.Keys.UP) {
           stop(Input.Keys.UP);

            return true;
        } else if(keycode == Input.Keys.DOWN) {
            stop(Input.Keys.DOWN);

            return true;
        } else if(keycode == Input.Keys.NUM_1) {
            InputEvent inputEvent = new InputEvent();
            inputEvent.setType(InputEvent.Type.touchUp);
            commandPanel.getRepairButton().fire(inputEvent);

            return true;
        } else if(keycode == Input.Keys.NUM_2) {
            InputEvent inputEvent = new InputEvent();
            inputEvent.setType(InputEvent.Type.touchUp);
            commandPanel.getPickButton().fire(inputEvent);

            return true;
        }


        return false;
    }

    private void stop(int keycode) {
        // Integer.valueOf selects remove(Object) and so removes the key value; an int argument
        // would call remove(int) and treat the keycode as an index.
        pressedKeys.remove(Integer.valueOf(keycode));
        // The fallback order is fixed at left, right, up, down, not press order: holding LEFT and
        // UP and releasing DOWN resumes (-2, 0).
        if(pressedKeys.contains(Input.Keys.LEFT)) {
            movePlayer(-SPEED, 0);
        } else if(pressedKeys.contains(Input.Keys.RIGHT)) {
            movePlayer(SPEED, 0);
        } else if(pressedKeys.contains(Input.Keys.UP)) {
            movePlayer(0, SPEED);
        } else if(pressedKeys.contains(Input.Keys.DOWN)) {
            movePlayer(0, -SPEED);
        } else {
            player.getDelta().x = 0;
            player.getDelta().y = 0;

            // STANDBY is posted only when no arrow key is still held.
            eventBus.post(new ActionEvent(player, Action.STANDBY));
        }
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {


        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
