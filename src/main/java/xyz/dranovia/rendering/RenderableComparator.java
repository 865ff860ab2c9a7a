/*
 * Orders actors for sorting, but every branch returns 0, so all pairs compare equal and a stable
 * sort keeps the input order.
 */
package xyz.dranovia.rendering;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

public class RenderableComparator implements Comparator<Actor> {

    @Override
    public int compare(Actor o1, Actor o2) {

        if(o1 == null || o2 == null) {
            return 0;
        }

        if(o1 instanceof Renderable && o2 instanceof Renderable) {
            return 0;
        }

        return 0;
    }
}
