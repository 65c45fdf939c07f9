/*
 * Defines the rectangular arena with two LineObstacles at y 350 and -350 and eight finish lines
 * placed 240 to either side of a wall's center. Each second pair of calls builds new lines at the
 * same spots as the pair before it, so the cycle visits the upper wall's left and right sides
 * twice, then the lower wall's right and left sides twice.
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

public class Map14 extends Map {

    public Map14() {
        super(new TextureRegion(G.assets.tex(Assets.Tex.BgRect)), Color.valueOf("3487a9"), Color.valueOf("176f94"));

        outerShapes.clear();
        outerShapes.add(new Rectangle(-475, -725, 950, 1450));

        MapObstacle firstObstacle = new LineObstacle(0, 350, 450, false);
        MapObstacle secondObstacle = new LineObstacle(0, -350, 450, false);

        addInnerObstacle(firstObstacle);
        addInnerObstacle(secondObstacle);

        addFinishLine(addLeftFinishLine(firstObstacle, 200));
        addFinishLine(addRightFinishLine(firstObstacle, 200));

        // These are new objects, so the identity lookup in nextFinishLine still tells them apart
        // from the matching pair above.
        addFinishLine(addLeftFinishLine(firstObstacle, 200));
        addFinishLine(addRightFinishLine(firstObstacle, 200));

        addFinishLine(addRightFinishLine(secondObstacle, 200));
        addFinishLine(addLeftFinishLine(secondObstacle, 200));

        addFinishLine(addRightFinishLine(secondObstacle, 200));
        addFinishLine(addLeftFinishLine(secondObstacle, 200));
    }

    private FinishLine addLeftFinishLine(MapObstacle obstacle, float length) {
        FinishLine leftLine = new FinishLine(true, Align.right, length);
        // For the upper wall, the right edge lands 240 left of the center, 350 above mid-height.
        leftLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX() - 240,
                getY() + getHeight()/2 + obstacle.getOffsetY(), Align.right);
        return leftLine;
    }

    //TODO make things simpler ... should work using start/end points of obstacle
    private FinishLine addRightFinishLine(MapObstacle obstacle, float length) {
        FinishLine rightLine = new FinishLine(true, Align.right, length);
        // Align.left anchors the left edge, so the line starts 240 right of the wall's center and
        // occupies the space beyond it.
        rightLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX() + 240,
                getY() + getHeight()/2 + obstacle.getOffsetY(), Align.left);
        return rightLine;
    }
}
