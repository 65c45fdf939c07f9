/*
 * Pairs a drawable Image with a Shape2D collision area and a fixed offset. updateImagePos centres
 * the image on the offset plus a moving base position, taking scale into account.
 */
package lv.yarr.drift.model.maps.obstacles;

import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MapObstacle {

	/**
	 * These are the same x and y that subclasses use to place their collision shape, so the image
	 * and the shape share one anchor.
	 */
	private float offsetX, offsetY;
	protected Image image;
	protected Shape2D shape2D;

	public MapObstacle(float offsetX, float offsetY, Image image, Shape2D shape2D) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.image = image;
		this.shape2D = shape2D;
	}

	public Image getImage() {
		return image;
	}

	public Shape2D getShape2D() {
		return shape2D;
	}

	/**
	 * This centres the image at (offsetX + posX, offsetY + posY) using its scaled size. For
	 * example, with a 180-wide image at scale 0.5, an offset of 10 and a posX of 100, x is 10 +
	 * 100 - 45 = 65. Only the image moves; shape2D stays where it was built.
	 */
	public void updateImagePos(float posX, float posY) {
		image.setPosition(offsetX + posX - image.getWidth() * image.getScaleX() / 2,
				offsetY + posY - image.getHeight() * image.getScaleY() / 2);
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}
}
