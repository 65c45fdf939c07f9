/*
 * Sets up a level on the Bg texture with one tall inner MapShape and one replacement outer
 * MapShape, then places two finish lines. The lines are centred at 27% and 73% of the width and at
 * half the height.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.utils.MapShape;

public class Map2Old extends Map {
	
	public Map2Old() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		// The inner shape goes in before the outer list is cleared, which is fine because clear()
		// only empties outerShapes.
		innerShapes.add(new MapShape(0, -35, 140, 505));
		outerShapes.clear();
		outerShapes.add(new MapShape(0, -36, 880, 640));
		FinishLine left = new FinishLine(true, Align.left);
		left.setPosition(getX() + getWidth() * 0.27f, getY() + getHeight() / 2, Align.center);
		FinishLine right = new FinishLine(true, Align.right);
		right.setPosition(getX() + getWidth() * 0.73f, getY() + getHeight() / 2, Align.center);
		addFinishLine(left);
		addFinishLine(right);
	}
}
