/*
 * Circle collision shape centred on (x, y). It tests overlap with each shape kind by comparing
 * squared distances, so no square root is taken.
 */
package xyz.dranovia.domain.collision;

public class Circle extends CollisionUtils implements Collidable {

    private float x;

    private float y;

    private float radius;

    public Circle(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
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

    public float getRadius() {
        return radius;
    }

    /**
     * Measures from the centre to the clamped point in the square's range x to x + width and y to
     * y + height, then checks it against the radius squared. The comparison is strict, so exact
     * touching is not a hit.
     */
    @Override
    public boolean collidesWith(Square square) {
        double closestX = clamp(this.getX(), square.getX(), square.getX() + square.getWidth());
        double closestY = clamp(this.getY(), square.getY(), square.getY() + square.getHeight());

        double distanceX = this.getX() - closestX;
        double distanceY = this.getY() - closestY;

        return (Math.pow(distanceX, 2) + Math.pow(distanceY, 2)) < Math.pow(this.getRadius(), 2);
    }

    /**
     * Same test as for a Square, using the Line's Long width and height, which must not be null
     * because the additions unbox them.
     */
    @Override
    public boolean collidesWith(Line line) {
        double closestX = clamp(this.getX(), line.getX(), line.getX() + line.getWidth());
        double closestY = clamp(this.getY(), line.getY(), line.getY() + line.getHeight());

        double distanceX = this.getX() - closestX;
        double distanceY = this.getY() - closestY;

        return (Math.pow(distanceX, 2) + Math.pow(distanceY, 2)) < Math.pow(this.getRadius(), 2);
    }

    /**
     * A hit is when the centres are closer than the two radii added. Centres (0, 0) and (30, 40)
     * with radii 20 and 30 give 2500 against 50 squared, 2500, so they only touch and the result
     * is false.
     */
    @Override
    public boolean collidesWith(Circle circle) {
        double distanceSquared = Math.pow(this.x - circle.getX(), 2) + Math.pow(this.y - circle.getY(), 2);
        return distanceSquared < Math.pow((this.radius + circle.getRadius()), 2);
    }
}
