/*
 * Records a point behind the car each frame it drives and draws the points as a thick strip of
 * quads with a ShapeRenderer. A point lives 0.6 s; act adds and ages points, and draw blends each
 * quad from trailColor toward trackColor as it ages.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class Trail extends Group {

    private Vector2 trailHandle = new Vector2();
    private Vector2 trailHandlePos = new Vector2();

    private final Color trackColor;
    private final Color trailColor;

    private Vector2 tempVec2 = new Vector2();

    public Trail(Car car, Color trackColor, Color trailColor) {
        this.car = car;
        this.trackColor = new Color(trackColor);
        this.trailColor = new Color(trailColor);

        // Offset from car center to its rear, 30% of the car height long, e.g. height 100 gives
        // 30; act only re-aims it.
        trailHandle.set(0, -car.getHeight() * 0.3f);
        sr = new ShapeRenderer();
    }

    private class Segment {
        float lifetime = 0.6f;
        float x,y;

        public Segment(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    private Array<Segment> points = new Array<>();

    private Car car;
    private ShapeRenderer sr;

    private Color outputColor = new Color();

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The Batch is paused while the ShapeRenderer draws, because the two cannot render at
        // once.
        batch.end();

        sr.setProjectionMatrix(batch.getProjectionMatrix());
        sr.begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 1; i < points.size; i++) {
            // Blend factor from the older point's remaining life: lifetime 0.6 clamps to 1, giving
            // 0 and pure trailColor; 0.25 gives 0.5; near 0 is almost pure trackColor.
            float alpha = 1 - MathUtils.clamp(points.get(i-1).lifetime * 2, 0, 1);

            sr.setColor(outputColor.set(trailColor).lerp(trackColor, alpha));

            // Stretches the step toward point i-1 by sqrt(1.2), about 9.5%, so neighbouring quads
            // overlap; a zero step stays zero.
            tempVec2.set(points.get(i - 1).x, points.get(i - 1).y).sub(points.get(i).x, points.get(i).y);
            float len2 = tempVec2.len2() * 1.2f;
            tempVec2.setLength2(len2);
            tempVec2.add(points.get(i).x, points.get(i).y);

            sr.rectLine(tempVec2.x, tempVec2.y, points.get(i).x, points.get(i).y, 20);
        }
        sr.end();
        batch.begin();
    }

    @Override
    public void act(float delta) {
        for (int i = 0; i < points.size; i++) {
            points.get(i).lifetime -= delta;
            if(points.get(i).lifetime <= 0) {
                points.removeIndex(i);
            }
        }

        super.act(delta);
        if(car.isStarted() && !car.isCrashed()) {
            // setAngle keeps the handle's length and turns it 90 degrees clockwise of the car's
            // rotation, e.g. rotation 0 gives (0, -30).
            trailHandle.setAngle(car.getRotation() - 90);
            trailHandlePos.set(car.getX(Align.center) + trailHandle.x, car.getY(Align.center) + trailHandle.y);
            points.add(new Segment(trailHandlePos.x, trailHandlePos.y));
        }
    }

    public void dispose() {
        sr.dispose();
    }
}
