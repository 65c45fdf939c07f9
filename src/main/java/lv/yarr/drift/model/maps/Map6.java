/*
 * Configures a level on the Bg8 texture, with a 940 by 520 outer MapShape replacing the default
 * bounds and a single 100 by 750 inner MapShape at the origin. Finish lines are at 26% and 74% of
 * the width, at half the height.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.utils.MapShape;

public class Map6 extends Map {
	
	public Map6() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg8)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		outerShapes.clear();
		outerShapes.add(new MapShape(0, 0, 940, 520));
		innerShapes.add(new MapShape(0, 0, 100, 750));
		FinishLine left = new FinishLine(true, Align.left);
		left.setPosition(getX() + getWidth() * 0.26f, getY() + getHeight() / 2, Align.center);
		FinishLine right = new FinishLine(true, Align.right);
		right.setPosition(getX() + getWidth() * 0.74f, getY() + getHeight() / 2, Align.center);
		addFinishLine(left);
		addFinishLine(right);
	}
}
