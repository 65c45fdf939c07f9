/*
 * Builds a track level by handing a background texture and two colours to the Map superclass, then
 * swapping in its own boundary shape, adding one inner MapShape and placing two finish lines. The
 * lines sit at 25% and 75% of the map width, 30 units below the vertical middle.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.utils.MapShape;

public class Map2 extends Map {
	
	public Map2() {
		super(new TextureRegion(G.assets.tex(Assets.Tex.Bg5)), Color.valueOf("3487a9"), Color.valueOf("176f94"));
		// Clearing first makes the single MapShape below the only outer boundary, replacing
		// anything the superclass constructor added.
		outerShapes.clear();
		outerShapes.add(new MapShape(0, -40, 960, 710));
		innerShapes.add(new MapShape(4, -32, 135, 200));
		FinishLine left = new FinishLine(true, Align.left);
		// For a width of 960, 0.25 puts this line's centre 240 units right of getX(), and the
		// mirrored line on the right at 720.
		left.setPosition(getX() + getWidth() * 0.25f, getY() + getHeight() / 2 - 30, Align.center);
		FinishLine right = new FinishLine(true, Align.right);
		right.setPosition(getX() + getWidth() * 0.75f, getY() + getHeight() / 2 - 30, Align.center);
		addFinishLine(left);
		addFinishLine(right);
	}
}
