/*
 * Builds the end-of-level panel, with a title, a wrapped message and a button stacked in rows.
 * showGameWon and showGameLost swap the title's color style and set the texts. The button needs
 * two clicks to close the application; the first click only changes its caption.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Gives the player feedback whether the level was won or lost.
 */
public class GameStatusRenderer extends Table {
    private Label title;
    private Label label;
    private ImageTextButton imageButton;
    private Label.LabelStyle redTitleLabelStyle;
    private Label.LabelStyle greenTitleLabelStyle;
    /**
     * Set by the first button click; once it is true, the next click exits.
     */
    private boolean clicked = false;

    public GameStatusRenderer(Skin skin) {
        setBackground(skin.getDrawable("resource-panel-background"));

        // One font backs both title styles, so switching between them changes only the color.
        BitmapFont largeFont = new BitmapFont();
        redTitleLabelStyle = new Label.LabelStyle(largeFont, Color.RED);
        greenTitleLabelStyle = new Label.LabelStyle(largeFont, Color.GREEN);

        // Starts empty with the red style until one of the show methods fills it.
        title = new Label("", redTitleLabelStyle);
        add(title).row();

        Label.LabelStyle normalLabelStyle = new Label.LabelStyle(new BitmapFont(), Color.WHITE);
        label = new Label("", normalLabelStyle);
        label.setWrap(true);
        // Wrapping needs a fixed width, here 200 units, to break the message into lines.
        add(label).width(200).padBottom(10).row();

        ImageTextButton.ImageTextButtonStyle imageTextButtonStyle = new ImageTextButton.ImageTextButtonStyle();
        imageTextButtonStyle.up = skin.getDrawable("button-up");
        imageTextButtonStyle.down = skin.getDrawable("button-down");
        imageTextButtonStyle.font = new BitmapFont();
        imageTextButtonStyle.fontColor = Color.RED;
        imageTextButtonStyle.downFontColor = Color.YELLOW;
        imageButton = new ImageTextButton("Do not click here!", imageTextButtonStyle);
        imageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The first click only swaps the caption and records that it happened, then
                // returns before the exit.
                if (!clicked) {
                    imageButton.setText("Formatting C: drive");
                    clicked = true;
                    return;
                }

                // Ends the whole application through libGDX.
                Gdx.app.exit();
            }
        });
        add(imageButton);

        pad(20);
        pack();
    }

    public void showGameWon() {
        title.setStyle(greenTitleLabelStyle);
        title.setText("Victory!");

        label.setText("Good job! You made it through the most hardcore game out there!");
    }

    public void showGameLost() {
        title.setStyle(redTitleLabelStyle);
        title.setText("Defeat!");

        label.setText("We lost a battle, but not the war! Better luck next time!");
    }
}
