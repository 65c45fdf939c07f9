/*
 * Defines a level with two inner MapShapes of identical size and offset, 100 by 350 at (0, 20).
 * They differ only in the fifth constructor argument, so together they cover both orientations.
 * Shorter finish lines are placed further out, at 18% and 82% of the width, 20 units above the
 * middle to line up with the shapes.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.utils.MapShape;

public class Map8 extends Map {

	public Map8() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg7)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		outerShapes.clear();
		outerShapes.add(new MapShape(0, 0, 940, 520));
		innerShapes.add(new MapShape(0, 20, 100, 350));
		// The false here is the same flag LineObstacle passes as its vertical setting to MapShape.
		innerShapes.add(new MapShape(0, 20, 100, 350, false));
		FinishLine left = new FinishLine(true, Align.left, 160);
		left.setPosition(getX() + getWidth() * 0.18f, getY() + getHeight() / 2 + 20, Align.center);
		FinishLine right = new FinishLine(true, Align.right, 160);
		right.setPosition(getX() + getWidth() * 0.82f, getY() + getHeight() / 2 + 20, Align.center);
		addFinishLine(left);
		addFinishLine(right);
	}
}
