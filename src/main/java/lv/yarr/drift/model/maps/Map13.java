/*
 * Defines the rectangular arena with two LineObstacles at x -180 and 180 (built with 800 and true)
 * and one finish line outside each of them, so the car alternates between the left-side line and
 * the right-side line.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.model.maps.obstacles.LineObstacle;
import lv.yarr.drift.model.maps.obstacles.MapObstacle;

public class Map13 extends Map {

    public Map13() {
        super(new TextureRegion(G.assets.tex(Assets.Tex.BgRect)), Color.valueOf("3487a9"), Color.valueOf("176f94"));

        outerShapes.clear();
        outerShapes.add(new Rectangle(-475, -725, 950, 1450));

        MapObstacle firstObstacle = new LineObstacle(-180, 0, 800, true);
        MapObstacle secondObstacle = new LineObstacle(180, 0, 800, true);

        addInnerObstacle(firstObstacle);
        addInnerObstacle(secondObstacle);

        // Worked value: the line's right edge lands 180 + 80 = 260 left of the map center, which
        // leaves 215 to the arena's left edge at -475.
        addFinishLine(addLeftFinishLine(firstObstacle, 180));
        addFinishLine(addRightFinishLine(secondObstacle, 180));
    }

    private FinishLine addLeftFinishLine(MapObstacle obstacle, float length) {
        FinishLine leftLine = new FinishLine(true, Align.right, length);
        // Right edge of the line ends 80 left of the wall.
        leftLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX() - 80,
                getY() + getHeight()/2 + obstacle.getOffsetY(), Align.right);
        return leftLine;
    }

    private FinishLine addRightFinishLine(MapObstacle obstacle, float length) {
        FinishLine rightLine = new FinishLine(true, Align.right, length);
        // Left edge of the line starts 80 right of the wall.
        rightLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX() + 80,
                getY() + getHeight()/2 + obstacle.getOffsetY(), Align.left);
        // Anchored by its left edge, so the line occupies the space from there away from the wall.
        return rightLine;
    }
}
