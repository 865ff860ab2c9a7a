/*
 * Checks overlap of circles, squares and lines by building pairs either just inside contact or
 * exactly at it, then asserting the result of collidesWith. Shapes that only touch must not
 * collide. The assertBoth overloads call collidesWith from both sides, so each mixed pair must
 * give the same answer either way; the line-line case is checked in one direction only.
 */
package xyz.dranovia.domain.collision;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Overlap tests of the three shapes: overlapping shapes collide, shapes that only touch do not,
 * and both shapes of a pair give the same answer.
 */
public class CollisionTest {

    @Test
    public void circleAndCircle() {
        Circle circle = new Circle(0, 0, 20);
        // Centres 39 apart against a radius sum of 40 overlap; at 40 apart the circles only touch,
        // which must not count.
        assertBoth(true, circle, new Circle(39, 0, 20));
        assertBoth(false, circle, new Circle(40, 0, 20));
    }

    @Test
    public void circleAndSquare() {
        Circle circle = new Circle(0, 0, 20);
        assertBoth(true, circle, new Square(-5, -5, 10, 10));
        // The nearest corner (11, 15) lies sqrt(346), about 18.6, from the centre, inside radius
        // 20.
        assertBoth(true, circle, new Square(11, 15, 10, 10));
        // The nearest corner (12, 16) lies exactly at distance 20.
        assertBoth(false, circle, new Square(12, 16, 10, 10));
        // The top edge lies on y 20 and meets the circle only at (0, 20), so this counts as
        // touching.
        assertBoth(false, circle, new Square(-30, 20, 60, 10));
    }

    @Test
    public void circleAndLine() {
        Circle circle = new Circle(0, 0, 20);
        assertBoth(true, circle, new Line(-50, 19, 100L, 1L));
        assertBoth(false, circle, new Line(-50, 20, 100L, 1L));
        assertBoth(false, circle, new Line(12, 16, 10L, 10L));
    }

    @Test
    public void rectangles() {
        Square square = new Square(0, 0, 10, 20);
        // The first square spans x 0 to 10 and y 0 to 20; this one overlaps it by one unit on each
        // axis, while the next two only share an edge.
        assertBoth(true, square, new Square(9, 19, 10, 10));
        assertBoth(false, square, new Square(10, 0, 10, 10));
        assertBoth(false, square, new Square(0, 20, 10, 10));
        assertBoth(true, square, new Line(5, 5, 100L, 1L));
        assertBoth(false, square, new Line(-100, 20, 200L, 1L));

        Line line = new Line(0, 0, 10L, 1L);
        assertEquals(true, line.collidesWith(new Line(9, 0, 10L, 1L)));
        assertEquals(false, line.collidesWith(new Line(10, 0, 10L, 1L)));
    }

    private static void assertBoth(boolean expected, Circle circle, Circle other) {
        assertEquals(expected, circle.collidesWith(other));
        assertEquals(expected, other.collidesWith(circle));
    }

    private static void assertBoth(boolean expected, Circle circle, Square square) {
        assertEquals(expected, circle.collidesWith(square));
        assertEquals(expected, square.collidesWith(circle));
    }

    private static void assertBoth(boolean expected, Circle circle, Line line) {
        assertEquals(expected, circle.collidesWith(line));
        assertEquals(expected, line.collidesWith(circle));
    }

    private static void assertBoth(boolean expected, Square square, Square other) {
        assertEquals(expected, square.collidesWith(other));
        assertEquals(expected, other.collidesWith(square));
    }

    private static void assertBoth(boolean expected, Square square, Line line) {
        assertEquals(expected, square.collidesWith(line));
        assertEquals(expected, line.collidesWith(square));
    }
}
