/*
 * Clears the screen to black each frame while polling G.assets.update(); once that returns true it
 * calls finishLoading and postLoad, switches the game to a new GameScreen and, unless Config
 * reports a first run, opens level select on the world's game stage.
 */
package lv.yarr.drift.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

import lv.yarr.drift.Config;
import lv.yarr.drift.G;

public class LoadingScreen extends ScreenAdapter {

	private Color clearColor;

	public LoadingScreen() {
		clearColor = Color.valueOf("000000");
	}

	@Override
	public void show() {
		super.show();
	}

	private void initialize() {
	}

	@Override
	public void render(float delta) {
		if(G.assets.update()) {
			G.assets.finishLoading();
			G.assets.postLoad();
			G.game.setScreen(new GameScreen());
			//noinspection ConstantConditions
			if(!Config.getInstance().isFirstRun()) {
				G.world.getGameStage().showLevelSelect();
			}
		}

		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void dispose() {
		super.dispose();
	}
}
