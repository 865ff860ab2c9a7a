/*
 * Checks that, a few frames after the start, the stage holds one renderer for each entity the
 * model has drawn so far and one of each panel, counting actors at any depth of the stage.
 */
package xyz.dranovia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import xyz.dranovia.rendering.impl.CommandPanel;
import xyz.dranovia.rendering.impl.GameEntityAnimationRenderer;
import xyz.dranovia.rendering.impl.ResourcePanelRenderer;
import xyz.dranovia.rendering.impl.TowerAnimationRenderer;
import xyz.dranovia.rendering.impl.UnitAnimationRenderer;

public class GameStartTest extends GameTest {

    @Test
    public void theStageShowsTheLayoutAndBothPanels() {
        // Three frames give the renderable manager time to make its groups and give render() time
        // to attach them to the stage.
        frames(3);

        // One unit renderer: no wave is released this early, so only the player shows.
        assertEquals(1, actors(UnitAnimationRenderer.class).size());
        assertEquals(game.positionableManager.getTowers().size(), actors(TowerAnimationRenderer.class).size());
        // The trees and stones, and the resource.
        assertEquals(game.positionableManager.getObstacles().size() + 1, actors(GameEntityAnimationRenderer.class).size());
        assertEquals(1, actors(CommandPanel.class).size());
        assertEquals(1, actors(ResourcePanelRenderer.class).size());
    }
}
