/*
 * Defines a level whose only inner obstacle is a circle, inside one replacement outer MapShape.
 * The two finish lines are raised by 13 units so their centres share the circle's height, at a
 * quarter and three quarters of the width.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.utils.MapShape;

public class Map3 extends Map {

	public Map3() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg9)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		// libGDX Circle takes the centre and then the radius, so this obstacle is centred at (0,
		// 13) and is 180 units across.
		innerShapes.add(new Circle(0, 13, 90));
		outerShapes.clear();
		outerShapes.add(new MapShape(0, 0, 940, 520));
		FinishLine left = new FinishLine(true, Align.left);
		// The +13 matches the circle centre's y, keeping the finish line level with the obstacle.
		left.setPosition(getX() + getWidth() * 0.25f, getY() + getHeight() / 2 + 13, Align.center);
		FinishLine right = new FinishLine(true, Align.right);
		right.setPosition(getX() + getWidth() * 0.75f, getY() + getHeight() / 2 + 13, Align.center);
		addFinishLine(left);
		addFinishLine(right);
	}
}
