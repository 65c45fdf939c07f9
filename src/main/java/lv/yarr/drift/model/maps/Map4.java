/*
 * Builds a tall level bounded by an axis-aligned rectangle rather than a MapShape, with one narrow
 * inner MapShape. Finish lines sit at 26% and 74% of the map width, at half the height.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.utils.MapShape;

public class Map4 extends Map {
	
	public Map4() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg12)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		outerShapes.clear();
		// Rectangle takes the bottom-left corner and then the size, so the bounds run from -475 to
		// 475 in x and from -725 to 725 in y, centred on the origin.
		outerShapes.add(new Rectangle(-475, -725, 950, 1450));
		innerShapes.add(new MapShape(0, -10, 100, 410));
		FinishLine left = new FinishLine(true, Align.left);
		left.setPosition(getX() + getWidth() * 0.26f, getY() + getHeight() / 2, Align.center);
		FinishLine right = new FinishLine(true, Align.right);
		right.setPosition(getX() + getWidth() * 0.74f, getY() + getHeight() / 2, Align.center);
		addFinishLine(left);
		addFinishLine(right);
	}
}
