/*
 * Round obstacle whose collision circle and image share one scale factor. The circle's radius is
 * 90 times the scale, centred on the given offset.
 */
package lv.yarr.drift.model.maps.obstacles;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;

public class CircleObstacle extends MapObstacle {

	public CircleObstacle(float x, float y) {
		// Defaulting to a scale of 1 gives the radius of 90 that the unscaled image is drawn with.
		this(x, y, 1);
	}

	public CircleObstacle(float x, float y, float scale) {
		super(x, y, new Image(G.assets.gameRegion(Assets.Atlases.Game.ObstacleCircle)), new Circle(x, y, 90 * scale));
		// Scaling the image by the same factor keeps it matched to the collision circle; for
		// example, a scale of 0.5 gives a radius of 45.
		getImage().setScale(scale);
	}

}
