/*
 * Same layout as the other tall-rectangle level: one 950 by 1450 rectangle as the outer bound and
 * two finish lines at 26% and 74% of the width. The difference is a longer inner MapShape, 800
 * long and shifted up by 20.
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

public class Map5 extends Map {

	public Map5() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg11)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		outerShapes.clear();
		outerShapes.add(new Rectangle(-475, -725, 950, 1450));
		// This has the same width as in Map4 but nearly twice the length, so less track is left
		// above and below the obstacle.
		innerShapes.add(new MapShape(0, 20, 100, 800));
		FinishLine left = new FinishLine(true, Align.left);
		left.setPosition(getX() + getWidth() * 0.26f, getY() + getHeight() / 2, Align.center);
		FinishLine right = new FinishLine(true, Align.right);
		right.setPosition(getX() + getWidth() * 0.74f, getY() + getHeight() / 2, Align.center);
		addFinishLine(left);
		addFinishLine(right);
	}
}
