/*
 * Defines a track that keeps the base class's default outline and adds a MapShape built with 220
 * and 630 at the center as its inner solid area. Its two finish lines, at 22% and 78% of the width
 * on the vertical middle, alternate through nextFinishLine.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.utils.MapShape;

public class Map1Old extends Map {

    public Map1Old() {
        super(new TextureRegion(G.assets.tex(Assets.Tex.Bg2)), Color.valueOf("ba333a"), Color.valueOf("a5262f"));

        // outerShapes is not cleared here, so the default outline from Map remains the drivable
        // area.
        innerShapes.add(new MapShape(0, 0, 220, 630));

        FinishLine leftLine = new FinishLine(true, Align.left);
        leftLine.setPosition(getX() + getWidth() * 0.22f, getY() + getHeight()/2, Align.center);
        FinishLine rightLine = new FinishLine(true, Align.right);
        rightLine.setPosition(getX() + getWidth() * 0.78f, getY() + getHeight()/2, Align.center);

        addFinishLine(leftLine);
        addFinishLine(rightLine);
    }

}
