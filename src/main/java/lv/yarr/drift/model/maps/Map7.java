/*
 * Creates a vertical level where cars circle two round obstacles inside a 950 by 1450 rectangle.
 * Four finish lines, all built with false, Align.top and 250, are centred horizontally and stacked
 * vertically. Only the Circle and Rectangle geometry comes from libGDX; no MapShape is used here.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;

public class Map7 extends Map {

	public Map7() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg10)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		outerShapes.clear();
		outerShapes.add(new Rectangle(-475, -725, 950, 1450));
		// The circle centres lie 270 above and 260 below the origin, each with radius 85, so they
		// cover y 185 to 355 and y -345 to -175.
		innerShapes.add(new Circle(0, 270, 85));
		innerShapes.add(new Circle(0, -260, 85));
		FinishLine top = new FinishLine(false, Align.top, 250);
		// At 540 above the middle, this line sits above the upper circle's top edge at 355. The
		// bottom line at -520 sits below the lower circle's edge at -345.
		top.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2 + 540, Align.center);
		FinishLine center = new FinishLine(false, Align.top, 250);
		// Both centre lines use the same position, at the map's exact middle between the two
		// circles.
		center.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2, Align.center);
		FinishLine center1 = new FinishLine(false, Align.top, 250);
		center1.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2, Align.center);
		FinishLine bottom = new FinishLine(false, Align.top, 250);
		bottom.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2 - 520, Align.center);
		addFinishLine(top);
		addFinishLine(center);
		addFinishLine(bottom);
		addFinishLine(center1);
	}
}
