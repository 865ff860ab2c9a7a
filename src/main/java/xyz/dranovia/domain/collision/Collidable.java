/*
 * Positioned shape that can test overlap with a Square, a Line or a Circle.
 */
package xyz.dranovia.domain.collision;

public interface Collidable {

    float getX();

    void setX(float x);

    float getY();

    void setY(float y);

    boolean collidesWith(Square square);

    boolean collidesWith(Line line);

    boolean collidesWith(Circle circle);

}
