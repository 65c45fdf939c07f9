/*
 * Stretchable bar obstacle. A patch image is sized to 140 by the given height, and a MapShape
 * collision area is built from that height minus the bar width.
 */
package lv.yarr.drift.model.maps.obstacles;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.utils.MapShape;

public class LineObstacle extends MapObstacle {

    /**
     * This is the image width in scene units, and it is also subtracted from the collision length.
     */
    private final static float width = 140;

    public LineObstacle(float x, float y, float height, boolean isVerical) {
        // The MapShape length is height - 140 - 15; a height of 400 gives 245. The shape is
        // shifted up 5 and passed the same orientation flag.
        super(x, y, new Image(G.assets.patch(Assets.Atlases.Game._Atlas, Assets.Atlases.Game.ObstacleLinePatch)), new MapShape(x, y + 5, 100, height - width - 15, isVerical));
        getImage().setSize(width, height);
        // Rotating about the centre means a horizontal bar turns in place instead of swinging
        // around its corner.
        getImage().setOrigin(Align.center);
        if (!isVerical) {
            getImage().setRotation(90);
        }
    }

}
