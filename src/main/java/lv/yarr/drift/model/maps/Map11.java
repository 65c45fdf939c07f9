package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.model.maps.obstacles.CircleObstacle;
import lv.yarr.drift.model.maps.obstacles.MapObstacle;

public class Map11 extends Map {

    public Map11() {
        super(new TextureRegion(G.assets.tex(Assets.Tex.BgRect)), Color.valueOf("3487a9"), Color.valueOf("176f94"));

        outerShapes.clear();
        // Rectangle takes the lower-left corner first, so this spans -475 to 475 across and -725
        // to 725 up, centered on the map.
        outerShapes.add(new Rectangle(-475, -725, 950, 1450));

        MapObstacle topObstacle = new CircleObstacle(0, 350, 0.5f);
        MapObstacle bottomObstacle = new CircleObstacle(0, -350, 0.5f);

        // The obstacles are added before the lines, so the lines draw over their images.
        addInnerObstacle(topObstacle);
        addInnerObstacle(bottomObstacle);

        // The helpers only build and place a line; addFinishLine registers it, and the first one
        // registered is active at the start.
        addFinishLine(addLeftFinishLine(topObstacle));
        addFinishLine(addTopFinishLine(topObstacle));
        addFinishLine(addRightFinishLine(topObstacle));
        addFinishLine(addBottomFinishLine(topObstacle));

        addFinishLine(addLeftFinishLine(bottomObstacle));
        addFinishLine(addTopFinishLine(bottomObstacle));
        addFinishLine(addRightFinishLine(bottomObstacle));
        addFinishLine(addBottomFinishLine(bottomObstacle));
    }

    private FinishLine addLeftFinishLine(MapObstacle obstacle) {
        FinishLine leftLine = new FinishLine(true, Align.right, 150);
        // The line's right edge ends 80 left of the obstacle center.
        leftLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX() - 80,
                getY() + getHeight()/2 + obstacle.getOffsetY(), Align.right);
        return leftLine;
    }

    private FinishLine addRightFinishLine(MapObstacle obstacle) {
        FinishLine rightLine = new FinishLine(true, Align.right, 150);
        // The line's left edge starts 80 right of the obstacle center.
        rightLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX() + 80,
                getY() + getHeight()/2 + obstacle.getOffsetY(), Align.left);
        return rightLine;
    }

    private FinishLine addTopFinishLine(MapObstacle obstacle) {
        FinishLine topLine = new FinishLine(false, Align.top,  150);
        // Align.bottom pins the line's bottom edge; for the upper obstacle it sits 350 + 80 = 430
        // above the map center.
        topLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX(),
                getY() + getHeight()/2 + obstacle.getOffsetY() + 80, Align.bottom);
        return topLine;
    }

    private FinishLine addBottomFinishLine(MapObstacle obstacle) {
        FinishLine bottomLine = new FinishLine(false, Align.top,  150);
        // Align.top pins the top edge 80 below the obstacle center: 270 above mid-height for the
        // upper obstacle and 430 below it for the lower one.
        bottomLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX(),
                getY() + getHeight()/2 + obstacle.getOffsetY() - 80, Align.top);
        return bottomLine;
    }
}
