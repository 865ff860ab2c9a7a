package xyz.dranovia;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import xyz.dranovia.rendering.impl.CommandPanel;
import xyz.dranovia.rendering.impl.GameEntityAnimationRenderer;
import xyz.dranovia.rendering.impl.ResourcePanelRenderer;
import xyz.dranovia.rendering.impl.TowerAnimationRenderer;
import xyz.dranovia.rendering.impl.UnitAnimationRenderer;

public class GameStartTest extends GameTest {

    @Test
    public void theStageShowsTheLayoutAndBothPanels() {
        for (int frame = 0; frame < 3; frame++) {
            game.render();
        }

        Map<Class<?>, Integer> counts = new HashMap<>();
        count(game.stage.getRoot(), counts);
        assertEquals(Integer.valueOf(1), counts.get(UnitAnimationRenderer.class));
        assertEquals(Integer.valueOf(game.positionableManager.getTowers().size()),
                counts.get(TowerAnimationRenderer.class));
        // The trees and stones, and the resource.
        assertEquals(Integer.valueOf(game.positionableManager.getObstacles().size() + 1),
                counts.get(GameEntityAnimationRenderer.class));
        assertEquals(Integer.valueOf(1), counts.get(CommandPanel.class));
        assertEquals(Integer.valueOf(1), counts.get(ResourcePanelRenderer.class));
    }

    private static void count(Group group, Map<Class<?>, Integer> counts) {
        for (Actor actor : group.getChildren()) {
            counts.merge(actor.getClass(), 1, Integer::sum);
            if (actor instanceof Group) {
                count((Group) actor, counts);
            }
        }
    }
}
