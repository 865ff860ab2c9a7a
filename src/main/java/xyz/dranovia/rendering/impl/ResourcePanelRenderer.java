/*
 * Lines up one icon-and-amount view per ResourceType, in declaration order, in a single row on the
 * panel background, padded by 4 and packed to fit.
 */
package xyz.dranovia.rendering.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import xyz.dranovia.GameController;
import xyz.dranovia.domain.impl.ResourceType;

public class ResourcePanelRenderer extends Table {
    public ResourcePanelRenderer(final GameController gameController, Skin skin) {
        setBackground(skin.getDrawable("resource-panel-background"));

        for (final ResourceType resourceType : ResourceType.values()) {
            add(new ResourceTypeRenderer(resourceType, gameController, skin));
        }

        pad(4);
        pack();
    }
}
