/*
 * Collision shape tested as an axis-aligned box from (x, y) to (x + width, y + height), with width
 * and height held as Long.
 */
package xyz.dranovia.domain.collision;

public class Line extends CollisionUtils implements Collidable {

    private float x;

    private float y;

    /**
     * Width and height must be non-null, because each test adds them to a float, which unboxes
     * them.
     */
    private Long width;

    private Long height;

    public Line(float x, float y, Long width, Long height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    public Long getWidth() {
        return width;
    }

    public Long getHeight() {
        return height;
    }

    /**
     * Circle test: the squared distance from the circle's centre to the clamped point of this box,
     * compared strictly with the radius squared.
     */
    @Override
    public boolean collidesWith(Circle circle) {
        double closestX = clamp(circle.getX(), x, x + width);
        double closestY = clamp(circle.getY(), y, y + height);

        double distanceX = circle.getX() - closestX;
        double distanceY = circle.getY() - closestY;

        return (Math.pow(distanceX, 2) + Math.pow(distanceY, 2)) < Math.pow(circle.getRadius(), 2);
    }

    /**
     * Boxes collide only when they overlap on both axes under strict comparisons, so boxes that
     * merely share an edge do not collide.
     */
    @Override
    public boolean collidesWith(Square square) {
        return x < square.getX() + square.getWidth() && x + width > square.getX()
                && y < square.getY() + square.getHeight() && height + y > square.getY();
    }

    /**
     * Same box test, against another Line.
     */
    @Override
    public boolean collidesWith(Line line) {
        return x < line.getX() + line.getWidth() && x + width > line.getX()
                && y < line.getY() + line.getHeight() && height + y > line.getY();
    }
}
