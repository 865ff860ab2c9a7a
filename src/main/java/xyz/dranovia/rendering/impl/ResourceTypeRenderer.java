/*
 * Pairs a resource's skin icon with a label showing the controller's current amount of that
 * resource. The label is rewritten on every draw, so the number follows the controller without any
 * event.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import xyz.dranovia.GameController;
import xyz.dranovia.domain.impl.ResourceType;

/**
 * Renders the ResourceType icon and its current amount.
 */
public class ResourceTypeRenderer extends Table {
    private final ResourceType resourceType;
    private final GameController gameController;
    private final Image icon;
    private final Label value;
    /**
     * Field initialisers run before the constructor body, so this style exists when the label is
     * built.
     */
    private Label.LabelStyle labelStyle = new Label.LabelStyle(new BitmapFont(), Color.WHITE);

    public ResourceTypeRenderer(ResourceType resourceType, final GameController gameController, Skin skin) {
        this.resourceType = resourceType;
        this.gameController = gameController;

        // The drawable name comes from the lowercased enum name; for example, a constant FOO needs
        // resource-icon-foo.
        icon = new Image(skin.getDrawable("resource-icon-" + resourceType.name().toLowerCase()));
        value = new Label(String.valueOf(gameController.getResourceAmount(resourceType)), labelStyle);

        add(icon).padRight(5);
        add(value).padRight(8);

        pack();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        value.setText(String.valueOf(gameController.getResourceAmount(resourceType)));
        super.draw(batch, parentAlpha);
    }
}
