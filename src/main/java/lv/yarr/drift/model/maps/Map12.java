/*
 * Defines the rectangular arena with five circle obstacles, one at the center and four at (±170,
 * ±400), and ten finish lines built with length 200, each centered above or below an obstacle. The
 * cycle runs above and below the center obstacle, above the upper pair, below the lower pair,
 * below the upper pair and above the lower pair, then repeats.
 */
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

public class Map12 extends Map {

    public Map12() {
        super(new TextureRegion(G.assets.tex(Assets.Tex.BgRect)), Color.valueOf("3487a9"), Color.valueOf("176f94"));

        outerShapes.clear();
        outerShapes.add(new Rectangle(-475, -725, 950, 1450));

        MapObstacle topLeftObstacle = new CircleObstacle(-170, 400, 0.5f);
        MapObstacle topRightObstacle = new CircleObstacle(170, 400, 0.5f);

        MapObstacle centerObstacle = new CircleObstacle(0, 0, 0.5f);

        MapObstacle bottomLeftObstacle = new CircleObstacle(-170, -400, 0.5f);
        MapObstacle bottomRightObstacle = new CircleObstacle(170, -400, 0.5f);

        addInnerObstacle(topLeftObstacle);
        addInnerObstacle(topRightObstacle);
        addInnerObstacle(centerObstacle);

        addInnerObstacle(bottomLeftObstacle);
        addInnerObstacle(bottomRightObstacle);


        // The center obstacle's lines come first, so the line above it starts active.
        addFinishLine(addTopFinishLine(centerObstacle));
        addFinishLine(addBottomFinishLine(centerObstacle));

        addFinishLine(addTopFinishLine(topLeftObstacle));
        addFinishLine(addTopFinishLine(topRightObstacle));

        addFinishLine(addBottomFinishLine(bottomRightObstacle));
        addFinishLine(addBottomFinishLine(bottomLeftObstacle));

        addFinishLine(addBottomFinishLine(topLeftObstacle));
        addFinishLine(addBottomFinishLine(topRightObstacle));

        addFinishLine(addTopFinishLine(bottomRightObstacle));
        addFinishLine(addTopFinishLine(bottomLeftObstacle));

    }

    /**
     * Line centered 180 above the obstacle.
     */
    private FinishLine addTopFinishLine(MapObstacle obstacle) {
        FinishLine topLine = new FinishLine(false, Align.top,  200);
        // Example: for the top-left obstacle the center lands at half width minus 170 and half
        // height plus 580, inside the arena's 725 half-height.
        topLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX(),
                getY() + getHeight()/2 + obstacle.getOffsetY() + 180, Align.center);
        return topLine;
    }

    /**
     * Mirrors addTopFinishLine; for the bottom-left obstacle the line's center sits 400 + 180 =
     * 580 below mid-height.
     */
    private FinishLine addBottomFinishLine(MapObstacle obstacle) {
        FinishLine bottomLine = new FinishLine(false, Align.top,  200);
        bottomLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX(),
                getY() + getHeight()/2 + obstacle.getOffsetY() - 180, Align.center);
        return bottomLine;
    }
}
