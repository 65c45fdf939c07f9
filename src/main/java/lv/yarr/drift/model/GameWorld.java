/*
 * Owns the game stage for one level and routes input to it. Each frame it applies a short camera
 * shake, then updates and draws the stage. shakeScreen starts a 0.1 second shake, which render
 * turns into random camera offsets.
 */
package lv.yarr.drift.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import lv.yarr.drift.stages.GameStage;

public class GameWorld {

    private float shakeTime = 0f;
    private int frame = 0;
    private Vector2 shakeVector = new Vector2();
    private int shakePerFrames = 2;
    private int shakeForce = 5;

    private GameStage gameStage;

    public GameWorld(Levels.LevelDef levelDef, boolean isLeague) {
        gameStage = new GameStage(levelDef, isLeague);
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(gameStage);
        Gdx.input.setInputProcessor(multiplexer);
    }

    public void initialize() {
        gameStage.initialize();
    }

    public void render(float delta) {
        shakeTime -= delta;
        // The frame counter advances only while shaking and wraps at shakePerFrames. With 2, every
        // other frame jumps to a new offset, and the frames between ease back toward the centre.
        if (shakeTime > 0 && (frame = ++frame % shakePerFrames) == 0) {
            // alpha falls from 1 to 0 over the shake. At shakeTime 0.05 it is 0.5, which gives an
            // offset of 2.5 units in a random direction.
            float alpha = MathUtils.clamp(shakeTime, 0, 0.1f) * 10f;
            shakeVector.set(0, shakeForce * alpha);
            shakeVector.setAngle(MathUtils.random(0, 360));
            gameStage.getCamera().position.x = gameStage.getWidth() / 2 + shakeVector.x;
            gameStage.getCamera().position.y = gameStage.getHeight() / 2 + shakeVector.y;
        } else {
            // Outside a jump, the camera moves 30% of the remaining distance back to the stage
            // centre each frame.
            gameStage.getCamera().position.x = MathUtils.lerp(gameStage.getCamera().position.x, gameStage.getWidth() / 2, 0.3f);
            gameStage.getCamera().position.y = MathUtils.lerp(gameStage.getCamera().position.y, gameStage.getHeight() / 2, 0.3f);
        }
        gameStage.act(delta);
        gameStage.draw();
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    public void dispose() {
        gameStage.dispose();
    }

    public void resize(int width, int height) {
        gameStage.resize(width, height, true);
    }

    public void shakeScreen() {
        shakeTime = 0.1f;
    }
}
