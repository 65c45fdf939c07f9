/*
 * Defines a track with a taller outline shifted 40 down, a round solid island of radius 90 near
 * the center, and two finish lines on its left and right that the car alternates between.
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

public class Map1 extends Map {

    public Map1() {
        super(new TextureRegion(G.assets.tex(Assets.Tex.Bg4)), Color.valueOf("3487a9"), Color.valueOf("176f94"));

        outerShapes.clear();
        outerShapes.add(new MapShape(0, -40, 960, 710));
        // Circle takes center x, y and radius, so this disc sits 32 below the map center.
        innerShapes.add(new Circle(2, -32, 90));

        FinishLine leftLine = new FinishLine(true, Align.left);
        // getX and getY are still 0 here, so the line's center lands at a quarter of the width, 30
        // below mid-height.
        leftLine.setPosition(getX() + getWidth() * 0.25f, getY() + getHeight()/2 - 30, Align.center);
        FinishLine rightLine = new FinishLine(true, Align.right);
        rightLine.setPosition(getX() + getWidth() * 0.75f, getY() + getHeight()/2 - 30, Align.center);

        addFinishLine(leftLine);
        addFinishLine(rightLine);
    }
}
