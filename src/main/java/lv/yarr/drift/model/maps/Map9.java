/*
 * Builds a level with a 90 by 450 inner MapShape just below the centre and a second, 80 by 300
 * shape raised to y 230 that takes the false orientation flag. Finish lines are at 27% and 73% of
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

public class Map9 extends Map {

	public Map9() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg6)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		outerShapes.clear();
		outerShapes.add(new MapShape(0, 0, 940, 520));
		innerShapes.add(new MapShape(0, -30, 90, 450));
		innerShapes.add(new MapShape(0, 230, 80, 300, false));
		FinishLine left = new FinishLine(true, Align.left);
		left.setPosition(getX() + getWidth() * 0.27f, getY() + getHeight() / 2, Align.center);
		FinishLine right = new FinishLine(true, Align.right);
		right.setPosition(getX() + getWidth() * 0.73f, getY() + getHeight() / 2, Align.center);
		addFinishLine(left);
		addFinishLine(right);
	}
}
