/*
 * Groups shapes stored in local coordinates under one shared offset, so moving the whole group
 * takes a single setPosition call. contains converts the query point into local space and reports
 * a hit from any member; an empty group contains nothing.
 */
package lv.yarr.drift.utils;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class ShapeArray implements Shape2D {
    private Vector2 position = new Vector2();
    private Array<Shape2D> shapes = new Array<>();

    public void add(Shape2D shape) {
        shapes.add(shape);
    }

    public void clear() {
        shapes.clear();
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    // Shapes are stored relative to the array's position
    @Override
    public boolean contains(float x, float y) {
        for (Shape2D shape: shapes) {
            // Subtracting the offset moves the point into the members' local space; the loop stops
            // at the first hit.
            if (shape.contains(x - position.x, y - position.y))
                return true;
        }
        return false;
    }

    public void debugDraw(ShapeRenderer sr) {
        for (Shape2D shape: shapes) {
            // Only rectangles, circles and MapShapes are drawn; any other Shape2D is skipped.
            if (shape instanceof Rectangle)
                sr.rect(position.x + ((Rectangle) shape).x, position.y + ((Rectangle) shape).y, ((Rectangle) shape).width, ((Rectangle) shape).height);
            else if (shape instanceof Circle)
                sr.circle(position.x + ((Circle) shape).x, position.y + ((Circle) shape).y, ((Circle) shape).radius);
            else if (shape instanceof MapShape)
                ((MapShape) shape).debugDraw(sr, position.x, position.y);
        }
    }

    public void setPosition(float x, float y) {
        position.set(x, y);
    }
}
