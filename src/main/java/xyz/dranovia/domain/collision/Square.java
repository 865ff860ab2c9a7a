/*
 * Axis-aligned box collision shape with (x, y) as its smallest corner, spanning width and height,
 * that tests overlap against circles and boxes.
 */
package xyz.dranovia.domain.collision;

public class Square extends CollisionUtils implements Collidable {

    private float x;

    private float y;

    private float width;

    private float height;

    public Square(float x, float y, float width, float height) {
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

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Mirrors Circle.collidesWith(Square): the squared distance from the centre to the clamped
     * point must be strictly below the radius squared.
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
     * The boxes must overlap on both axes, strictly. A 10 by 10 box at (0, 0) and another at (10,
     * 0) give 0 + 10 > 10, which is false, so boxes that share an edge do not collide.
     */
    @Override
    public boolean collidesWith(Square square) {
        return x < square.getX() + square.getWidth() && x + width > square.getX()
                && y < square.getY() + square.getHeight() && height + y > square.getY();
    }

    /**
     * A Line is handled as a box too, with its Long sizes unboxed.
     */
    @Override
    public boolean collidesWith(Line line) {
        return x < line.getX() + line.getWidth() && x + width > line.getX()
                && y < line.getY() + line.getHeight() && height + y > line.getY();
    }

}
