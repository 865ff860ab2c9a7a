/*
 * Pops up a resource icon with a colored text label at an entity, then rises 50 units and fades
 * out over two seconds before taking itself off its parent. The two actions run side by side. Each
 * draw resets its x to the entity's, so it drifts up while following the entity sideways.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.HashMap;
import java.util.Map;

import xyz.dranovia.domain.impl.GameEntity;
import xyz.dranovia.domain.impl.ResourceType;

/**
 * Shows floating resource, used to indicate the value of a resource and that it has been picked.
 */
public class FloatingResourceRenderer extends Table {
    /**
     * Only white, green and red have a style; looking up any other Color gives null.
     */
    private static final Map<Color, Label.LabelStyle> LABEL_STYLES = new HashMap<Color, Label.LabelStyle>() {{
        put(Color.WHITE, new Label.LabelStyle(new BitmapFont(), Color.WHITE));
        put(Color.GREEN, new Label.LabelStyle(new BitmapFont(), Color.GREEN));
        put(Color.RED, new Label.LabelStyle(new BitmapFont(), Color.RED));
    }};

    private final GameEntity gameEntity;

    public FloatingResourceRenderer(String text, GameEntity gameEntity, Color color, ResourceType resourceType,
                                    TextureAtlas textureAtlas) {
        this.gameEntity = gameEntity;
        setTransform(true);
        addAction(Actions.moveBy(0, 50, 2));
        addAction(Actions.fadeOut(2));

        // The region name is built from the lowercased enum constant name, so a constant named FOO
        // needs a region called resource-icon-foo.
        add(new Image(textureAtlas.findRegion("resource-icon-" + resourceType.name().toLowerCase())));
        add(new Label(text, LABEL_STYLES.get(color)));

        pack();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (getColor().a <= 0) {
            remove();
        }

        setX(gameEntity.getX());
        super.draw(batch, parentAlpha);
        // Resets the batch tint to white so the faded color is not carried into whatever is drawn
        // next.
        batch.setColor(Color.WHITE);
    }
}
