/*
 * Stores an ordered list of points that form a path and returns a point by its index.
 */
package xyz.dranovia.domain.impl;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class PathTrace {
    private List<Vector2> pathTrace = new ArrayList<>();

    // Steps past either end are clamped to the first or last point
    public Vector2 getStep(int step) {
        // With an empty list, step becomes -1 here and then 0 below, and get(0) throws
        // IndexOutOfBoundsException.
        if (pathTrace.size() <= step) {
            step = pathTrace.size() - 1;
        }
        if (step < 0) {
            step = 0;
        }
        return pathTrace.get(step);
    }

    /**
     * Returns the live list, so callers can add or remove points directly.
     */
    public List<Vector2> getPathTrace() {
        return pathTrace;
    }

    /**
     * The int and float overloads wrap the coordinates in a new Vector2, while the Vector2
     * overload stores the given object itself.
     */
    public void addPoint(int x, int y) {
        addPoint(new Vector2(x, y));
    }

    public void addPoint(float x, float y) {
        addPoint(new Vector2(x, y));
    }

    public void addPoint(Vector2 v2) {
        pathTrace.add(v2);
    }

}
