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

public class Map15 extends Map {

    public Map15() {
        super(new TextureRegion(G.assets.tex(Assets.Tex.BgRect)), Color.valueOf("3487a9"), Color.valueOf("176f94"));

        outerShapes.clear();
        outerShapes.add(new Rectangle(-475, -725, 950, 1450));

        MapObstacle top = new LineObstacle(0, 370, 450, false);
        MapObstacle center = new LineObstacle(0, 0, 450, false);
        MapObstacle bottom = new LineObstacle(0, -370, 450, false);

        addInnerObstacle(top);
        addInnerObstacle(center);
        addInnerObstacle(bottom);

        addFinishLine(addLeftFinishLine(top, 200));
        addFinishLine(addRightFinishLine(top, 200));

        // The line below the center wall is centered at -180, halfway between that wall and the
        // bottom wall at -370.
        addFinishLine(addBottomFinishLine(center));
        // Above the top wall the line's center lands at 370 + 180 = 550, still inside the 725
        // half-height.
        addFinishLine(addTopFinishLine(top));

        addFinishLine(addRightFinishLine(bottom, 200));
        addFinishLine(addLeftFinishLine(bottom, 200));

        addFinishLine(addTopFinishLine(center));
        // Below the bottom wall the line's center sits at -370 - 180 = -550, which mirrors the
        // line above the top wall.
        addFinishLine(addBottomFinishLine(bottom));

    }

    private FinishLine addLeftFinishLine(MapObstacle obstacle, float length) {
        FinishLine leftLine = new FinishLine(true, Align.right, length);
        // 240 clears half the 450 wall length on the left; the line's right edge sits there.
        leftLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX() - 240,
                getY() + getHeight()/2 + obstacle.getOffsetY(), Align.right);
        return leftLine;
    }

    //TODO make things simpler ... should work using start/end points of obstacle
    private FinishLine addRightFinishLine(MapObstacle obstacle, float length) {
        FinishLine rightLine = new FinishLine(true, Align.right, length);
        rightLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX() + 240,
                getY() + getHeight()/2 + obstacle.getOffsetY(), Align.left);
        return rightLine;
    }

    //TODO add common place for this in FinishLine?
    private FinishLine addTopFinishLine(MapObstacle obstacle) {
        FinishLine topLine = new FinishLine(false, Align.top,  200);
        // Align.center places the line's middle, unlike the side helpers, which anchor an edge.
        topLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX(),
                getY() + getHeight()/2 + obstacle.getOffsetY() + 180, Align.center);
        return topLine;
    }

    private FinishLine addBottomFinishLine(MapObstacle obstacle) {
        FinishLine bottomLine = new FinishLine(false, Align.top,  200);
        bottomLine.setPosition(getX() + getWidth()/2 + obstacle.getOffsetX(),
                getY() + getHeight()/2 + obstacle.getOffsetY() - 180, Align.center);
        return bottomLine;
    }
}
