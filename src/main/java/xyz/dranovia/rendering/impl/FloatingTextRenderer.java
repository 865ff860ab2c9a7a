/*
 * Floats a colored text label up from an entity: it rises 50 units and fades to zero alpha over
 * two seconds, with both actions running together. On each draw it follows the entity's x, and
 * once alpha has reached zero it removes itself from its parent.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.HashMap;
import java.util.Map;

import xyz.dranovia.domain.impl.GameEntity;

/**
 * Shows floating text, used for player feedback.
 */
public class FloatingTextRenderer extends Table {
    /**
     * Styles exist only for white, green and red; any other color maps to null.
     */
    private static final Map<Color, Label.LabelStyle> LABEL_STYLES = new HashMap<Color, Label.LabelStyle>() {{
        put(Color.WHITE, new Label.LabelStyle(new BitmapFont(), Color.WHITE));
        put(Color.GREEN, new Label.LabelStyle(new BitmapFont(), Color.GREEN));
        put(Color.RED, new Label.LabelStyle(new BitmapFont(), Color.RED));
    }};

    private final GameEntity gameEntity;

    public FloatingTextRenderer(String text, GameEntity gameEntity, Color color) {
        this.gameEntity = gameEntity;
        setTransform(true);
        addAction(Actions.moveBy(0, 50, 2));
        addAction(Actions.fadeOut(2));

        Label amountLabel = new Label(text, LABEL_STYLES.get(color));
        add(amountLabel);

        pack();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (getColor().a <= 0) {
            remove();
        }

        setX(gameEntity.getX());
        super.draw(batch, parentAlpha);
        // Puts the batch tint back to white so the fade does not tint later drawing.
        batch.setColor(Color.WHITE);
    }
}
