package lv.yarr.drift.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

import lv.yarr.drift.G;
import lv.yarr.drift.model.GameWorld;
import lv.yarr.drift.model.Levels;

public class GameScreen extends ScreenAdapter {

	private Color clearColor;
	private GameWorld world;

	public GameScreen() {
		// Without arguments it opens the first level of the list, in league mode.
		this(Levels.getInstance().getAllLevels().first(), true);
	}

	public GameScreen(Levels.LevelDef levelDef, boolean isLeague) {
		clearColor = Color.valueOf("000000");
		world = new GameWorld(levelDef, isLeague);
		// The stage's actors reach the world through G.world while they are built, so it is set
		// before initialize.
		G.world = world;
		world.initialize();
	}

	@Override
	public void render(float delta) {
		// Every frame starts from the clear colour, so nothing drawn in the previous frame shows
		// through under the world.
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		world.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		world.resize(width, height);
	}

	/**
	 * Disposes this screen's own world; G.world may already hold the next screen's.
	 */
	@Override
	public void hide() {
		world.dispose();
	}
}
