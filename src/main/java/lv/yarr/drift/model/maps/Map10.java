/*
 * Defines a track with three radius-90 circles stacked along one vertical axis and three finish
 * lines visited top, center, bottom, then top again. The shapes are offsets from the map center,
 * which the base class uses to position them.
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

public class Map10 extends Map {

    public Map10() {
        super(new TextureRegion(G.assets.tex(Assets.Tex.Bg3)), Color.valueOf("3487a9"), Color.valueOf("176f94"));

        outerShapes.clear();
        outerShapes.add(new MapShape(0, -36, 880, 640));
        innerShapes.add(new Circle(5, 355, 90));
        innerShapes.add(new Circle(5, -50, 90));
        innerShapes.add(new Circle(5, -455, 90));

        FinishLine topLine = new FinishLine(false, Align.top);
        topLine.setPosition(getX() + getWidth()/2, getY() + getHeight()/2 + 153, Align.center);

        FinishLine centerLine = new FinishLine(false, Align.top);
        centerLine.setPosition(getX() + getWidth()/2, getY() + getHeight()/2 - 250, Align.center);

        FinishLine bottomLine = new FinishLine(false, Align.top);
        // Unlike the other two lines, this one is placed 295 above the map's bottom edge instead
        // of relative to mid-height.
        bottomLine.setPosition(getX() + getWidth()/2, getY() + 295, Align.center);

        addFinishLine(topLine);
        addFinishLine(centerLine);
        addFinishLine(bottomLine);
    }
}
