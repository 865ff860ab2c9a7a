/*
 * Builds a looping animation per action for one entity from atlas regions, then returns the frame
 * for an action at a given elapsed time.
 */
package xyz.dranovia.graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import xyz.dranovia.domain.impl.Action;
import xyz.dranovia.domain.impl.GameEntity;

public class GameEntityAnimation {

    private Map<Action, Animation<TextureRegion>> animations = new HashMap<>();

    public GameEntityAnimation(TextureAtlas textureAtlas, GameEntity gameEntity) {
        for (Action action : Action.values()) {
            Array<TextureRegion> regions = new Array<>();
            // a single "name-action" region, otherwise numbered frames "name-action0", "name-action1", ...
            TextureRegion region = textureAtlas.findRegion(gameEntity.getName() + "-" + action.name().toLowerCase());
            if (region == null) {
                // Frames are probed from index 0 upward and the search stops at the first gap, so
                // regions 0, 1 and 3 give two frames.
                int i = 0;
                while (true) {
                    region = textureAtlas.findRegion(gameEntity.getName() + "-" + action.name().toLowerCase() + i);
                    if (region == null) {
                        break;
                    }
                    regions.add(region);
                    i++;
                }
            } else {
                regions.add(region);
            }

            if (!regions.isEmpty()) {
                // Each frame lasts 0.2 s and the animation loops: with three frames, time 0.5
                // gives frame 2 and time 0.7 wraps to frame 0.
                animations.put(action, new Animation<TextureRegion>(0.2f, regions, Animation.PlayMode.LOOP));
            }
        }
    }

    public TextureRegion getSprite(Action action, float time) {
        // Only actions that found at least one frame are in the map, and the lookup yields null
        // for any other action.
        return animations.get(action).getKeyFrame(time);
    }
}
