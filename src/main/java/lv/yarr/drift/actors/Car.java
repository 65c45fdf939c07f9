/*
 * A scene2d group that moves, steers and draws the player's drifting car. Each frame `act` runs
 * the movement step, but only once `start` has been called and until `crash`. Turning lowers the
 * speed multiplier and traction and builds a drift angle; driving straight reverses all three.
 * `updateSpeed` turns heading plus drift into a requested velocity, and the actual velocity eases
 * toward it more slowly when traction is low, which makes the car slide. The position and rotation
 * overrides keep a centered collision polygon aligned with the car, while the exhaust and crash
 * particle effects follow it in `draw`.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.Config;
import lv.yarr.drift.Const;
import lv.yarr.drift.G;

public class Car extends Group {

    /**
     * Fraction of `Const.Car.SPEED` the car aims for; it starts at 0 and `act` keeps it between
     * 0.9 and 1 once moving.
     */
    private float currentSpeedMul;
    private float easedGameplaySpeed;
    private boolean isStarted;
    private boolean isFinished;
    private boolean isCrashed;
    private Vector2 requestedVelocity;
    private Vector2 currentVelocity;
    private boolean isTurning;
    private float maxTraction;
    private float minimumTraction;
    /**
     * How quickly the actual velocity follows the requested one; `act` keeps it between
     * `minimumTraction` and `maxTraction`.
     */
    float traction;
    /**
     * Extra degrees added to the heading in `updateSpeed`, clamped to 0..`Const.Car.MAX_DRIFT`.
     */
    float currentDrift;
    /**
     * Exhaust emitter's initial angle bounds (high min, high max, low min), captured once so
     * `draw` can offset them by the rotation without the offsets adding up.
     */
    private Vector3 prtAngles;
    private Vector2 prtPos;
    private boolean isCombo;
    private float driftTime;
    private int pointScores;
    /**
     * Points scored while `gameplaySpeed` is at least 1; reaching `loopsOnFullSpeedRequired`
     * stores tutorial completion.
     */
    private int loopsOnFullSpeed;
    private int loopsOnFullSpeedRequired;

    private Image img;
    private Image imgWhite;
    private Polygon collisionBox;
    private ParticleEffect crashPrt;
    private ParticleEffect exhaustPrt;
    private boolean tutorialCompleted;
    private float gameplaySpeed;

    public Car() {
        easedGameplaySpeed = gameplaySpeed;
        isStarted = false;
        isFinished = false;
        isCrashed = false;
        requestedVelocity = new Vector2();
        currentVelocity = new Vector2();
        isTurning = false;
        maxTraction = 0.9f;
        minimumTraction = 0.3f;
        traction = minimumTraction;
        currentDrift = 0f;
        prtAngles = new Vector3();
        prtPos = new Vector2();
        isCombo = false;
        driftTime = 0f;
        pointScores = 0;
        loopsOnFullSpeed = 0;
        loopsOnFullSpeedRequired = 2;

        setTouchable(Touchable.disabled);
        img = new Image(G.assets.gameRegion(Assets.Atlases.Game.Car));
        setBounds(0, 0, img.getPrefWidth(), img.getPrefHeight());
        addActor(img);

        imgWhite = new Image(G.assets.gameRegion(Assets.Atlases.Game.CarWhite));
        imgWhite.getColor().a = 0f;
        addActor(imgWhite);

        // A centered origin makes `rotateBy` pivot the car about its middle, matching the
        // collision polygon, whose corners are given around (0,0) and placed at the center.
        setOrigin(getWidth() / 2f, getHeight() * 0.5f);

        collisionBox = new Polygon(new float [] {
                -getWidth() / 2f, -getHeight() / 2f,
                -getWidth() / 2f, getHeight() / 2f,
                getWidth() / 2f, getHeight() / 2f,
                getWidth() / 2f, -getHeight() / 2f});

        crashPrt = new ParticleEffect(G.assets.prt(Assets.Particles.Crash));

        exhaustPrt = new ParticleEffect(G.assets.prt(Assets.Particles.Smoke));
        // Lets the exhaust run out instead of looping; `startCombo` starts it and `stopCombo` lets
        // it finish again.
        exhaustPrt.allowCompletion();
        prtAngles.set(exhaustPrt.getEmitters().get(0).getAngle().getHighMin(),
                exhaustPrt.getEmitters().get(0).getAngle().getHighMax(),
                exhaustPrt.getEmitters().get(0).getAngle().getLowMin());
        // Exhaust offset of 0.4 × height from the center; `draw` only changes its angle, so its
        // length stays fixed.
        prtPos.set(0, -getHeight()*0.4f);

        tutorialCompleted = Config.getInstance().getPrefs().getBoolean(Config.Prefs.TUTORIAL_COMPLETED, false);
        tutorialCompleted = true;
        if (tutorialCompleted) {
            gameplaySpeed = 1f;
        } else {
            gameplaySpeed = Const.Car.STARTING_GAMEPLAY_SPEED;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        crashPrt.update(delta);
        exhaustPrt.update(delta);

        // Chases `gameplaySpeed` by 20% of the remaining gap per 60 Hz frame: at delta 1/60, going
        // from 0 toward 1 gives 0.2, then 0.36, then 0.488.
        easedGameplaySpeed = MathUtils.lerp(easedGameplaySpeed, gameplaySpeed, 0.2f * delta * 60f);

        // Every later step uses this scaled time, so a lower gameplay speed slows acceleration,
        // drift, steering and movement together.
        float f = delta * easedGameplaySpeed;

        if (isStarted && !isCrashed) {
            if (isFinished) {
                // After the finish, the multiplier decays toward 0 by 10% per 60 Hz frame, so the
                // car coasts to a stop.
                currentSpeedMul = MathUtils.lerp(currentSpeedMul, 0f, 0.1f*f*60f);
            } else if (isTurning) {
                currentSpeedMul -= 60f*f/200f;
                // At f = 1/60 the multiplier drops 0.005 per frame. The floor also lifts any lower
                // value straight to 0.9, for example when turning begins from standstill.
                currentSpeedMul = Math.max(currentSpeedMul, 0.9f);
                currentDrift+=60f*f;
            } else {
                // Gains 0.02 per frame at f = 1/60, so reaching full speed from 0 takes 50 frames;
                // drift shrinks twice as fast as it builds while turning.
                currentSpeedMul += 60f*f/50f;
                currentSpeedMul = Math.min(currentSpeedMul, 1f);
                currentDrift-=120f*f;
            }

            currentDrift = MathUtils.clamp(currentDrift, 0f, Const.Car.MAX_DRIFT);

            updateSpeed();

            if (isTurning) {
                float rotateDelta = Const.Car.MAX_ROTATE_SPEED*f;
                rotateBy(rotateDelta);
            }

            if (isTurning) {
                traction -= f * 1.0f;
            } else {
                traction += f * 1f;
            }
            traction = MathUtils.clamp(traction, minimumTraction, maxTraction);

            // `lerp` changes `currentVelocity` in place. At f = 1/60 the blend is 0.27 at top
            // traction (0.9) and 0.09 at the minimum (0.3), so while turning the old direction
            // lingers longer.
            currentVelocity = currentVelocity.lerp(requestedVelocity, 0.3f*traction*f*60f);

            moveBy(currentVelocity.x *f, currentVelocity.y *f);

            if (!isTurning) {
                // Only runs when not turning, so the player's steering is never pulled back while
                // the input is held.
                straightenCar();
            }
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The heading is rotation + 90 (see `updateSpeed`), so rotation − 90 points the exhaust
        // offset straight out of the rear.
        prtPos.setAngle(getRotation() - 90f);

        exhaustPrt.setPosition(getX(Align.center) + prtPos.x, getY(Align.center) + prtPos.y);
        exhaustPrt.getEmitters().get(0).getAngle().setHigh(prtAngles.x + getRotation(), prtAngles.y + getRotation());
        exhaustPrt.getEmitters().get(0).getAngle().setLow(prtAngles.z + getRotation(), prtAngles.z + getRotation());
        // Drawn before the car's images so the smoke sits underneath them; the crash effect is
        // drawn after, on top.
        exhaustPrt.draw(batch);

        super.draw(batch, parentAlpha);

        crashPrt.setPosition(getX(Align.center), getY(Align.center));
        crashPrt.draw(batch);
    }

    private void straightenCar() {
        // Uses the unwrapped rotation, so the snap target stays in the current turn count:
        // rotation 380 gives round(2.11)·180 = 360 rather than jumping back to 0.
        float angleMul180 = getRotation()/180f;
        float angle = getRotation() % 360f;
        // Shortest angular distance to 0° and to 180°, correct for negative remainders too: 350
        // and −10 both give 10.
        float upAngleDiff = 180f - Math.abs(Math.abs(angle - 0f)-180f);
        float downAngleDiff = 180f - Math.abs(Math.abs(angle - 180f)-180f);

        float requestedAngle = getRotation();
        // Snaps only within 35° of the nearer straight direction. For rotation 200 the down
        // distance is 20, so the target becomes round(1.11)·180 = 180; otherwise the target equals
        // the current angle and nothing changes.
        if (Math.abs(upAngleDiff) < Math.abs(downAngleDiff) && Math.abs(upAngleDiff) < 35) {
            requestedAngle = MathUtils.round(angleMul180) *180;
        } else if (Math.abs(upAngleDiff) > Math.abs(downAngleDiff) && Math.abs(downAngleDiff) < 35) {
            requestedAngle = MathUtils.round(angleMul180) *180;
        }
        // Moves 10% of the remaining gap per call; this is per frame, not scaled by delta.
        setRotation(MathUtils.lerp(getRotation(), requestedAngle, 0.1f));
    }

    private void updateSpeed() {
        // Rotation 0 plus 90 points along +y, so with no drift the car moves up: sin = 1, cos = 0,
        // giving velocity (0, SPEED·mul).
        float sin = MathUtils.sinDeg(getRotation() + 90f + currentDrift);
        float cos = MathUtils.cosDeg(getRotation() + 90f + currentDrift);

        // SPEED is the top speed in world units per second, reached at currentSpeedMul 1.
        float speedY = Const.Car.SPEED * sin *currentSpeedMul;
        float speedX = Const.Car.SPEED * cos *currentSpeedMul;
        requestedVelocity.set(speedX, speedY);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        // Called on every position change, including `moveBy` in `act`, so the polygon stays
        // centered on the car.
        collisionBox.setPosition(getX(Align.center), getY(Align.center));
    }

    @Override
    protected void rotationChanged() {
        super.rotationChanged();
        collisionBox.setRotation(getRotation());
    }

    @Override
    public void drawDebug(ShapeRenderer shapes) {
        super.drawDebug(shapes);
        float[] collisionPoints = getCollisionPoints();
        for (int i = 0; i < collisionPoints.length; i+=2) {
            shapes.circle(collisionPoints[i], collisionPoints[i+1], 3);
        }
        shapes.line(getX(Align.center), getY(Align.center),
                getX(Align.center) + currentVelocity.x*0.3f, getY(Align.center) + currentVelocity.y*0.3f);

        shapes.circle(getX(Align.center) + prtPos.x, getY(Align.center) + prtPos.y, 5);
    }

    public float[] getCollisionPoints() {
        return collisionBox.getTransformedVertices();
    }

    public Polygon getCollisionBox() {
        return collisionBox;
    }

    public void crash() {
        // With this set, `act` skips the whole movement block and the car freezes where it is.
        isCrashed = true;
        exhaustPrt.allowCompletion();
        // Restarts the crash effect from its beginning; `act` and `draw` already update and draw
        // it every frame.
        crashPrt.reset();
        G.world.shakeScreen();
    }

    public void start() {
        isStarted = true;
    }

    public void startCombo() {
        isCombo = true;
        exhaustPrt.start();
    }

    public void stopCombo() {
        isCombo = false;
        exhaustPrt.allowCompletion();
    }

    public void onPointScored() {
        if (gameplaySpeed >= 1f) {
            loopsOnFullSpeed++;
            // Equality means the preference is written only once, on the required full-speed
            // point.
            if (loopsOnFullSpeed == loopsOnFullSpeedRequired) {
                tutorialCompleted = true;
                Config.getInstance().getPrefs().putBoolean(Config.Prefs.TUTORIAL_COMPLETED, tutorialCompleted);
            }
        }
        // `pointScores` is checked before it is incremented, so the first point never raises the
        // speed; each later one adds the per-loop increase, capped at 1.
        if (gameplaySpeed < 1f && pointScores > 0) {
            gameplaySpeed = MathUtils.clamp(gameplaySpeed + Const.Car.GAMEPLAY_SPEED_INCREASE_PER_LOOP, 0f, 1f);
        }
        pointScores++;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished() {
        isFinished = true;
        stopCombo();
    }

    public boolean isStarted() {
        return isStarted;
    }

    public boolean isTurning() {
        return isTurning;
    }

    public void setTurning(boolean turning) {
        isTurning = turning;
    }

    public boolean isCrashed() {
        return isCrashed;
    }

    public float getGameplaySpeed() {
        return gameplaySpeed;
    }

    public boolean isTutorialCompleted() {
        return tutorialCompleted;
    }

    public boolean isLastTutorialStep() {
        // True while exactly one more full-speed point is needed; with 2 required, that is after
        // the first.
        return loopsOnFullSpeed == loopsOnFullSpeedRequired - 1;
    }

    public boolean isCombo() {
        return isCombo;
    }

}
