/*
 * Builds the game's parts in create() and joins them, then in each render() advances the game
 * clock and the controller while the game is neither won nor lost, attaches any new renderer
 * groups below the command panel, and clears and draws the stage. The controller, the command
 * manager, the renderable manager and the ActionController are all handed the same EventBus, so
 * what one part posts during a frame reaches listeners built by the others. The fields have
 * package access so the tests can reach the model, the controller, the stage and the input
 * multiplexer.
 */
package xyz.dranovia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.google.common.eventbus.EventBus;

import xyz.dranovia.command.CommandManager;
import xyz.dranovia.domain.impl.ActionController;
import xyz.dranovia.input.GameInputProcessor;
import xyz.dranovia.rendering.RenderableManager;
import xyz.dranovia.rendering.impl.CommandPanel;
import xyz.dranovia.rendering.impl.GameStatusRenderer;
import xyz.dranovia.rendering.impl.ResourcePanelRenderer;
import xyz.dranovia.sound.MainSound;

/**
 * Creates the game's parts and joins them; each frame advances the game clock, runs the game and
 * draws the stage. Once the game is won or lost, it shows the game status and stops advancing.
 */
public class TowerDefenceGame extends ApplicationAdapter {

    PositionableManager positionableManager;
    GameController gameController;
    Stage stage;
    RenderableManager renderableManager;
    CommandPanel commandPanel;
    GameStatusRenderer gameStatusRenderer;
    InputMultiplexer inputMultiplexer;

    @Override
    public void create() {
        // One bus for the whole game; GameController registers itself on it in its constructor, so
        // its pick handler hears PickEvents posted on this bus.
        EventBus eventBus = new EventBus();
        positionableManager = new PositionableManager();
        new ActionController(eventBus);
        gameController = new GameController(eventBus, positionableManager);
        CommandManager commandManager = new CommandManager(eventBus, positionableManager);

        stage = new Stage();
        renderableManager = new RenderableManager(positionableManager, eventBus);
        Skin skin = new Skin(new TextureAtlas("game.atlas"));

        commandPanel = new CommandPanel(commandManager, skin);
        // Stage coordinates start at the bottom left, so this puts the command panel in the
        // bottom-right corner.
        commandPanel.setPosition(stage.getWidth() - commandPanel.getWidth(), 0);
        stage.addActor(commandPanel);
        ResourcePanelRenderer resourcePanelRenderer = new ResourcePanelRenderer(gameController, skin);
        // Subtracting the panel's height from the stage height puts the resource panel in the
        // top-left corner.
        resourcePanelRenderer.setPosition(0, stage.getHeight() - resourcePanelRenderer.getHeight());
        stage.addActor(resourcePanelRenderer);
        // The status renderer is built now but is added to the stage only by showGameStatus, once
        // the game ends.
        gameStatusRenderer = new GameStatusRenderer(skin);

        // The multiplexer offers each input event to the stage first, so the panel widgets get it
        // before the game's own input processor.
        inputMultiplexer = new InputMultiplexer(stage,
                new GameInputProcessor(positionableManager.getPlayer(), gameController, commandPanel, eventBus));
        Gdx.input.setInputProcessor(inputMultiplexer);

        new MainSound().loop();
    }

    @Override
    public void render() {
        // Once won or lost, neither the clock nor the controller advances, and showGameStatus is
        // no longer called, so the status panel is added only once; the stage still acts and
        // draws.
        if (!gameController.isGameWon() && !gameController.isGameLost()) {
            GameTime.update(Gdx.graphics.getDeltaTime());
            gameController.update();
            showGameStatus();
        }

        // The layers go below the panels, in the order the manager returns them.
        for (Group group : renderableManager.update()) {
            // A group with no stage is new from this update; adding it before the command panel
            // keeps every layer below the panels and below the status panel, which is added later
            // at the end.
            if (group.getStage() == null) {
                stage.getRoot().addActorBefore(commandPanel, group);
            }
        }

        Gdx.gl.glClearColor(0.3f, 0.5f, 0.25f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The stage acts on real frame time, not game time, so its fades and flashes keep running
        // after the game has stopped.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /**
     * Checks loss before win and returns without touching the stage while neither is set; pack()
     * sizes the panel to its text before its width and height are used to centre it.
     */
    private void showGameStatus() {
        if (gameController.isGameLost()) {
            gameStatusRenderer.showGameLost();
        } else if (gameController.isGameWon()) {
            gameStatusRenderer.showGameWon();
        } else {
            return;
        }
        gameStatusRenderer.pack();
        gameStatusRenderer.setPosition((stage.getWidth() - gameStatusRenderer.getWidth()) / 2,
                (stage.getHeight() - gameStatusRenderer.getHeight()) / 2);
        stage.addActor(gameStatusRenderer);
    }
}
