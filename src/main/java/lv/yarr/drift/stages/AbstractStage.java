package lv.yarr.drift.stages;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import lv.yarr.drift.G;

public class AbstractStage extends Stage {

	public AbstractStage() {
		// The viewport keeps the target size as a minimum and extends one axis to fill other
		// aspect ratios, so stage width and height can exceed the target.
		super(new ExtendViewport(G.TARGET_WIDTH, G.TARGET_HEIGHT, new OrthographicCamera(G.TARGET_WIDTH, G.TARGET_HEIGHT)), new PolygonSpriteBatch());
	}

	/**
	 * Call on every window resize; cameraCenter true recentres the camera on the new world size.
	 */
	public void resize(int width, int height, boolean cameraCenter) {
		getViewport().update(width, height, cameraCenter);
	}

	/**
	 * The stage does not dispose a batch handed to its constructor, so this one is freed here.
	 */
	@Override
	public void dispose() {
		super.dispose();
		getBatch().dispose();
	}
}
