/*
 * Models a capsule-like area: a rectangle centred on a point with a circle capping each end, used
 * for point hit tests and outline drawing. The constructor sizes all three parts at the origin and
 * then hands them to setPosition, which moves them together.
 */
package lv.yarr.drift.utils;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

public class MapShape implements Shape2D {

    /**
     * When false, the given width and height are swapped, so the circles cap the left and right
     * ends instead of the top and bottom.
     */
    private boolean isVertical;
    private Rectangle coreRect;
    private Circle topCircle;
    private Circle bottomCircle;

    public MapShape(float x, float y, float width, float height) {
        this(x, y, width, height, true);
    }

    public MapShape(float x, float y, float width, float height, boolean isVertical) {
        this.isVertical = isVertical;

        // A horizontal shape is the vertical one turned on its side
        if (isVertical)
            coreRect = new Rectangle(0f, 0f, width, height);
        else
            coreRect = new Rectangle(0f, 0f, height, width);

        if (isVertical) {
            // Each radius is half the side the circle caps, so the circle spans that end exactly;
            // for a horizontal shape coreRect.height equals the width argument.
            topCircle = new Circle(0f, 0f, coreRect.width/2);
            bottomCircle = new Circle(0f, 0f, coreRect.width/2);
        } else {
            topCircle = new Circle(0f, 0f, coreRect.height/2);
            bottomCircle = new Circle(0f, 0f, coreRect.height/2);
        }
        // This must come after the circles are built, because setPosition moves them too.
        setPosition(x, y);
    }

    public void debugDraw(ShapeRenderer sr) {
        debugDraw(sr, 0f, 0f);
    }

    /**
     * The offset lets a parent such as ShapeArray draw this shape in its own coordinates without
     * changing the shape's stored position.
     */
    public void debugDraw(ShapeRenderer sr, float posX, float posY) {
        sr.rect(coreRect.x + posX, coreRect.y + posY, coreRect.width, coreRect.height);
        sr.circle(topCircle.x + posX, topCircle.y + posY, topCircle.radius);
        sr.circle(bottomCircle.x + posX, bottomCircle.y + posY, bottomCircle.radius);
    }

    // Centers the rectangle on (x, y) and caps its two ends with the circles
    public void setPosition(float x, float y) {
        // Example: vertical, x=10, y=20, width 4, height 6 gives a rectangle at (8, 17) and
        // radius-2 circles centred at (10, 23) and (10, 17).
        coreRect.setPosition(x - coreRect.width/2, y - coreRect.height/2);
        if (isVertical) {
            topCircle.setPosition(coreRect.x + coreRect.width/2, coreRect.y + coreRect.height);
            bottomCircle.setPosition(coreRect.x + coreRect.width/2, coreRect.y);
        } else {
            topCircle.setPosition(coreRect.x + coreRect.width, coreRect.y + coreRect.height/2);
            bottomCircle.setPosition(coreRect.x, coreRect.y + coreRect.height/2);
        }
    }

    @Override
    public boolean contains(Vector2 point) {
        return coreRect.contains(point)  || topCircle.contains(point) || bottomCircle.contains(point);
    }

    @Override
    public boolean contains(float x, float y) {
        return coreRect.contains(x, y) || topCircle.contains(x, y) || bottomCircle.contains(x, y);
    }
}
