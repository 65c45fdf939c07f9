/*
 * Draws skid marks only while the car turns. Each continuous turn becomes its own list of points.
 * Draw joins consecutive points of each list with thick quads through a ShapeRenderer, with
 * blending on. Points fade in as a turn goes on, and when the turn ends, the last few points of
 * that list fade out once. The car is fetched from the game stage every frame. isContinuing
 * records whether the previous driving frame was a turning one.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import lv.yarr.drift.G;

public class Trail2 extends Group {

    // x == -1 marks the handle as not yet initialized from the car size
    private Vector2 trailHandle = new Vector2(-1, -1);
    private Vector2 trailHandlePos = new Vector2();

    private final Color trackColor;
    private final Color trailColor;

    private Vector2 tempVec2 = new Vector2();

    public Trail2(Color trackColor, Color trailColor) {
        this.trackColor = new Color(trackColor);
        this.trailColor = new Color(trailColor);

        sr = new ShapeRenderer();
    }

    private class Segment {
        float x,y,alpha;

        public Segment(float x, float y, float alpha) {
            this.x = x;
            this.y = y;
            this.alpha = alpha;
        }
    }

    /**
     * One inner Array per turn in the order the turns happened; nothing here removes them.
     */
    private Array<Array<Segment>> trails = new Array<>();
    private ShapeRenderer sr;

    private Color outputColor = new Color();
    /**
     * True while the newest inner Array is still being extended; a change from false to true
     * starts a new one.
     */
    private boolean isContinuing = false;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.end();
        // Blending is on only for the shape pass, so each point's alpha takes effect; it is
        // switched off again before the Batch resumes.
        Gdx.gl.glEnable(GL20.GL_BLEND);

        sr.setProjectionMatrix(batch.getProjectionMatrix());
        sr.begin(ShapeRenderer.ShapeType.Filled);
        for (Array<Segment> trail : trails) {
            for (int i = 1; i < trail.size; i++) {
                // trailColor's alpha is overwritten per point, so it keeps whatever value the last
                // drawn point had.
                trailColor.a = trail.get(i).alpha;
                sr.setColor(trailColor);

                // Same stretch as in Trail: the step toward point i-1 is lengthened by sqrt(1.2)
                // so quads overlap.
                tempVec2.set(trail.get(i - 1).x, trail.get(i - 1).y).sub(trail.get(i).x, trail.get(i).y);
                float len2 = tempVec2.len2() * 1.2f;
                tempVec2.setLength2(len2);
                tempVec2.add(trail.get(i).x, trail.get(i).y);

                sr.rectLine(tempVec2.x, tempVec2.y, trail.get(i).x, trail.get(i).y, 20);
            }
        }
        sr.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

    @Override
    public void act(float delta) {
        Car car = G.world.getGameStage().getCar();
        if(trailHandle.x == -1) {
            // Set on the first act call, because the car comes from the stage rather than the
            // constructor; its length is 30% of the car height.
            trailHandle.set(0, -car.getHeight() * 0.3f);
        }
        super.act(delta);
        if(car.isStarted() && !car.isCrashed()) {
            trailHandle.setAngle(car.getRotation() - 90);
            trailHandlePos.set(car.getX(Align.center) + trailHandle.x, car.getY(Align.center) + trailHandle.y);
            if(car.isTurning()) {
                if(!isContinuing) {
                    trails.add(new Array<Segment>());
                }
                isContinuing = true;
                Array<Segment> currentTrail = trails.get(trails.size - 1);
                float alpha = 0;
                if(currentTrail.size > 0) {
                    // Alpha ramps 0, 0.1, 0.2 and so on, capping at 1 from the eleventh point of a
                    // turn onward.
                    alpha = Math.min(1, currentTrail.get(currentTrail.size - 1).alpha + 0.1f);
                }
                currentTrail.add(new Segment(trailHandlePos.x, trailHandlePos.y, alpha));
            } else {
                int fadeoutSteps = 5;

                // Runs only on the first non-turning frame after a turn, since isContinuing is
                // cleared right after.
                if(isContinuing) {
                    // fade out the tail end of the trail that just ended
                    Array<Segment> lastTrail = trails.get(trails.size - 1);
                    // Walks back over at most fadeoutSteps points with j from 5 down to 1: if all
                    // alphas are 1, the last five become 0, 0.2, 0.4, 0.6 and 0.8 counting back
                    // from the end; a shorter list stops at index 0.
                    for (int i = lastTrail.size - 1, j = fadeoutSteps; i >= 0 && i > lastTrail.size - 1 - fadeoutSteps; i--, j--) {
                        lastTrail.get(i).alpha = MathUtils.clamp(lastTrail.get(i).alpha -= 0.2f * j, 0, 1);
                    }
                }
                isContinuing = false;
            }
        }
    }

    public void dispose() {
        // Frees the ShapeRenderer; the owner has to call this, because removing the Group from the
        // stage does not.
        sr.dispose();
    }
}
