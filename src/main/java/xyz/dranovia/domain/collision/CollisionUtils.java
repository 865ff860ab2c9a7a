package xyz.dranovia.domain.collision;

/**
 * Helpers shared by the collision shapes.
 */
public class CollisionUtils {

    /**
     * Limits value to the range min..max.
     */
    protected float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
