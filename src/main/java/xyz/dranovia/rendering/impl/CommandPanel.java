/*
 * Builds a padded bar with two image buttons that pass clicks to the command manager: the left one
 * triggers repair and the right one pick. Each button's up and down looks come from named skin
 * drawables, and the getters hand the buttons to outside code.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import xyz.dranovia.command.CommandManager;

/**
 * The panel with various commands for the player to use.
 */
public class CommandPanel extends Table {
    private ImageButton repair;
    private ImageButton pick;

    public CommandPanel(final CommandManager commandManager, Skin skin) {
        setBackground(skin.getDrawable("resource-panel-background"));

        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.up = skin.getDrawable("command-repair-up");
        imageButtonStyle.down = skin.getDrawable("command-repair-down");

        repair = new ImageButton(imageButtonStyle);
        repair.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                commandManager.repair();
            }
        });

        // A new style object is built instead of editing the first one, because the repair button
        // keeps a reference to that one and its look would change too.
        imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.up = skin.getDrawable("command-pick-up");
        imageButtonStyle.down = skin.getDrawable("command-pick-down");

        pick = new ImageButton(imageButtonStyle);
        pick.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                commandManager.pick();
            }
        });

        // Both cells sit in one row with a 5-unit gap between the buttons; pack then sizes the
        // table to them plus 5 units of padding.
        add(repair).padRight(5);
        add(pick);

        pad(5);
        pack();
    }

    public ImageButton getRepairButton() {
        return repair;
    }

    public ImageButton getPickButton() {
        return pick;
    }
}
