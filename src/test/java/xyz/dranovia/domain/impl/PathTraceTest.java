/*
 * Checks that PathTrace keeps points added through its int, float and Vector2 overloads in order,
 * and that getStep clamps its index to the ends of the path.
 */
package xyz.dranovia.domain.impl;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class PathTraceTest {

    @Test
    public void stepsPastEitherEndAreClampedToTheEndPoints() {
        PathTrace path = new PathTrace();
        path.addPoint(-30, 555);
        path.addPoint(740f, 555f);
        path.addPoint(new Vector2(740, 425));

        // Index -1 gives the first point, and 3 or 100 give the last point at index 2; Vector2
        // equality compares coordinates.
        assertEquals(new Vector2(-30, 555), path.getStep(-1));
        assertEquals(new Vector2(-30, 555), path.getStep(0));
        assertEquals(new Vector2(740, 555), path.getStep(1));
        assertEquals(new Vector2(740, 425), path.getStep(2));
        assertEquals(new Vector2(740, 425), path.getStep(3));
        assertEquals(new Vector2(740, 425), path.getStep(100));
    }

    /**
     * With no points there is no end to clamp to, so getStep(0) must throw.
     */
    @Test(expected = IndexOutOfBoundsException.class)
    public void anEmptyPathHasNoStep() {
        new PathTrace().getStep(0);
    }
}
